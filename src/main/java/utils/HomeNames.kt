package utils

/** The home screen's names for the preferences store and the ad-body runnable. */
typealias TinyDB = app.ui.SharedPrefsStore
typealias AdViewLayoutRunnable = app.ui.AdBodyVisibilityRunnable
