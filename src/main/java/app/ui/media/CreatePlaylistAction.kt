/*
 * Runs one of four playlist-screen actions, chosen by the int type given at construction, and
 * casts the argument to suit each case. Type 0 takes a name String and creates that playlist
 * through the fragment's activity. Types 1 and 2 take an Activity and show the create-playlist
 * dialog. Any other type opens FolderViewActivity on the recently added list.
 */
package app.ui.media

import android.app.Activity
import android.content.Intent
import app.utils.withActivity
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

internal class CreatePlaylistAction(
    private val fragment: PlaylistsFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when(type) {
            0 -> {
                val name = obj as String
                fragment.withActivity { activity -> fragment.createPlaylist(activity, name) }
            }

            1 -> {
                val context = obj as Activity
                // The dialog's confirm callback is a type-0 action, so the name the user enters
                // comes back into case 0 and becomes a new playlist.
                fragment.dialogHelper.showCreatePlaylistHintDialog(
                    context,
                    context.resources.getString(R.string.createPlaylist),
                    context.resources.getString(R.string.createPlaylistDescription),
                    context.resources.getString(R.string.cancel),
                    context.resources.getString(R.string.create),
                    CreatePlaylistAction(
                        fragment,
                        0
                    )
                )
            }

            2 -> {
                val context2 = obj as Activity
                // Any dialog held in navigator is dismissed and cleared first. Unlike case 1, the
                // confirm callback here comes from createPlaylistCallback with this activity.
                fragment.navigator?.let { dialog ->
                    dialog.dismiss()
                    fragment.navigator = null
                }
                fragment.dialogHelper
                    .showCreatePlaylistHintDialog(
                        context2,
                        context2.resources.getString(R.string.createPlaylist),
                        context2.resources.getString(R.string.createPlaylistDescription),
                        context2.resources.getString(R.string.cancel),
                        context2.resources.getString(R.string.create),
                        createPlaylistCallback(
                            fragment,
                            context2
                        )
                    )
            }

            else -> {
                val context3 = obj as Activity
                // The "type" and "name" extras use the same keys as PlaylistMenuAction's open
                // case, with "recentlyAdded" as the type.
                val intent = Intent(context3, FolderViewActivity::class.java)
                intent.putExtra("type", "recentlyAdded")
                intent.putExtra("name", context3.resources.getString(R.string.recentlyAddedText))
                // The activity is launched through resultLauncher rather than startActivity, so
                // its result goes to the callback the fragment registered.
                fragment.resultLauncher.launch(intent)
            }
        }
    }

}
