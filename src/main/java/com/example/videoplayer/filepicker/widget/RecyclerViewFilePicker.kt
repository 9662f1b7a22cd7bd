package com.example.videoplayer.filepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ClickCallbackWrapper

/**
 * extend the functionality of recycler view to provide a data observer and
 * register it on adapter whenever we set it on [RecyclerViewFilePicker], so the empty view is shown when
 * adapter is empty
 */

class RecyclerViewFilePicker constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    var emptyView: View? = null
        set(value) {
            field = value
            // Attached to the root view, which must be a ViewGroup; it stays hidden until an item
            // count is checked.
            this.rootView.let { (it as ViewGroup).addView(value) }
            value?.visibility = View.GONE
        }

    private val adapterDataObserver by lazy { ClickCallbackWrapper(this) {
        adapter?.let {
            emptyView?.isVisible = it.itemCount == 0
        }
    } }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(adapterDataObserver)
        // Applies the current empty state now, without waiting for a change notification.
        adapterDataObserver.onChanged()
    }
}
