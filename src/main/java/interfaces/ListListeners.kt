package interfaces

/** The folder screen's names for the list interfaces. */
typealias VideoActionsListener = listeners.VideoActionsListener
typealias PlaylistSelectionListener = listeners.PlaylistSelectionListener
