package listeners;

/**
 * Marks the host of the add-videos list (OptionsListAdapter); the row listener casts it back to
 * the screen.
 */
public interface AddToPlaylistListener {
}
