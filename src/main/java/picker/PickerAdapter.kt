/*
 * Shows a list of integers, one per row. selectItem moves the mark and redraws every row, and
 * onBindViewHolder picks each row's line background by comparing its position to selectedPosition.
 */
package picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * The speed picker's items: one value each, the selected one marked by its line.
 */
class PickerAdapter(private val items: List<Int>) : RecyclerView.Adapter<PickerAdapter.ItemHolder>() {
    var selectedPosition = 0

    /** The selected position, as the step buttons name it. */
    var value: Int
        get() = selectedPosition
        set(position) {
            // Unlike selectItem, this does not notify the adapter, so rows keep their old line
            // until they are bound again.
            selectedPosition = position
        }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    fun selectItem(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.speed_picker_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_value).text = items[position].toString()
        // Example: with items [1, 2, 3], selectItem(1) gives the row showing 2 the selected
        // background. A position outside the list marks no row.
        holder.itemView.findViewById<View>(R.id.line_view).setBackgroundResource(
            if (position == selectedPosition) R.drawable.selected_line_background else R.drawable.unselected_line_background
        )
    }

    override fun getItemCount() = items.size
}
