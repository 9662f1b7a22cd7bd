package helpers

// Other names the network-stream player uses for its player listener and preferences.
typealias PlayerEventListener = app.ui.PlayerStateCallback
typealias SharedPrefsHelper = app.ui.SharedPrefsStore
