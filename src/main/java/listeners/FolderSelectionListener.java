package listeners;

import com.example.videoplayer.others.models.FoldersInfo;

/**
 * The folders list's host: a tap or long press in selection mode selects or deselects a folder.
 */
public interface FolderSelectionListener {
    void onFolderChanged(FoldersInfo folder);

    default void onFolderSelectionChanged(FoldersInfo folder) {
        onFolderChanged(folder);
    }
}
