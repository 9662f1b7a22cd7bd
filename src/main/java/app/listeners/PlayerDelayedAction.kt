package app.listeners

/** The player's callbacks under the name the seek and subtitle listeners use. */
typealias PlayerDelayedAction = PlayerActivityCallbacks
