package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.DispatchClickListener
import callbacks.VideoOptionListener
import com.bumptech.glide.Glide
import com.example.videoplayer.others.models.OptionButtons
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * The player's strip of option buttons; a tap goes to [listener], and a selected option shows on
 * the blue circle.
 */
class PlayerOptionsAdapter(val listener: VideoOptionListener) :
    RecyclerView.Adapter<PlayerOptionsAdapter.OptionHolder>() {

    var options: ArrayList<OptionButtons> = ArrayList()

    /** Whether the strip is drawn open (set once the controls hide). */
    var expanded: Boolean? = null

    /** Set when the strip was scrolled to its end after a rotation. */
    var isSelected: Boolean? = null

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.optionIcon)
        val name: TextView = view.findViewById(R.id.optionName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.player_options_item_layout, parent, false)
    )

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options[position]
        holder.icon.background = ContextCompat.getDrawable(
            holder.icon.context, if (option.isSelected) R.drawable.circle_blue else R.drawable.circle_dark_gray
        )
        Glide.with(holder.icon.context).load(option.optionImage).into(holder.icon)
        holder.name.text = option.optionName
        holder.itemView.setOnClickListener(DispatchClickListener(10, this, option))
    }

    /** Marks the option at [index] selected or not and redraws it. */
    fun setItemSelected(index: Int, selected: Boolean) {
        if (index !in options.indices) return
        options[index].isSelected = selected
        notifyItemChanged(index)
    }

    fun updateState(index: Int, selected: Boolean) = setItemSelected(index, selected)

    fun updateItem(index: Int, selected: Boolean) = setItemSelected(index, selected)
}
