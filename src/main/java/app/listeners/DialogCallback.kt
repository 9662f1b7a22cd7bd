package app.listeners

/** A one-value dialog result callback (what SubtitleSelectClickListener reports to). */
interface DialogCallback : (Any?) -> Unit
