/*
 * Coroutine body that raises one playlist's video count in the add-to-playlist dialog after videos
 * are added to it. The count is stored as text in the playlist's description, so it is parsed,
 * increased by the number of videos and written back. Only that row is then redrawn.
 */
package app.ui.media;

import kotlin.ResultKt;

import com.example.videoplayer.others.models.PlaylistInfo;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.adapters.PlaylistSelectionAdapter;

import java.util.ArrayList;

public final class PlaylistCountUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FoldersFragment owner;
    public final int position;
    public final ArrayList videos;

    public PlaylistCountUpdate(FoldersFragment fragment, int position, ArrayList videos, Continuation continuation) {
        super(2, continuation);
        this.owner = fragment;
        this.position = position;
        this.videos = videos;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs its body at once. The
        // body has no suspension points, so Unit is returned directly.
        PlaylistCountUpdate update = (PlaylistCountUpdate) this.create((CoroutineScope) scope, (Continuation) continuation);
        update.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (Continuation) (new PlaylistCountUpdate(this.owner, this.position, this.videos, continuation));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PlaylistSelectionAdapter adapter = this.owner.dialogAdapter;
        // If the fragment has no dialog adapter at this point, the update is dropped.
        if (adapter != null) {
            int addedCount = this.videos.size();
            ArrayList playlists = adapter.allPlaylists;
            int index = this.position;
            PlaylistInfo current = (PlaylistInfo) playlists.get(index);
            // The stored text must be a plain integer or parseInt throws; for example, "5" with
            // three new videos becomes "8". position must be a valid index into allPlaylists.
            int total = Integer.parseInt(current.getPlaylistTotalVideosDescription()) + addedCount;
            PlaylistInfo updated = (PlaylistInfo) playlists.get(index);
            String totalText = String.valueOf(total);
            updated.setPlaylistTotalVideosDescription(totalText);
            adapter.notifyItemChanged(index);
        }

        return Unit.INSTANCE;
    }
}
