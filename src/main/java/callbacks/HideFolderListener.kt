package callbacks

/** The scan list's name for the host of its folder rows. */
typealias HideFolderListener = listeners.HideFolderListener
