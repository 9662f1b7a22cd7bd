/*
 * Handles clicks on MultiTypeListAdapter's playlist rows by forwarding to the adapter's listener,
 * cast to PlaylistSelectionListener, so it only works while that adapter is in playlist mode. The
 * constructor used, told apart only by argument order, sets kind and so whether a click opens a
 * playlist's options or navigates. The row position is read from the holder at click time, not
 * captured at bind.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.others.models.PlaylistInfo;

import listeners.PlaylistSelectionListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistClickListener implements View.OnClickListener {
    // 0: options button of a playlist row, 1: the playlist row itself
    public final int kind;
    public final PlaylistFragmentRowHolder holder;
    public final PlaylistInfo playlistInfo;
    public final MultiTypeListAdapter adapter;

    /**
     * Options variant, attached to the row's badge image.
     */
    public PlaylistClickListener(MultiTypeListAdapter multiTypeListAdapter, PlaylistInfo playlistInfo, PlaylistFragmentRowHolder playlistFragmentRowHolder) {
        this.kind = 0;
        this.adapter = multiTypeListAdapter;
        this.playlistInfo = playlistInfo;
        this.holder = playlistFragmentRowHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        RecyclerView.ViewHolder viewHolder = this.holder;
        PlaylistInfo playlistInfo = this.playlistInfo;
        MultiTypeListAdapter multiTypeListAdapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(multiTypeListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(playlistInfo, "$playlistInfo");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                PlaylistSelectionListener listener = (PlaylistSelectionListener) multiTypeListAdapter.listener;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The position can be RecyclerView.NO_POSITION (-1) if the row has left the
                // adapter by the time it is clicked.
                listener.onOptionsClick(view, playlistInfo, viewHolder.getAbsoluteAdapterPosition());
                return;
            default:
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Intrinsics.checkNotNullParameter(multiTypeListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(playlistInfo, "$playlistInfo");
                // Positions 0 and 1 are the fixed add-playlist and recently-added entries,
                // matching the special icons set in onBindViewHolder; any other row opens its own
                // playlist.
                if (viewHolder.getAbsoluteAdapterPosition() == 0) {
                    ((PlaylistSelectionListener) multiTypeListAdapter.listener).onAddPlaylistClick();
                    return;
                } else if (viewHolder.getAbsoluteAdapterPosition() == 1) {
                    ((PlaylistSelectionListener) multiTypeListAdapter.listener).onRecentlyAddedClick();
                    return;
                } else {
                    ((PlaylistSelectionListener) multiTypeListAdapter.listener).onPlaylistClick(playlistInfo);
                    return;
                }
        }
    }

    /**
     * Row variant, attached to the whole item view.
     */
    public PlaylistClickListener(PlaylistFragmentRowHolder playlistFragmentRowHolder, MultiTypeListAdapter multiTypeListAdapter, PlaylistInfo playlistInfo) {
        this.kind = 1;
        this.holder = playlistFragmentRowHolder;
        this.adapter = multiTypeListAdapter;
        this.playlistInfo = playlistInfo;
    }
}
