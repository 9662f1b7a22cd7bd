package app.listeners

/** What the theme dialog's OK button reports the picked theme to (SettingsChangeListener kind 2). */
typealias ThemeSelectionCallback = (Int) -> Unit
