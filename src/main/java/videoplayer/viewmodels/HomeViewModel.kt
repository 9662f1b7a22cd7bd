package videoplayer.viewmodels

/** The home screen's model: the library model its tabs share. */
typealias HomeViewModel = LibraryViewModel
