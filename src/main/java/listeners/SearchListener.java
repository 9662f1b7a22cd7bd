package listeners;

/**
 * Marks the host of a MultiTypeListAdapter list (the search results).
 */
public interface SearchListener {
}
