package app.callbacks

/** The delete-result callback under the name ActionLambda uses. */
typealias DeleteFileCallback = app.listeners.VideoDeleteCallback
