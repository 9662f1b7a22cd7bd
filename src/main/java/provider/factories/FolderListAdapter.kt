/*
 * Shows each FolderItem in items as a folder_path_row labelled with its name; a tap passes the row
 * view and its current adapter position to onClick.
 */
package provider.factories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import provider.models.FolderItem

/** The file picker's folder path list; a tap on a step reports it to [onClick]. */
class FolderListAdapter(context: Context, private val onClick: (View, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.folder_path_row, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each step's name gets a trailing " >", so a folder named Movies reads "Movies >"; an
        // entry that is not a FolderItem makes the cast throw.
        holder.itemView.findViewById<TextView>(R.id.folderName).text = (items[position] as FolderItem).name + " >"
        holder.itemView.setOnClickListener { onClick(it, holder.absoluteAdapterPosition) }
    }
}
