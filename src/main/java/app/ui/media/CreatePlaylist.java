/*
 * A coroutine body that creates a playlist named playlistName unless the repository reports that
 * the name already exists. For a new name it inserts a PlaylistTitles row inside a database
 * transaction, then adds each of the fragment's videos through LibraryViewModel.addToPlaylist and
 * shows a success toast. For a taken name it shows an "already available" toast and writes
 * nothing. create copies the owner, name and activity into a fresh instance, and invoke runs
 * invokeSuspend once and returns Unit.
 */
package app.ui.media;

import utils.AppUtils;

import kotlin.ResultKt;

import android.app.Activity;

import com.example.videoplayer.data.appDb.PlaylistTitles;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import videoplayer.viewmodels.LibraryViewModel;

/**
 * Coroutine for creating a playlist.
 */
public final class CreatePlaylist extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistsFragment owner;
    public final String playlistName;
    public final Activity activity;

    public CreatePlaylist(PlaylistsFragment owner, String playlistName, Activity activity, Continuation $completion) {
        super(2, $completion);
        this.owner = owner;
        this.playlistName = playlistName;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CreatePlaylist(owner, playlistName, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CreatePlaylist lambda = (CreatePlaylist) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        ResultKt.throwOnFailure(it);
        PlaylistsFragment this$0 = this.owner;
        
        LibraryViewModel viewModel = this$0.getPlaylistsViewModel();
        String playListName = this.playlistName;
        // A null name throws NullPointerException here, before the database is touched.
        Intrinsics.checkNotNullParameter(playListName, "playListName");
        
        // z ends up true exactly when the name is taken, and that choice picks which branch below
        // runs.
        boolean z = false;
        if (viewModel.repository.playlistExists(playListName)) {
            z = true;
        }
        
        if (!z) {
            // The title row makes the playlist, with no videos yet.
            viewModel.repository.dao.db.runInTransaction(() -> viewModel.repository.dao.insertAdapterB.insert(new PlaylistTitles(playListName)));
            // Videos are added only after the title row exists. An empty videos list leaves an
            // empty playlist and still shows the success toast.
            for (VideosInfo i : this$0.videos) {
                // The view model is fetched again for each video, and each video is added under
                // the same playlistName.
                LibraryViewModel vm = this$0.getPlaylistsViewModel();
                Intrinsics.checkNotNullExpressionValue(i, "i");
                vm.addToPlaylist(i, this.playlistName);
            }
            
            Activity activity = this.activity;
            String string = activity.getResources().getString(R.string.playlistCreatedSuccessfully);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…ylistCreatedSuccessfully)");
            AppUtils.showToast(activity, string);
        } else {
            Activity activity2 = this.activity;
            String string2 = activity2.getResources().getString(R.string.playlistAlreadyAvailable);
            Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr…playlistAlreadyAvailable)");
            AppUtils.showToast(activity2, string2);
        }
        return Unit.INSTANCE;
    }
}
