/*
 * Works across the fragment lifecycle in a fixed order. onAttach captures the host as a
 * DataPasser, and onCreate applies the sheet theme. onCreateView binds the layout by hand, then
 * onViewCreated creates one adapter per list and fills both lists from the flags of the
 * VideoPlayOptions passed to the constructor. Taps are forwarded to an ActionLambda, and onDestroy
 * reports the close to the host. In pop-up mode, background play, timer, subtitles and screenshot
 * are left out.
 */
package app.ui.media;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.FragmentVideoOptionsSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoListAdapter;
import callbacks.DataPasser;
import callbacks.VideoOptionListener;
import androidx.viewbinding.ViewBindings;
import app.listeners.BottomSheetShowListener;
import app.playlist.ActionLambda;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.models.OptionButtons;
import com.example.videoplayer.others.models.SubtitlesModel;
import com.example.videoplayer.others.models.TrackSelection;
import com.example.videoplayer.others.models.VideoPlayOptions;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Bottom-sheet list of playback options in two lists, built from the flags in playOptions. It is
 * the listener for both adapters, so a tap in either list arrives at onOptionClick.
 */
public final class VideoOptionsSheet extends BottomSheetDialogFragment implements VideoOptionListener {
    /**
     * The host activity, cast in onAttach. A host that does not implement DataPasser fails there
     * with a ClassCastException, and onDestroy depends on this field being set.
     */
    public DataPasser dataPasser;
    /**
     * Both adapters are created in onViewCreated, so they are null until the view exists.
     */
    public VideoListAdapter playerOptionsAdapter;
    public VideoListAdapter otherOptionsAdapter;
    public final VideoPlayOptions playOptions;
    /**
     * Entries for the upper list, while otherOptionsList feeds the lower one. Both are rebuilt on
     * every onViewCreated.
     */
    public final ArrayList<OptionButtons> playOptionsList;
    public final ArrayList<OptionButtons> otherOptionsList;
    public final LinkedHashMap optionsMap = new LinkedHashMap();
    /**
     * When true, background play, timer, subtitles and screenshot are not added to the lists.
     */
    public final boolean isPopUp;
    public FragmentVideoOptionsSheetBinding binding;
    public static final int defaultStyle = 0;

    public VideoOptionsSheet(boolean isPopUp, VideoPlayOptions playOptions) {
        this.isPopUp = isPopUp;
        this.playOptions = playOptions;
        this.playOptionsList = new ArrayList<>();
        this.otherOptionsList = new ArrayList<>();
    }

    /**
     * The cast happens here, before any view work, so an incompatible host fails on attach and not
     * later.
     */
    @Override
    public final void onAttach(Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        this.dataPasser = (DataPasser) activity;
    }

    /**
     * setStyle(0, ...) uses DialogFragment.STYLE_NORMAL with the sheet theme. It must run in
     * onCreate, before the dialog is built, to take effect.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, R.style.MyBottomSheetDialogTheme);
    }

    /**
     * Each required child is looked up in turn, and i is set to that child's id before the lookup.
     * If any lookup returns null, the thrown NullPointerException names the missing resource; for
     * example, it names the play options recycler if that view is absent from the layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_video_options_sheet, container, false);
        int i = R.id.otherOptions;
        TextView it = (TextView) ViewBindings.findChildViewById(view, R.id.otherOptions);
        if (it != null) {
            i = R.id.otherOptionsView;
            ConstraintLayout it2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.otherOptionsView);
            if (it2 != null) {
                i = R.id.othersOptionsRecycler;
                RecyclerView it3 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.othersOptionsRecycler);
                if (it3 != null) {
                    i = R.id.playOptions;
                    TextView it4 = (TextView) ViewBindings.findChildViewById(view, R.id.playOptions);
                    if (it4 != null) {
                        i = R.id.playOptionsRecycler;
                        RecyclerView it5 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.playOptionsRecycler);
                        if (it5 != null) {
                            i = R.id.playOptionsView;
                            ConstraintLayout it6 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.playOptionsView);
                            if (it6 != null) {
                                // The binding is stored before the root is returned, so
                                // onViewCreated can reach both recyclers.
                                FragmentVideoOptionsSheetBinding sheetBinding = new FragmentVideoOptionsSheetBinding((ConstraintLayout) view, (TextView) it, (ConstraintLayout) it2, (RecyclerView) it3, (TextView) it4, (RecyclerView) it5, (ConstraintLayout) it6);
                                this.binding = sheetBinding;
                                ConstraintLayout root;
                                switch (4) {
                                    case 3:
                                        root = (ConstraintLayout) sheetBinding.root;
                                        break;
                                    default:
                                        root = (ConstraintLayout) sheetBinding.root;
                                        break;
                                }
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; i still holds the id of the view that was not found.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The tapped button and this sheet are passed to ActionLambda with code 14 and run through
     * AppUtils.runOnFragment. The sheet does not act on the option itself.
     */
    @Override
    public final void onOptionClick(OptionButtons buttons) {
        Intrinsics.checkNotNullParameter(buttons, "optionButtons");
        AppUtils.runOnFragment(this, new ActionLambda(14, buttons, this));
    }

