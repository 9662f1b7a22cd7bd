/*
 * Drives the videos screen's selection bar and its LiveData updates, reading and writing the
 * VideosFragment's shared state: selectedVideos, videos, videosAdapter, tempVideos, binding, and
 * the preferences and playlistAdapter fields. As a navigation listener it acts on the current
 * selection by menu item id: it plays the selection, shows details for a single video, opens a
 * playlist picker sheet or starts deletion. As an Observer, its type field chooses how an emitted
 * value is applied. A video list rebuilds the visible list, a Boolean toggles select-all, a
 * playlist list refills the picker's choices, an integer re-sorts the adapter, and any other type
 * resets the selection.
 */
package app.ui.media;

import videoplayer.viewmodels.FolderViewModel;

import com.google.android.material.navigation.NavigationBarView;

import utils.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.others.models.PlaylistInfo;
import com.example.videoplayer.views.activities.HomeScreen;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapters.PlaylistSelectionAdapter;
import app.adapters.VideoSortComparator;
import app.adapters.VideosAdapter;
import app.databinding.BottomNavBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import sorting.ApProvider;
import app.ui.DialogHelper;
import app.ui.DispatchClickListener;
import app.ui.PlaybackState;
import app.ui.SharedPrefsStore;
import videoplayer.viewmodels.LibraryViewModel;

public final class VideoListHandler implements NavigationBarView.OnItemSelectedListener, Observer {
    /**
     * Selects the onChanged branch: 1 expects a video list, 2 a Boolean, 3 a playlist list, 4 an
     * Integer, and anything else resets the selection; onNavigationItemSelected ignores it.
     */
    public final int type;
    public final VideosFragment fragment;
    /**
     * Context for intents, dialogs, toasts and resources; onChanged casts it to HomeScreen in type
     * 2 and in the default branch, so those observers need a HomeScreen or throw
     * ClassCastException.
     */
    public final Activity activity;

