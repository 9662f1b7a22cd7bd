/*
 * Filters a SearchFragment's results as the query text changes. The query and each video title are
 * lowercased with Locale.ROOT, which keeps the match independent of the device locale. Titles that
 * contain the query replace the adapter's data list, and the adapter is then notified. Both
 * callbacks return false, so the SearchView keeps its default handling.
 */
package app.ui.media;

import java.util.Locale;

import java.util.ArrayList;

import com.example.videoplayer.data.appDb.VideosInfo;

import androidx.appcompat.widget.SearchView;

import androidx.fragment.app.Fragment;

/**
 * Listener bound to a fragment; kind selects the action.
 */
public final class FragmentMenuListener implements SearchView.OnQueryTextListener {

    public final int kind;
    public final Fragment fragment;

    public FragmentMenuListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Shows the search results whose title holds the query, ignoring case; an empty query shows
     * them all.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        // The cast requires the bound fragment to be a SearchFragment; any other fragment throws
        // ClassCastException.
        SearchFragment search = (SearchFragment) this.fragment;
        // A null query becomes "", which every title contains.
        String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        for (Object item : search.getResults()) {
            if (((VideosInfo) item).getVideoTitle().toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(item);
            }
        }
        // Matches are collected first and swapped in afterwards, so the list is not changed while
        // getResults is being read.
        search.getSearchRowAdapter().dataList.clear();
        search.getSearchRowAdapter().dataList.addAll(matches);
        search.getSearchRowAdapter().notifyDataSetChanged();
        return false;
    }
}
