/*
 * Dispatches clicks from the floating picture-in-picture window to a PipPlayerController2,
 * choosing the action by the number fixed at construction. 0 closes the window, 1 cycles its size,
 * 2 and 3 show a no-next-video toast, 4 pauses or refreshes the play state, and any other value
 * reopens the video in PlayerActivityUrl at its current position. Every branch reads or writes the
 * controller's public fields directly, so those fields must be set up before a click arrives.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.views.activities.PlayerActivityUrl;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class PipClickListener implements View.OnClickListener {
	
	public final PipPlayerController2 controller;
	
	/**
	 * Branch selector for onClick; any value outside 0 to 4 takes the full-screen branch.
	 */
	public final int action;
	
	public PipClickListener(PipPlayerController2 controller, int action) {
		this.action = action;
		this.controller = controller;
	}
	
	public final void onClick(View view) {
		int action = this.action;
		final PipPlayerController2 controller = this.controller;
		switch (action) {
			case 0:
				Intrinsics.checkNotNullParameter(controller, "this$0");
				controller.close();
				return;
			case 1:
				Intrinsics.checkNotNullParameter(controller, "this$0");
				// Cycle through the three window sizes
				if (controller.zoomLevel == EnumsInt.DEFAULT_ZOOM.getValue()) {
					// DEFAULT becomes 240 by 135 dp and moves to NORMAL, NORMAL becomes 300 by 170
					// dp and moves to FULLSCREEN, and FULLSCREEN becomes full width (-1) by 210 dp
					// and returns to DEFAULT.
					controller.layoutParams = new WindowManager.LayoutParams(AppUtils.dpToPx(240, controller.context), AppUtils.dpToPx(135, controller.context), 0, 0, 2038, 262696, -3);
					controller.zoomLevel = EnumsInt.NORMAL_ZOOM.getValue();
				} else if (controller.zoomLevel == EnumsInt.NORMAL_ZOOM.getValue()) {
					controller.layoutParams = new WindowManager.LayoutParams(AppUtils.dpToPx(300, controller.context), AppUtils.dpToPx(170, controller.context), 0, 0, 2038, 262696, -3);
					controller.zoomLevel = EnumsInt.FULLSCREEN_ZOOM.getValue();
				} else if (controller.zoomLevel == EnumsInt.FULLSCREEN_ZOOM.getValue()) {
					controller.layoutParams = new WindowManager.LayoutParams(-1, AppUtils.dpToPx(210, controller.context), 0, 0, 2038, 262696, -3);
					controller.zoomLevel = EnumsInt.DEFAULT_ZOOM.getValue();
				}
				// The new params start at x 0 and y 0, so the position is copied back from
				// controller.pipState and controller.errorCount before updateViewLayout applies
				// it; an unknown zoomLevel reuses the old params unchanged.
				controller.layoutParams.x = controller.pipState;
				controller.layoutParams.y = controller.errorCount;
				controller.windowManager.updateViewLayout(controller.rootView, controller.layoutParams);
				return;
			case 2:
				Intrinsics.checkNotNullParameter(controller, "this$0");
				Context context = controller.context;
				String noNextVideoAvailable =
					context.getResources().getString(R.string.noNextVideoAvailable);
				Intrinsics.checkNotNullExpressionValue(noNextVideoAvailable, "context.resources.getStr\u2026ing.noNextVideoAvailable)");
				AppUtils.showToast(context, noNextVideoAvailable);
				return;
			case 3:
				Intrinsics.checkNotNullParameter(controller, "this$0");
				Context ctx = controller.context;
				String noNextVideoAvailable2 =
					ctx.getResources().getString(R.string.noNextVideoAvailable);
				Intrinsics.checkNotNullExpressionValue(noNextVideoAvailable2, "context.resources.getStr\u2026ing.noNextVideoAvailable)");
				AppUtils.showToast(ctx, noNextVideoAvailable2);
				return;
			case 4:
				Intrinsics.checkNotNullParameter(controller, "this$0");
				SimpleExoPlayer player = controller.player;
				// Only a playing player is paused here: the play icon is loaded into the button
				// and playWhenReady is set to false. A null or paused player goes to
				// updatePlayPauseIcon instead.
				if ((player != null) && player.isPlaying()) {
					SimpleExoPlayer player2 = controller.player;
					if ((player2 != null) && player2.isPlaying()) {
						RequestBuilder requestBuilder = Glide.with(controller.context).load(R.drawable.play_icon);
						ImageView pipPlayPauseBtn = controller.pipPlayPauseBtn;
						// An unset button throws the uninitialized-property exception instead of
						// skipping the icon update.
						if (pipPlayPauseBtn == null) {
							Intrinsics.throwUninitializedPropertyAccessException("pipPlayPauseBtn");
							throw null;
						}
						requestBuilder.into(pipPlayPauseBtn);
						SimpleExoPlayer player3 = controller.player;
						if (player3 != null) {
							player3.setPlayWhenReady(false);
							return;
						}
						return;
					}
					return;
				}
				controller.updatePlayPauseIcon();
				return;
			default:
				Intrinsics.checkNotNullParameter(controller, "this$0");
				Context fullscreenFromPictureInPicture =
					controller.context;
				Class<PlayerActivityUrl> fullVideoPlayerActivity = PlayerActivityUrl.class;
				Intent intent = new Intent(fullscreenFromPictureInPicture,
					fullVideoPlayerActivity);
				intent.putExtra("videosUrl", controller.videoUrl);
				SimpleExoPlayer player4 = controller.player;
				// With no player, the full-screen activity starts from position 0.
				long videoPosition = player4 != null ? player4.getCurrentPosition() : 0L;
				intent.putExtra("videoPosition", videoPosition);
				intent.putExtra("intentType", "openFromPip");
				// The new-task flag lets startActivity work even when controller.context is not an
				// activity.
				intent.addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK);
				fullscreenFromPictureInPicture.startActivity(intent);
		}
	}
}