    public VideoListHandler(VideosFragment fragment, Activity activity, int type) {
        this.type = type;
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Acts on a tap in the selection bar by item id; ids other than the four handled do nothing.
     * It returns true on every path, so NavigationBarView treats the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int defaultIndex = VideosFragment.DEFAULT_INDEX;
        VideosFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Activity this_clickListeners = activity;
        Intrinsics.checkNotNullParameter(this_clickListeners, "$this_clickListeners");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        int itemId = menuItem.getItemId();
        // The fragment's own selection list; the play branch reads its first item and copies it
        // into the queue before clearSelection runs.
        ArrayList<VideosInfo> selectedVideos = this$0.selectedVideos;
        // Play replaces the shared queue, PlaybackState.sessionLog, with the whole selection. The first
        // selected video is the one handed to the player.
        if (itemId == R.id.playBtn) {
            // With an empty selection the queue is untouched, no player starts and a toast shows
            // instead.
            if (selectedVideos.size() > 0) {
                ArrayList<VideosInfo> queue = PlaybackState.sessionLog;
                queue.clear();
                queue.addAll(selectedVideos);
                Intent intent = new Intent(this_clickListeners, PlayerActivityVp.class);
                // The video is sent as a Serializable extra, so this cast needs VideosInfo to be
                // Serializable.
                intent.putExtra("videoObjectToPlayed", (Serializable) selectedVideos.get(0));
                // These extra keys must match what PlayerActivityVp reads from its intent.
                intent.putExtra("type", "videosByUser");
                intent.putExtra("intentType", "openFromApp");
                intent.putExtra("typeName", "");
                // clearSelection runs before startActivity, after the queue and the intent extras
                // are already set.
                this$0.clearSelection(this_clickListeners);
                this_clickListeners.startActivity(intent);
            } else {
                // The toast text is fixed in code rather than taken from a string resource, and 0
                // is the short toast length.
                Toast.makeText(this$0.getActivity(), "No videos found in the selected folder", 0).show();
            }
            // Runs after either branch, so clearSelection is called whether or not anything
            // played.
            this$0.clearSelection(this_clickListeners);
        } else if (itemId == R.id.detailsBtn) {
            // Details open only for exactly one selected video; with zero or several selected, the
            // tap only clears the selection.
            if (selectedVideos.size() == 1) {
                VideosInfo videosInfo = selectedVideos.get(0);
                Intrinsics.checkNotNullExpressionValue(videosInfo, "selectedVideosList[0]");
                // getClass() only dereferences the dialog helper, so a null one fails here; the
                // details call itself is static.
                this$0.getDialogs().getClass();
                DialogHelper.showVideoDetailsDialog(this_clickListeners, videosInfo);
            }
            this$0.clearSelection(this_clickListeners);
        } else if (itemId == R.id.addToPlaylistBtn) {
            // Each tap inflates a new picker sheet and stores it in the fragment's preferences
            // field, replacing any earlier sheet, so later code that reaches the fragment gets
            // this one.
            androidx.appcompat.widget.w_2 dialogBinding = androidx.appcompat.widget.w_2.k(this_clickListeners.getLayoutInflater());
            Dialog dialog = new BottomSheetDialog(this_clickListeners, R.style.AppBottomSheetDialogTheme);
            this$0.preferences = (BottomSheetDialog) dialog;
            dialog.setContentView(dialogBinding.i());
            Dialog dialog2 = this$0.preferences;
            Intrinsics.checkNotNull(dialog2);
            // Back presses and outside touches cannot dismiss this sheet, so it has to be closed
            // from code.
            dialog2.setCancelable(false);
            ((TextView) dialogBinding.f).setText(this_clickListeners.getResources().getString(R.string.addToPlaylist));
            ((TextView) dialogBinding.e).setText(selectedVideos.size() + " " + this_clickListeners.getResources().getString(R.string.videos));
            // tempVideos is the list the type 3 observer fills, with the add-playlist entry first.
            // Here the single-video argument is null and the fragment goes last, unlike the
            // single-video picker in VideoOptionsClickListener.
            PlaylistSelectionAdapter playlistAdapter = new PlaylistSelectionAdapter(this$0.tempVideos, null, null, this$0);
            this$0.playlistAdapter = playlistAdapter;
            ((RecyclerView) dialogBinding.c).setAdapter(playlistAdapter);
            RecyclerView.Adapter currentAdapter = this$0.playlistAdapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
            ((AppCompatImageView) dialogBinding.d).setOnClickListener(new DispatchClickListener(15, this$0, this_clickListeners));
            Dialog dialog3 = this$0.preferences;
            Intrinsics.checkNotNull(dialog3);
            // The sheet is shown last, after its adapter and listener are wired.
            dialog3.show();
        } else if (itemId == R.id.deleteBtn) {
            // Deletion is not done here: a RecentVideoRequests on the library repository is
            // enqueued with DeleteVideosCallback type 0. Unlike the other actions, this branch
            // does not call clearSelection.
            LibraryViewModel viewModel = this$0.getViewModel();
            DeleteVideosCallback deleteVideosCallback = new DeleteVideosCallback(this$0, this_clickListeners, 0);
            new FolderViewModel.RecentVideoRequests(viewModel.repository).enqueue(deleteVideosCallback);
        }
        return true;
    }

