package app.callbacks

import androidx.recyclerview.widget.RecyclerView

/** Data observer of a list: any change of the adapter's data runs [onChange]. */
class ClickCallbackWrapper(val owner: Any, private val onChange: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = onChange()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChange()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChange()
}
