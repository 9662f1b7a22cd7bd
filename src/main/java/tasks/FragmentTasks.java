package tasks;

import app.ui.media.AddToPlaylistFragment;
import app.ui.media.SearchFragment;

/**
 * The step that runs shortly after a fragment's search view closes.
 */
public final class FragmentTasks {
    public static void execute(AddToPlaylistFragment fragment) {
        fragment.onSearchClosed();
    }

    public static void execute(SearchFragment fragment) {
        // The search screen closes the way its search-close action closes it.
        fragment.getParentFragmentManager().popBackStack();
    }
}