    /**
     * Tells the host the sheet is gone once the superclass has finished. onAttach must have run
     * first, or the lateinit check throws.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        DataPasser dataPasser = this.dataPasser;
        if (dataPasser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataPasser");
            throw null;
        } else {
            dataPasser.onOptionsSheetClosed();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        optionsMap.clear();
    }

    /**
     * Both adapters get 1 as their second argument and are attached to their recyclers before the
     * lists are refilled. Each entry has a title, an icon, an option code and an enabled flag read
     * from playOptions. The codes come either from EnumsInt values or from the literals 2, 6, 7,
     * 10 and 11.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.playerOptionsAdapter = new VideoListAdapter(this, 1);
        this.otherOptionsAdapter = new VideoListAdapter(this, 1);
        VideoListAdapter playerAdapter = this.playerOptionsAdapter;
        if (playerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerOptionsAdapter");
            throw null;
        }
        playerAdapter.setItems(this.playOptionsList);
        VideoListAdapter otherAdapter = this.otherOptionsAdapter;
        if (otherAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerotherOptionsAdapter");
            throw null;
        }
        otherAdapter.setItems(this.otherOptionsList);
        FragmentVideoOptionsSheetBinding sheetBinding = this.binding;
        if (sheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recycler = (RecyclerView) sheetBinding.playOptionsRecycler;
        VideoListAdapter adapter = this.playerOptionsAdapter;
        if (adapter != null) {
            recycler.setAdapter(adapter);
            sheetBinding = this.binding;
            if (sheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            recycler = (RecyclerView) sheetBinding.othersOptionsRecycler;
            adapter = this.otherOptionsAdapter;
            if (adapter != null) {
                recycler.setAdapter(adapter);
                // Both lists are emptied before filling, so a recreated view does not show each
                // option twice.
                this.playOptionsList.clear();
                this.otherOptionsList.clear();
                String title = this.getResources().getString(R.string.abRepeat);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.abRepeat)");
                Integer icon = R.drawable.ab_repeat_icon;
                VideoPlayOptions options = this.playOptions;
                boolean enabled = options.isAbRepeat();
                // Entries are added in display order. The upper list ends with ten entries in full
                // mode and seven in pop-up mode, where background play, timer and subtitles are
                // skipped.
                this.playOptionsList.add(new OptionButtons(title, icon, 2, enabled));
                boolean popUp = this.isPopUp;
                if (!popUp) {
                    title = this.getResources().getString(R.string.backgroundPlay);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.backgroundPlay)");
                    icon = R.drawable.headphones_icon;
                    int backgroundValue = EnumsInt.BACKGROUND_PLAY.getValue();
                    enabled = options.isBackGroundPlay();
                    this.playOptionsList.add(new OptionButtons(title, icon, backgroundValue, enabled));
                }

                title = this.getResources().getString(R.string.popUpPlay);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.popUpPlay)");
                icon = R.drawable.pop_play_icon;
                int optionValue = EnumsInt.POP_UP_PLAY.getValue();
                enabled = options.isPopUpPlay();
                this.playOptionsList.add(new OptionButtons(title, icon, optionValue, enabled));
                if (!popUp) {
                    title = this.getResources().getString(R.string.timer);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.timer)");
                    icon = R.drawable.clock_icon;
                    int timerValue = EnumsInt.TIMER.getValue();
                    enabled = options.isTimer();
                    this.playOptionsList.add(new OptionButtons(title, icon, timerValue, enabled));
                }

                title = this.getResources().getString(R.string.speed);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.speed)");
                icon = R.drawable.speed_icon;
                enabled = options.isSpeed();
                this.playOptionsList.add(new OptionButtons(title, icon, 6, enabled));
                title = this.getResources().getString(R.string.equalizer);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.equalizer)");
                icon = R.drawable.equalizer_icon;
                enabled = options.isEqualizer();
                this.playOptionsList.add(new OptionButtons(title, icon, 7, enabled));
                title = this.getResources().getString(R.string.mirror);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.mirror)");
                icon = R.drawable.mirror_icon;
                int mirrorValue = EnumsInt.MIRROR.getValue();
                enabled = options.isMirror();
                this.playOptionsList.add(new OptionButtons(title, icon, mirrorValue, enabled));
                title = this.getResources().getString(R.string.soundTrack);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.soundTrack)");
                icon = R.drawable.ic_sound;
                optionValue = EnumsInt.SOUND_TRACK.getValue();
                enabled = options.isSoundTrack();
                this.playOptionsList.add(new OptionButtons(title, icon, optionValue, enabled));
                if (!popUp) {
                    title = this.getResources().getString(R.string.subtitles);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.subtitles)");
                    icon = R.drawable.ic_subtitles;
                    int subtitlesValue = EnumsInt.SUBTITLES.getValue();
                    enabled = options.isSubtitles();
                    this.playOptionsList.add(new OptionButtons(title, icon, subtitlesValue, enabled));
                }

                title = this.getResources().getString(R.string.subtitlesCustomization);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…g.subtitlesCustomization)");
                icon = R.drawable.subs_custom_ic;
                int customizationValue = EnumsInt.SUBTITLE_CUSTOMIZATION.getValue();
                // Subtitle customization is always added with enabled false, whatever playOptions
                // holds.
                this.playOptionsList.add(new OptionButtons(title, icon, customizationValue, false));
                title = this.getResources().getString(R.string.nightMode);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.nightMode)");
                icon = R.drawable.night_mode_icon;
                int otherValue = EnumsInt.NIGHT_MODE.getValue();
                enabled = options.isNightMode();
                // From here, entries go to the lower list: five in full mode, and four in pop-up
                // mode, where screenshot is left out.
                this.otherOptionsList.add(new OptionButtons(title, icon, otherValue, enabled));
                title = this.getResources().getString(R.string.brightness);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.brightness)");
                icon = R.drawable.brightness_icon;
                enabled = options.isBrightness();
                this.otherOptionsList.add(new OptionButtons(title, icon, 10, enabled));
                title = this.getResources().getString(R.string.volume);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.volume)");
                icon = R.drawable.volume_icon;
                enabled = options.isVolume();
                this.otherOptionsList.add(new OptionButtons(title, icon, 11, enabled));
                title = this.getResources().getString(R.string.mute);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.mute)");
                icon = R.drawable.mute_icon;
                otherValue = EnumsInt.MUTE.getValue();
                enabled = options.getIsmute();
                this.otherOptionsList.add(new OptionButtons(title, icon, otherValue, enabled));
                if (!popUp) {
                    title = this.getResources().getString(R.string.screenshot);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.screenshot)");
                    icon = R.drawable.camera_icon;
                    int screenshotValue = EnumsInt.SCREENSHOT.getValue();
                    enabled = options.isScreenshot();
                    this.otherOptionsList.add(new OptionButtons(title, icon, screenshotValue, enabled));
                }

                // getDialog returns null when the fragment is not shown as a dialog, so the show
                // listener is attached only when a dialog exists.
                Dialog dialog = this.getDialog();
                if (dialog != null) {
                    dialog.setOnShowListener(new BottomSheetShowListener(2));
                }

                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("playerotherOptionsAdapter");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playerOptionsAdapter");
            throw null;
        }
    }

    /**
     * These three callbacks are left empty; this sheet acts only on onOptionClick.
     */
    @Override
    public final void onVideoClick(VideosInfo videosInfo) {
    }

    @Override
    public final void onSubtitleSelected(SubtitlesModel subtitlesModel) {
    }

    @Override
    public final void onTrackSelected(TrackSelection track) {
    }
}
