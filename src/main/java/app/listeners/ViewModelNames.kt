package app.listeners

/** The options popup's listener under the name the home screen's click listener uses. */
typealias FoldersFragment = HomeMenuClickListener
