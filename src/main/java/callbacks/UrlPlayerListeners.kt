package callbacks

// Other names the network-stream player uses for its listeners.
typealias PlayerClickListener = app.listeners.PlayerUrlClickListener
typealias TimeBarScrubListener = app.listeners.PlayerTimeBarListener
typealias SeekOverlayListener = app.listeners.YouTubeOverlayShower
typealias OptionDialogCallback = app.listeners.SeekRangeListener
