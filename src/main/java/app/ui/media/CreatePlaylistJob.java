/*
 * Creates a playlist for one video from the videos screen: it asks the library repository whether
 * the given name is taken and, only when it is free, adds the captured video under that name, then
 * shows a toast read from the activity's resources. It runs as a Kotlin coroutine body. create
 * copies the captured fragment, name, video and activity into a new instance bound to the given
 * continuation. invoke builds that copy and calls its invokeSuspend with Unit, and invokeSuspend
 * does all the work without suspending.
 */
package app.ui.media;

import utils.AppUtils;

import kotlin.ResultKt;

import android.app.Activity;
import android.content.Context;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import videoplayer.viewmodels.LibraryViewModel;

public final class CreatePlaylistJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final VideosFragment fragment;
    public final String playlistName;
    public final VideosInfo videoInfo;

    public CreatePlaylistJob(VideosFragment videosFragment, String playlistName, VideosInfo videosInfo, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.fragment     = videosFragment;
        this.playlistName = playlistName;
        this.videoInfo    = videosInfo;
        this.activity     = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreatePlaylistJob(this.fragment, this.playlistName, this.videoInfo, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreatePlaylistJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine is resumed with a failure result, so the playlist work only
        // runs on a normal start.
        ResultKt.throwOnFailure(obj);
        int defaultIndex = VideosFragment.DEFAULT_INDEX;
        VideosFragment this$0 = fragment;
        LibraryViewModel viewModel = this$0.getViewModel();
        // getClass() only dereferences the view model, so a null one fails here with a
        // NullPointerException.
        viewModel.getClass();
        String name = this.playlistName;
        // A null playlist name throws here, before the repository is queried.
        Intrinsics.checkNotNullParameter(name, "playListName");
        // Only a name not yet in the repository goes on to pass the video to addToPlaylist
        // with that name. An existing name changes nothing and shows the already-available
        // message.
        boolean exists = viewModel.repository.playlistExists(name);
        Context context = this.activity;
        if (!exists) {
            this$0.getViewModel().addToPlaylist(this.videoInfo, name);
            // The success toast is shown only after addToPlaylist has been called.
            String createdMessage = context.getResources().getString(R.string.playlistCreatedSuccessfully);
            Intrinsics.checkNotNullExpressionValue(createdMessage, "context.resources.getStr\u2026ylistCreatedSuccessfully)");
            AppUtils.showToast(context, createdMessage);
        } else {
            String existsMessage = context.getResources().getString(R.string.playlistAlreadyAvailable);
            Intrinsics.checkNotNullExpressionValue(existsMessage, "context.resources.getStr\u2026playlistAlreadyAvailable)");
            AppUtils.showToast(context, existsMessage);
        }
        return Unit.INSTANCE;
    }
}
