package app.ui.base

/** The playlist actions' name for the app's base activity. */
typealias BaseActivity = base.BaseActivity