    /**
     * Applies one LiveData emission by type. Each branch first casts obj to the type it expects,
     * so an observer attached to the wrong LiveData for its type throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        Activity this_observers = this.activity;
        VideosFragment this$0 = this.fragment;
        switch (type) {
            case 1: {
                List<VideosInfo> list = (List) obj;
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_observers, "$this_observers");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty emission skips the rebuild and shows the empty state: the recycler is
                // gone (8) and the container is visible (0).
                if (!list.isEmpty()) {
                    BottomNavBinding bottomNavBinding = this$0.binding;
                    // binding is a late-initialized property; reading it before the fragment sets
                    // it throws the uninitialized-property exception here and at each later read.
                    if (bottomNavBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Visibility 0 shows the recycler and 8 hides the container before the list is
                    // rebuilt.
                    bottomNavBinding.recyclerView.setVisibility(0);
                    BottomNavBinding bottomNavBinding2 = this$0.binding;
                    if (bottomNavBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    bottomNavBinding2.container.setVisibility(8);
                    // fragment.videos is rebuilt holding only entries whose isHide() is false, so
                    // hidden videos reach neither the adapter nor select-all, which copies this
                    // list.
                    ArrayList<VideosInfo> videos = this$0.videos;
                    videos.clear();
                    for (VideosInfo videosInfo : list) {
                        if (!videosInfo.isHide()) {
                            videos.add(videosInfo);
                        }
                    }
                    // videosAdapter is also late-initialized and throws the same way if read
                    // before setup.
                    VideosAdapter videosAdapter = this$0.videosAdapter;
                    if (videosAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                        throw null;
                    }
                    SharedPrefsStore tinyDB = (SharedPrefsStore) this$0.layoutPrefs.getValue();
                    Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
                    // order is compared only with BY_ASCENDING, so any other stored value sorts
                    // descending.
                    int order = tinyDB.getInt(EnumsString.ORDER_RESULT.getValue());
                    // Sorts by the saved sort type, ascending or descending by the saved order
                    List sortedVideos;
                    switch (tinyDB.getInt(EnumsString.SORT_RESULT.getValue())) {
                        case 22:
                            // Each case picks one of two ApProvider comparators by order;
                            // sortedWith returns a new list, leaving videos in its filtered order.
                            sortedVideos = order == EnumsInt.BY_ASCENDING.getValue()
                                    ? CollectionsKt.sortedWith(videos, new ApProvider(13)) : CollectionsKt.sortedWith(videos, new ApProvider(14));
                            break;
                        case 23:
                            sortedVideos = order == EnumsInt.BY_ASCENDING.getValue()
                                    ? CollectionsKt.sortedWith(videos, new ApProvider(11)) : CollectionsKt.sortedWith(videos, new ApProvider(12));
                            break;
                        case 24:
                            sortedVideos = order == EnumsInt.BY_ASCENDING.getValue()
                                    ? CollectionsKt.sortedWith(videos, new ApProvider(15)) : CollectionsKt.sortedWith(videos, new ApProvider(16));
                            break;
                        case 25:
                            sortedVideos = order == EnumsInt.BY_ASCENDING.getValue()
                                    ? CollectionsKt.sortedWith(videos, new ApProvider(17)) : CollectionsKt.sortedWith(videos, new ApProvider(18));
                            break;
                        // A saved sort type outside 22 to 25 keeps the filtered list in emitted
                        // order.
                        default:
                            sortedVideos = videos;
                            break;
                    }
                    // The adapter list is cleared and refilled in place, so the adapter keeps the
                    // same list object.
                    ArrayList<VideosInfo> videosList = videosAdapter.videosList;
                    videosList.clear();
                    videosList.addAll(sortedVideos);
                    videosAdapter.notifyDataSetChanged();
                    // Covers a non-empty emission whose entries are all hidden. For example, two
                    // videos that are both hidden leave videos empty, so the views flip back to
                    // the empty state after the adapter has already been emptied.
                    if (videos.size() == 0) {
                        BottomNavBinding bottomNavBinding3 = this$0.binding;
                        if (bottomNavBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        bottomNavBinding3.recyclerView.setVisibility(8);
                        BottomNavBinding bottomNavBinding4 = this$0.binding;
                        if (bottomNavBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        bottomNavBinding4.container.setVisibility(0);
                    }
                } else {
                    BottomNavBinding bottomNavBinding5 = this$0.binding;
                    if (bottomNavBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    bottomNavBinding5.recyclerView.setVisibility(8);
                    BottomNavBinding bottomNavBinding6 = this$0.binding;
                    if (bottomNavBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    bottomNavBinding6.container.setVisibility(0);
                }
                return;
            }
            case 2: {
                Boolean bool = (Boolean) obj;
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_observers, "$this_observers");
                VideosAdapter videosAdapter2 = this$0.videosAdapter;
                if (videosAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // For true, every row index is added; with four rows that gives positions 0, 1, 2
                // and 3, replacing any earlier picks.
                boolean isSelectAll = bool.booleanValue();
                ArrayList<Integer> selectedPositions = videosAdapter2.selectedPositions;
                if (isSelectAll) {
                    selectedPositions.clear();
                    // Select-all turns selectionMode on; a false emission leaves selectionMode as
                    // it was.
                    videosAdapter2.selectionMode = true;
                    int size = videosAdapter2.videosList.size();
                    for (int position = 0; position < size; position++) {
                        selectedPositions.add(Integer.valueOf(position));
                    }
                } else {
                    selectedPositions.clear();
                }
                videosAdapter2.notifyDataSetChanged();
                boolean isSelectAll2 = bool.booleanValue();
                ArrayList<VideosInfo> selectedVideos = this$0.selectedVideos;
                if (isSelectAll2) {
                    selectedVideos.clear();
                    // selectedVideos gets fragment.videos, while positions come from the adapter's
                    // sorted list. Both hold the same entries after a type 1 emission, though
                    // possibly in a different order.
                    selectedVideos.addAll(this$0.videos);
                    ((HomeScreen) this_observers).updateSelectionCount(selectedVideos.size(), true);
                    this$0.showButtons();
                    // With more than one video selected, play and details are hidden after
                    // showButtons; a single video keeps both.
                    if (selectedVideos.size() > 1) {
                        BottomNavBinding bottomNavBinding7 = this$0.binding;
                        if (bottomNavBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AppUtils.setMenuItemVisible(bottomNavBinding7.bottomNavigation, R.id.playBtn, false);
                        BottomNavBinding bottomNavBinding8 = this$0.binding;
                        if (bottomNavBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AppUtils.setMenuItemVisible(bottomNavBinding8.bottomNavigation, R.id.detailsBtn, false);
                    }
                } else {
                    selectedVideos.clear();
                }
                // A false emission calls refreshActionButtons rather than showButtons and does not
                // update the HomeScreen count here.
                if (!bool.booleanValue()) {
                    this$0.refreshActionButtons();
                }
                return;
            }
            case 3: {
                // tempVideos is refilled with a synthetic first entry built from the add-playlist
                // text and description, with null as its third argument, then every emitted
                // playlist in order. An empty emission leaves just that entry.
                List<PlaylistInfo> playlists = (List) obj;
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_observers, "$this_observers");
                ArrayList<PlaylistInfo> tempVideos = this$0.tempVideos;
                tempVideos.clear();
                tempVideos.add(new PlaylistInfo(AppUtils.getActivityString(this_observers, R.string.addPlaylistText, "resources.getString(R.string.addPlaylistText)"), AppUtils.getActivityString(this_observers, R.string.addPlaylistDescription, "resources.getString(R.st\u2026g.addPlaylistDescription)"), null));
                tempVideos.addAll(playlists);
                return;
            }
            case 4: {
                Integer num = (Integer) obj;
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_observers, "$this_observers");
                VideosAdapter videosAdapter3 = this$0.videosAdapter;
                if (videosAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(num, "it");
                // The emitted value is the sort type, and the view model's errorState serves as
                // the order: only BY_ASCENDING sorts ascending.
                int intValue = num.intValue();
                int order = this$0.getViewModel().errorState;
                String message = "Adapter Sorting: " + intValue;
                Intrinsics.checkNotNullParameter(message, "msg");
                Log.e("CHECK_VALUE", message);
                ArrayList<VideosInfo> videosList = videosAdapter3.videosList;
                switch (intValue) {
                    case 22:
                        try {
                            // The sorted copy is built before videosList is cleared, so if
                            // sortedWith throws IllegalArgumentException the adapter list keeps
                            // its old contents and order.
                            List sorted = order == EnumsInt.BY_ASCENDING.getValue() ? CollectionsKt.sortedWith(videosList, new ApProvider(27))
                                    : CollectionsKt.sortedWith(videosList, new VideoSortComparator(1));
                            videosList.clear();
                            // sorted is copied into a new ArrayList before addAll; the adapter
                            // list itself stays the same object.
                            videosList.addAll(new ArrayList(sorted));
                            videosAdapter3.notifyDataSetChanged();
                            break;
                        } catch (IllegalArgumentException exception) {
                            Resources resources = this_observers.getResources();
                            // Cases 22 and 23 always call Toast.makeText, with null text when
                            // resources are null. Cases 24 and 25 go through AppUtils.showToast
                            // and skip it if resources or the string is null.
                            Toast.makeText(this_observers, resources != null ? resources.getString(R.string.somethingWentWrong) : null, 0).show();
                            break;
                        }
                    case 23:
                        try {
                            List sorted = order == EnumsInt.BY_ASCENDING.getValue() ? CollectionsKt.sortedWith(videosList, new ApProvider(28))
                                    : CollectionsKt.sortedWith(videosList, new VideoSortComparator(2));
                            videosList.clear();
                            videosList.addAll(new ArrayList(sorted));
                            videosAdapter3.notifyDataSetChanged();
                            break;
                        } catch (IllegalArgumentException exception) {
                            Resources resources2 = this_observers.getResources();
                            Toast.makeText(this_observers, resources2 != null ? resources2.getString(R.string.somethingWentWrong) : null, 0).show();
                            break;
                        }
                    case 24:
                        try {
                            List sorted = order == EnumsInt.BY_ASCENDING.getValue() ? CollectionsKt.sortedWith(videosList, new ApProvider(29))
                                    : CollectionsKt.sortedWith(videosList, new VideoSortComparator(3));
                            videosList.clear();
                            videosList.addAll(new ArrayList(sorted));
                            videosAdapter3.notifyDataSetChanged();
                            break;
                        } catch (IllegalArgumentException exception) {
                            Resources resources3 = this_observers.getResources();
                            if (resources3 != null) {
                                String string = resources3.getString(R.string.somethingWentWrong);
                                if (string != null) {
                                    AppUtils.showToast(this_observers, string);
                                }
                            }
                            break;
                        }
                    case 25:
                        try {
                            List sorted = order == EnumsInt.BY_ASCENDING.getValue() ? CollectionsKt.sortedWith(videosList, new VideoSortComparator(0))
                                    : CollectionsKt.sortedWith(videosList, new VideoSortComparator(4));
                            videosList.clear();
                            videosList.addAll(new ArrayList(sorted));
                            videosAdapter3.notifyDataSetChanged();
                            break;
                        } catch (IllegalArgumentException exception) {
                            Resources resources4 = this_observers.getResources();
                            if (resources4 != null) {
                                String string2 = resources4.getString(R.string.somethingWentWrong);
                                if (string2 != null) {
                                    AppUtils.showToast(this_observers, string2);
                                }
                            }
                            break;
                        }
                    // Any other sort type leaves the adapter list and views unchanged; only the
                    // log line is written.
                    default:
                        break;
                }
                return;
            }
            default: {
                // Any other type clears the positions and selectedVideos but turns selectionMode
                // on, then resets the HomeScreen count.
                Boolean value = (Boolean) obj;
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_observers, "$this_observers");
                VideosAdapter videosAdapter4 = this$0.videosAdapter;
                if (videosAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
                videosAdapter4.selectedPositions.clear();
                videosAdapter4.selectionMode = true;
                videosAdapter4.notifyDataSetChanged();
                this$0.selectedVideos.clear();
                ((HomeScreen) this_observers).resetSelectionCount();
                return;
            }
        }
    }
}
