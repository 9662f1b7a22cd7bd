/*
 * Holds the player screen's views in one set of generically named fields, which two constructors
 * fill from different layouts. inflate builds only the network-stream form from
 * activity_player_url, looking up each view through find. The getters then return those fields
 * under that layout's own ids. With the second constructor the same fields hold other views of
 * other classes. For example, captionView holds a TabLayout, so a cast such as the one in
 * getVolumeText throws on such a binding.
 */
package app.databinding;

import android.support.v4.media.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import common.CoroutineScopeState;

public final class PlayerLayoutBinding {
    public final TextView durationText;

    public final ConstraintLayout rootLayout;

    public final View thumbnailView;

    public final View progressBar;

    public final LinearLayout bottomBar;

    public final View seekBar;

    public final AppCompatImageView iconView;

    public final View dividerView;

    public final ConstraintLayout gestureLayout;

    public final View seekProgress;

    public final ViewGroup overlayContainer;

    public final TextView timeView;

    public final View playerView;

    public final View captionView;

    public final View doubleTapOverlay;

    public final View emptyView;

    public final ConstraintLayout controlsLayout;

    public final TextView subtitleView;

    public final TextView labelText;

    /**
     * Typed Object because the constructors store either a LinearLayout or a d_2 here;
     * getSwipeToForwardLayout casts it to View.
     */
    public final Object bottomContainer;

    public final TextView titleView;

    /**
     * Object for the same reason: it holds a LinearLayout or a CoroutineScopeState, and
     * getScalingPercentLayout casts it to View.
     */
    public final Object loadingView;

    public final ConstraintLayout contentLayout;

    public final View bufferingView;

    public final ViewGroup overlayView;

    /**
     * Maps the network-stream layout's views onto the fields, e.g. the fast-forward texts go to
     * durationText and titleView and the brightness and volume panels to controlsLayout and
     * contentLayout. Several parameters share a type, so swapped arguments would still compile.
     */
    public PlayerLayoutBinding(ConstraintLayout rootView, TextView durationText, TextView titleView,
                               View bufferingView, TextView subtitleView, ConstraintLayout controlsLayout, AspectRatioFrameLayout overlayContainer, View dividerView,
                               ConstraintLayout gestureLayout, DoubleTapPlayerView playerView, ProgressBar progressBar, LinearLayout bottomBar, ProgressBar seekProgress, LinearLayout seekBar,
                               View doubleTapOverlay, LinearLayout loadingView, TextView timeView, LinearLayout bottomContainer, View thumbnailView, AppCompatImageView iconView,
                               TextView labelText, ProgressBar emptyView, TextView captionView, ConstraintLayout contentLayout, YouTubeOverlay overlayView) {
        this.rootLayout = rootView;
        this.durationText = durationText;
        this.titleView = titleView;
        this.bufferingView = bufferingView;
        this.subtitleView = subtitleView;
        this.controlsLayout = controlsLayout;
        this.overlayContainer = overlayContainer;
        this.dividerView = dividerView;
        this.gestureLayout = gestureLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.bottomBar = bottomBar;
        this.seekProgress = seekProgress;
        this.seekBar = seekBar;
        this.doubleTapOverlay = doubleTapOverlay;
        this.loadingView = loadingView;
        this.timeView = timeView;
        this.bottomContainer = bottomContainer;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
        this.labelText = labelText;
        this.emptyView = emptyView;
        this.captionView = captionView;
        this.contentLayout = contentLayout;
        this.overlayView = overlayView;
    }

    /**
     * Parameter names follow the fields, not the views this layout holds: captionView receives a
     * TabLayout and overlayView a ViewPager.
     */
    public PlayerLayoutBinding(ConstraintLayout rootView, AppCompatImageView iconView,
                               LottieAnimationView doubleTapOverlay, TextView durationText, CoroutineScopeState loadingView,
                               d_2 bottomContainer, AppCompatImageView dividerView, AppCompatImageView playerView, ConstraintLayout controlsLayout,
                               TextView titleView, ShapeableImageView thumbnailView, TextView subtitleView, AppCompatImageView progressBar,
                               FrameLayout emptyView, AppCompatImageView seekProgress, ConstraintLayout gestureLayout, AppCompatImageView seekBar,
                               TabLayout captionView, ViewPager overlayView,
                               ConstraintLayout contentLayout, ConstraintLayout overlayContainer, TextView timeView, TextView labelText, View bufferingView,
                               LinearLayout bottomBar) {
        this.rootLayout = rootView;
        this.iconView = iconView;
        this.doubleTapOverlay = doubleTapOverlay;
        this.durationText = durationText;
        this.loadingView = loadingView;
        this.bottomContainer = bottomContainer;
        this.dividerView = dividerView;
        this.playerView = playerView;
        this.controlsLayout = controlsLayout;
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.seekProgress = seekProgress;
        this.gestureLayout = gestureLayout;
        this.seekBar = seekBar;
        this.captionView = captionView;
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
        this.overlayContainer = overlayContainer;
        this.timeView = timeView;
        this.labelText = labelText;
        this.bufferingView = bufferingView;
        this.bottomBar = bottomBar;
    }

