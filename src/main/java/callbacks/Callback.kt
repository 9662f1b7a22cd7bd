package callbacks

/**
 * The one-argument result callback the library tasks and view models hand results to.
 */
typealias Callback = (Any?) -> Unit
