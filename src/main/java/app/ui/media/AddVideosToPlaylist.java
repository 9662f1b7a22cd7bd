/*
 * A coroutine body that, when the fragment's arguments carry a "playlistName", adds the path of
 * each selected video to that playlist through the view model's repository, then shows one
 * confirmation toast and runs a SearchCloseAction on the fragment with the captured view. create
 * copies the captured fragment, context and view into a fresh instance for each start, and invoke
 * builds that instance and runs invokeSuspend once, returning Unit. invokeSuspend never returns a
 * suspension marker, so the loop, the toast and the closing action all finish in that single call.
 */
package app.ui.media;

import utils.AppUtils;

import kotlin.ResultKt;

import android.content.Context;
import android.view.View;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.playlist.ActionLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import videoplayer.viewmodels.AddToPlaylistViewModel;

/**
 * Coroutine for adding selected videos to a playlist.
 */
public final class AddVideosToPlaylist extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddToPlaylistFragment fragment;
    public final Context context;
    public final View view;

    public AddVideosToPlaylist(AddToPlaylistFragment owner, Context context, View view, Continuation $completion) {
        // The arity of 2 matches Function2: the scope and the continuation.
        super(2, $completion);
        this.fragment = owner;
        this.context = context;
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddVideosToPlaylist(fragment, context, view, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The result of invokeSuspend is dropped and Unit is returned, which holds only because
        // invokeSuspend never suspends.
        AddVideosToPlaylist lambda = (AddVideosToPlaylist) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows if the coroutine was resumed with a failed Result, before any work starts.
        ResultKt.throwOnFailure(it);
        AddToPlaylistFragment this$0 = this.fragment;
        // Without the argument nothing is added and no toast is shown; the coroutine just returns
        // Unit.
        if (this$0.requireArguments().getString("playlistName") != null) {
            // Iterate over selected videos and add to playlist
            for (VideosInfo i : this$0.selectedVideos) {
                AddToPlaylistViewModel viewModel = (AddToPlaylistViewModel) this$0.viewModel.getValue();
                String path = i.getVideoPath();
                // The name is read again on every pass, and checkNotNull throws if it comes back
                // null.
                String playlistName = this$0.requireArguments().getString("playlistName");
                Intrinsics.checkNotNull(playlistName);
                // ActionLambda kind 7, holding the fragment and this video, is handed to the
                // repository as the action for this add.
                ActionLambda action = new ActionLambda(7, this$0, i);
                Intrinsics.checkNotNullParameter(path, "videoPath");
                viewModel.repository.addVideoToPlaylist(path, playlistName, action);
            }
            
            Context context = this.context;
            // The toast and the closing action run once after the loop, even when selectedVideos
            // is empty.
            String string = context.getResources().getString(R.string.addedToPlaylist);
            Intrinsics.checkNotNullExpressionValue(string, "this@addingVideosToPlayl…R.string.addedToPlaylist)");
            AppUtils.showToast(context, string);
            AppUtils.runOnFragment(this$0, new SearchCloseAction(this$0, this.view, 1));
        }
        return Unit.INSTANCE;
    }
}
