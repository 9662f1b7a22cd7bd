package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.player.PlayerEventListener

/** Data observer of a list: any change of the adapter's data runs [onChange]. */
class ClickCallbackWrapper(val owner: Any, private val onChange: () -> Unit) : RecyclerView.AdapterDataObserver(), () -> Unit {
    /**
     * The callback LayoutChangeListener posts when a player's view changes size (kind 3 the PiP
     * window, kind 4 the player screen): the owner fits its video to the new size.
     */
    constructor(owner: Any, kind: Int) : this(owner, { (owner as PlayerEventListener).onVideoSizeChanged() })

    override fun invoke() = onChange()
    override fun onChanged() = onChange()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChange()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChange()
}