    /**
     * Inflates the network-stream player layout (first constructor), unattached.
     */
    public static PlayerLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root has no container layout params until it is
        // attached.
        View root = inflater.inflate(R.layout.activity_player_url, null, false);
        // Arguments are evaluated left to right, so construction stops at the first view that is
        // missing (NullPointerException from find) or of another class (ClassCastException). Their
        // order must match the constructor's parameters.
        return new PlayerLayoutBinding((ConstraintLayout) root,
                (TextView) find(root, R.id.appVideoFastForward), (TextView) find(root, R.id.appVideoFastForwardTarget),
                find(root, R.id.bottomMainView), (TextView) find(root, R.id.brightnessText),
                (ConstraintLayout) find(root, R.id.brightnessView), (AspectRatioFrameLayout) find(root, R.id.frameLayout),
                find(root, R.id.nightModeView), (ConstraintLayout) find(root, R.id.parentLayout),
                (DoubleTapPlayerView) find(root, R.id.playerView), (ProgressBar) find(root, R.id.progressBrightness),
                (LinearLayout) find(root, R.id.progressLayout), (ProgressBar) find(root, R.id.progressVolume),
                (LinearLayout) find(root, R.id.rightMainView), find(root, R.id.rightView),
                (LinearLayout) find(root, R.id.scalingPercentLayout), (TextView) find(root, R.id.scalingPercentText),
                (LinearLayout) find(root, R.id.swipeToForwardLayout), find(root, R.id.topMainView),
                (AppCompatImageView) find(root, R.id.unLockBtn), (TextView) find(root, R.id.videoAspectRatioText),
                (ProgressBar) find(root, R.id.videoLoader), (TextView) find(root, R.id.volumeText),
                (ConstraintLayout) find(root, R.id.volumeView), (YouTubeOverlay) find(root, R.id.youtube_overlay));
    }

    /** A missing view stops the inflation with an exception naming its id. */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the resource's full name, such as package:id/playerView, so the
            // missing view can be traced to the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    // The network-stream player reads the first layout's views under the layout's own ids.
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public TextView getAppVideoFastForward() {
        // Each getter returns the field that inflate filled from the id in the getter's name; e.g.
        // appVideoFastForward was stored in durationText.
        return durationText;
    }

    public TextView getAppVideoFastForwardTarget() {
        return titleView;
    }

    public View getBottomMainView() {
        return bufferingView;
    }

    public TextView getBrightnessText() {
        return subtitleView;
    }

    public ConstraintLayout getBrightnessView() {
        return controlsLayout;
    }

    public ViewGroup getFrameLayout() {
        // On an inflated binding this is the AspectRatioFrameLayout, returned as a ViewGroup; the
        // second constructor stores a ConstraintLayout here instead.
        return overlayContainer;
    }

    public View getNightModeView() {
        return dividerView;
    }

    public View getProgressBrightness() {
        // progressBrightness was passed in as a ProgressBar but comes back as a View, so callers
        // must cast it to set its progress.
        return progressBar;
    }

    public View getProgressVolume() {
        return seekProgress;
    }

    public View getRightMainView() {
        return seekBar;
    }

    public View getScalingPercentLayout() {
        // On an inflated binding this is the scalingPercentLayout LinearLayout, cast back from the
        // Object field.
        return (View) loadingView;
    }

    public TextView getScalingPercentText() {
        return timeView;
    }

    public View getSwipeToForwardLayout() {
        // On an inflated binding this is the swipeToForwardLayout LinearLayout, stored as Object.
        return (View) bottomContainer;
    }

    public View getTopMainView() {
        return thumbnailView;
    }

    public AppCompatImageView getUnLockBtn() {
        return iconView;
    }

    public TextView getVideoAspectRatioText() {
        return labelText;
    }

    public TextView getVolumeText() {
        // The cast succeeds for the volumeText TextView that inflate stores, but not for the
        // TabLayout the second constructor puts in this field.
        return (TextView) captionView;
    }

    public ConstraintLayout getVolumeView() {
        return contentLayout;
    }

    public ViewGroup getYoutubeOverlay() {
        // Returns the YouTubeOverlay from inflate; the second constructor puts a ViewPager in this
        // field.
        return overlayView;
    }
}
