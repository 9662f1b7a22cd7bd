package listeners;

/**
 * Marks the host of a MultiTypeListAdapter list (the scan list's folders).
 */
public interface HideFolderListener {
}
