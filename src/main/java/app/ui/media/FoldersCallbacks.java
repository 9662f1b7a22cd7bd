/*
 * Routes callbacks from a FoldersFragment through one class, where the type field picks the
 * branch. Activity results, LiveData observations and bottom-navigation taps all land here and act
 * on the fragment's fields, views and view model. Activity results either rebuild the activity
 * after a layout change or delete folder videos. Observed values refresh the folder list, the
 * playlist choices or the selection state. Selection lives in two places that the branches keep in
 * step: the fragment's playlistItems list, and the adapter's isSelectionMode flag and
 * selectedPositions. Because type is final, the fragment needs one instance for each branch it
 * registers.
 */
package app.ui.media;

import kotlin.Unit;

import com.google.android.material.navigation.NavigationBarView;

import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.adapters.FoldersAdapter;
import app.databinding.BottomNavBinding;
import app.listeners.ActivityCallback;
import com.example.videoplayer.others.models.FoldersInfo;
import com.example.videoplayer.others.models.PlaylistInfo;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;
import videoplayer.viewmodels.LibraryViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FoldersCallbacks implements ActivityResultCallback, Observer, NavigationBarView.OnItemSelectedListener {
    /**
     * Branch selector fixed at construction. onActivityResult treats 0 as the layout-change result
     * and any other value as the delete result. onChanged handles 2 to 6 and sends anything else
     * to the playlist branch. onNavigationItemSelected never reads it.
     */
    public final int type;
    /**
     * Fragment whose fields, views and view model every branch reads and writes. A branch that
     * touches the lateinit binding or adapter assumes they are already set.
     */
    public final FoldersFragment fragment;

    public FoldersCallbacks(FoldersFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * value is cast to ActivityResult, so the launcher must use a contract that returns one. Type
     * 0 reacts to a layout change; any other type confirms a deletion.
     */
    @Override
    public final void onActivityResult(Object value) {
        FoldersFragment this_ = this.fragment;
        switch (this.type) {
            case 0: {
                ActivityResult result = (ActivityResult) value;
                int temp = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // -1 is Activity.RESULT_OK. A cancelled return leaves the current layout as it is.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    // A missing extra reads as false, so only an explicit true triggers the
                    // rebuild.
                    if (data != null && data.getBooleanExtra("changingLayout", false)) {
                        // The layout changed in the screen that returned: the activity is rebuilt with it.
                        AppUtils.runOnFragment(this_, activity -> {
                            activity.recreate();
                            return Unit.INSTANCE;
                        });
                    }
                }
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) value;
                int tempId = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // The pending folder's videos leave the library first. Only then, if folders are
                // selected, do theirs leave it too and selection mode end.
                if (result.getResultCode() == -1) {
                    // A null pendingFolder skips this single-folder step; the selection step below
                    // still runs.
                    if (this_.pendingFolder != null) {
                        LibraryViewModel viewModel = this_.getViewModel();
                        String folderName = this_.pendingFolder;
                        Intrinsics.checkNotNull(folderName);
                        viewModel.deleteFolderVideos(folderName);
                    }

                    ArrayList playlistItems = this_.playlistItems;
                    // Each selected FoldersInfo gives its folder name. For example, two selected
                    // folders send a two-name list to deleteFoldersVideos in one call.
                    if (playlistItems.size() > 0) {
                        ArrayList folderNames = new ArrayList<>();
                        for (FoldersInfo folder : (ArrayList<FoldersInfo>) playlistItems) {
                            folderNames.add(folder.getFolderName());
                        }

                        this_.getViewModel().deleteFoldersVideos(folderNames);
                        this_.exitSelectionMode();
                    }
                }
                return;
            }
        }
    }

    /**
     * Maps each bottom-bar action to a FoldersFragmentCallback code run through
     * AppUtils.runOnFragment: play 7, add to playlist 1, hide 3, delete 4. Only add to playlist
     * also leaves selection mode here; the other actions leave it untouched. Returning false for
     * any other item tells NavigationBarView not to show it as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        FoldersFragment this_ = this.fragment;
        int tempId = FoldersFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        boolean handled = true;
        int itemId = it.getItemId();
        if (itemId == R.id.playBtn) {
            AppUtils.runOnFragment(this_, new FoldersFragmentCallback(this_, 7));
        } else if (itemId == R.id.addToPlaylistBtn) {
            AppUtils.runOnFragment(this_, new FoldersFragmentCallback(this_, 1));
            this_.exitSelectionMode();
        } else if (itemId == R.id.hideBtn) {
            AppUtils.runOnFragment(this_, new FoldersFragmentCallback(this_, 3));
        } else if (itemId == R.id.deleteBtn) {
            AppUtils.runOnFragment(this_, new FoldersFragmentCallback(this_, 4));
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * The runtime type of value depends on the branch: a list of folders for 2, an Integer state
     * for 3, a Boolean for 4 to 6, and a list of playlists otherwise. Registering an instance on
     * LiveData of another type fails with a ClassCastException at the cast.
     */
    @Override
    public final void onChanged(Object value) {
        FoldersFragment this_ = this.fragment;
        switch (this.type) {
            case 2: {
                List list = (List) value;
                int temp2 = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // A non-empty list swaps the empty placeholder for the recycler. 0 and 8 are
                // View.VISIBLE and View.GONE.
                if (!((Collection) list).isEmpty()) {
                    BottomNavBinding binding = this_.binding;
                    // binding is a lateinit field. Reading it before the view is bound fails with
                    // an uninitialized-property error instead of returning null.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.rvFolders.setVisibility(0);
                    binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.noDataFrame.setVisibility(8);
                    ArrayList folderItems = this_.folderItems;
                    folderItems.clear();
                    // Hidden folders are dropped, so folderItems holds only visible ones. It is
                    // cleared first, so entries from an earlier emission do not stay.
                    for (FoldersInfo folder : (List<FoldersInfo>) list) {
                        if (!folder.isHide()) {
                            folderItems.add(folder);
                        }
                    }

                    FoldersAdapter adapter = this_.foldersAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("foldersRowAdapter");
                        throw null;
                    }
                    // The adapter's own list is replaced with the filtered items and fully
                    // redrawn, since the count can change in any way between emissions.
                    ArrayList foldersList = adapter.foldersList;
                    foldersList.clear();
                    foldersList.addAll(folderItems);
                    adapter.notifyDataSetChanged();
                    // A non-empty list can still leave nothing to show. For example, three folders
                    // that are all hidden give zero items, so the placeholder returns even though
                    // the recycler was just made visible.
                    if (folderItems.size() == 0) {
                        BottomNavBinding emptyBinding = this_.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        emptyBinding.rvFolders.setVisibility(8);
                        emptyBinding = this_.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        emptyBinding.noDataFrame.setVisibility(0);
                    }
                } else {
                    // An empty emission only swaps the views; folderItems and the adapter keep
                    // what they held.
                    BottomNavBinding binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.rvFolders.setVisibility(8);
                    binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.noDataFrame.setVisibility(0);
                }
                return;
            }
            case 3: {
                Integer state = (Integer) value;
                int tempFlag = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                ArrayList playlistItems = this_.playlistItems;
                // State 1 clears the selection only when something is selected, state 0 clears it
                // in every case, and null or any other value does nothing. Clearing empties
                // playlistItems, turns off the adapter's selection mode and positions, redraws,
                // and hides the selection bar.
                if (state == null || state.intValue() != 1) {
                    if (state != null && state.intValue() == 0) {
                        playlistItems.clear();
                        FoldersAdapter adapter = this_.foldersAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("foldersRowAdapter");
                            throw null;
                        }
                        adapter.isSelectionMode = false;
                        adapter.selectedPositions.clear();
                        adapter.notifyDataSetChanged();
                        this_.hideSelectionBar();
                    }
                } else if (playlistItems.size() > 0) {
                    playlistItems.clear();
                    FoldersAdapter adapter = this_.foldersAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("foldersRowAdapter");
                        throw null;
                    }
                    adapter.isSelectionMode = false;
                    adapter.selectedPositions.clear();
                    adapter.notifyDataSetChanged();
                    this_.hideSelectionBar();
                }
                return;
            }
            case 4: {
                Boolean it3 = (Boolean) value;
                int temp = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullExpressionValue(it3, "it");
                // A true value with nothing selected drops the adapter out of selection mode, and
                // the selection bar is left as it is. A true value with items selected is ignored.
                if (it3 && this_.playlistItems.size() == 0) {
                    FoldersAdapter adapter = this_.foldersAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("foldersRowAdapter");
                        throw null;
                    }
                    adapter.isSelectionMode = false;
                    adapter.selectedPositions.clear();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                Boolean it4 = (Boolean) value;
                int temp3 = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                FoldersAdapter adapter = this_.foldersAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("foldersRowAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(it4, "it");
                boolean checked = it4;
                ArrayList positions = adapter.selectedPositions;
                // Checked selects every row by index; four folders give positions 0, 1, 2, 3.
                // Clearing first keeps a repeated select-all from adding duplicates. Unchecked
                // clears the positions but leaves isSelectionMode as it was.
                if (checked) {
                    positions.clear();
                    adapter.isSelectionMode = true;
                    int size = adapter.foldersList.size();
                    for (int i = 0; i < size; i++) {
                        positions.add(Integer.valueOf(i));
                    }
                } else {
                    positions.clear();
                }

                adapter.notifyDataSetChanged();
                boolean selectAll = it4;
                // ActivityCallback receives the same checked flag and the fragment, and runs after
                // the adapter has been redrawn.
                AppUtils.runOnFragment(this_, new ActivityCallback(selectAll, this_));
                // The selection bar is hidden (play restored) only on deselect.
                if (!it4) {
                    this_.hideSelectionBar();
                }
                return;
            }
            case 6: {
                Boolean it5 = (Boolean) value;
                int temp4 = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                FoldersAdapter adapter = this_.foldersAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("foldersRowAdapter");
                    throw null;
                }
                // Enters selection mode with nothing selected yet, then hands over to
                // FoldersFragmentCallback code 6. The Boolean value itself is not read.
                adapter.selectedPositions.clear();
                adapter.isSelectionMode = true;
                adapter.notifyDataSetChanged();
                AppUtils.runOnFragment(this_, new FoldersFragmentCallback(this_, 6));
                return;
            }
            default: {
                List list = (List) value;
                int temp5 = FoldersFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Rebuilds the playlist choices. Index 0 is always an entry built from the
                // add-playlist strings with a null third argument, and the observed playlists
                // follow from index 1, so a list of three yields four entries.
                ArrayList selectedFolders = this_.selectedFolders;
                selectedFolders.clear();
                String title = this_.getResources().getString(R.string.addPlaylistText);
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.addPlaylistText)");
                String description = this_.getResources().getString(R.string.addPlaylistDescription);
                Intrinsics.checkNotNullExpressionValue(description, "resources.getString(R.st…g.addPlaylistDescription)");
                selectedFolders.add(new PlaylistInfo(title, description, null));
                selectedFolders.addAll((Collection) list);
                return;
            }
        }
    }
}
