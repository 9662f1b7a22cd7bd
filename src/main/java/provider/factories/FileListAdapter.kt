/*
 * Shows each FileItem in items as a file_picker_row with its name and a folder or subtitle icon; a
 * tap passes the row view and its current adapter position to onClick, which reads the entry from
 * items.
 */
package provider.factories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import provider.models.FileItem

/** The file picker's listing of one folder; a tap reports the row to [onClick]. */
class FileListAdapter(context: Context, private val onClick: (View, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries must be FileItem, because onBindViewHolder casts each one.
     */
    val items = ArrayList<Any>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.file_picker_row, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as FileItem
        holder.itemView.findViewById<TextView>(R.id.fileName).text = item.name
        holder.itemView.findViewById<ImageView>(R.id.fileIcon)
            .setImageResource(if (item.isFolder) R.drawable.ic_folder_blue_bg else R.drawable.ic_subtitle_file)
        // The position is read at tap time, not captured at bind, so a row that has moved since
        // binding still reports its current position.
        holder.itemView.setOnClickListener { onClick(it, holder.absoluteAdapterPosition) }
    }
}
