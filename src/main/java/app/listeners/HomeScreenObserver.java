/*
 * Serves the home screen both as an observer of its most recent video and as a native ad load
 * listener. Each non-null RecentVideo fills the recent-media card: the title goes into timeView,
 * the formatted duration into durationText, and a thumbnail is loaded by Glide from the video
 * path. A null value hides the whole card instead. A loaded native ad is stored in the screen's
 * exitNativeAd field.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import databinding.ActivityHomeScreenBinding;
import utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.videoplayer.data.appDb.RecentVideo;
import com.example.videoplayer.views.activities.HomeScreen;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class HomeScreenObserver implements Observer, NativeAd.OnNativeAdLoadedListener {
    public final HomeScreen screen;

    public HomeScreenObserver(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void onChanged(Object obj) {
        ActivityHomeScreenBinding playerLayoutBinding;
        // The cast assumes the observed source emits RecentVideo values; null means there is no
        // recent video.
        RecentVideo recentVideo = (RecentVideo) obj;
        String str = "binding";
        int i = HomeScreen.DEFAULT_ID;
        Intrinsics.checkNotNullParameter((Object) this.screen, "this$0");
        if (recentVideo != null) {
            ActivityHomeScreenBinding playerLayoutBinding2 = this.screen.binding;
            if (playerLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
            }
            // Each access to binding checks the field again and throws if the screen has not yet
            // initialized it.
            playerLayoutBinding2.timeView.setText(recentVideo.getVideoTitle());
            ActivityHomeScreenBinding playerLayoutBinding3 = this.screen.binding;
            if (playerLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
            }
            playerLayoutBinding3.durationText.setText(AppUtils.formatDuration(recentVideo.getVideoDuration()));
            // The placeholder image shows until Glide finishes loading from the video path.
            // Glide.with binds the request to the screen's lifecycle.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this.screen).load(recentVideo.getVideoPath()).placeholder(R.drawable.test_image);
            ActivityHomeScreenBinding playerLayoutBinding4 = this.screen.binding;
            if (playerLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
            }
            requestBuilder.into((ShapeableImageView) playerLayoutBinding4.thumbnailView);
            // This branch never sets the card visible, so a later non-null value fills the card's
            // fields but does not show the card again after a null has hidden it.
            return;
        }
        playerLayoutBinding = this.screen.binding;
        if (playerLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        View recentMediaView = playerLayoutBinding.recentMediaView;
        Intrinsics.checkNotNullExpressionValue(recentMediaView, "binding.recentMediaView");
        // View.GONE removes the card from the layout rather than only hiding its contents.
        recentMediaView.setVisibility(8);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        int i = HomeScreen.DEFAULT_ID;
        Intrinsics.checkNotNullParameter((Object) this.screen, "this$0");
        // Replaces any native ad stored earlier.
        this.screen.exitNativeAd = nativeAd;
    }
}
