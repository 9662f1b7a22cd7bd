package interfaces

/**
 * The videos tab as the home screen sees it: the layout toggle hands it the new layout type.
 */
interface LayoutChangeListener {
    fun onLayoutChanged(layoutType: Int)

    /** The layout toggle's name for [onLayoutChanged]. */
    fun switchLayout(layoutType: Int) = onLayoutChanged(layoutType)
}
