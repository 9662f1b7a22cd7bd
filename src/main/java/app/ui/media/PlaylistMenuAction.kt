/*
 * Carries out the options of one playlist row, chosen by type. Type 0 takes a Boolean confirmation
 * and empties the playlist, and type 1 opens the playlist's videos. Type 2 stops any running
 * playback services and then removes the playlist. Type 3 builds and shows the options sheet, and
 * any other type renames the playlist from a String. The sheet in case 3 hands the dialog,
 * fragment and playlist to the listener objects behind its four visible options.
 */
package app.ui.media

import android.app.Activity
import android.content.Intent
import android.view.View
import app.sheets.OptionsSheetBinding
import app.ui.PlaybackState
import app.utils.isServiceRunning
import com.bumptech.glide.Glide
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.example.videoplayer.views.activities.FolderViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

internal class PlaylistMenuAction(
    private val fragment: PlaylistsFragment,
    private val playlist: PlaylistInfo,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * This constructor always uses type 1 (open the playlist) and takes the playlist before the
     * fragment.
     */
    constructor(playlist: PlaylistInfo, fragment: PlaylistsFragment) : this(fragment, playlist, 1)

    override fun invoke(obj: Any?) {

        when(type) {
            0 -> {
                // Only a true answer empties the playlist, and false does nothing. The cast throws
                // if obj is not a Boolean.
                if (obj as Boolean) {
                    fragment.mainViewModel.removeAllVideos(playlist.playlistName)
                }
            }

            1 -> {
                val context = obj as Activity
                // The extras use "playlists" as the type and the playlist name as the name, the
                // same keys CreatePlaylistAction uses for the recently added list.
                fragment.startActivity(
                    Intent(context, FolderViewActivity::class.java).apply {
                        putExtra("type", "playlists")
                        putExtra("name", playlist.playlistName)
                    })
            }

            2 -> {
                val context2 = obj as Activity
                // Each of the three services is stopped only if it is running.
                // PlaybackState.enabled is cleared only when the background service was the one
                // running.
                if (context2.isServiceRunning(BackgroundPlayServiceVp::class.java)) {
                    PlaybackState.enabled = false
                    context2.stopService(Intent(context2, BackgroundPlayServiceVp::class.java))
                }
                if (context2.isServiceRunning(PictureInPictureVpServices::class.java)) {
                    context2.stopService(Intent(context2, PictureInPictureVpServices::class.java))
                }
                if (context2.isServiceRunning(PictureInPictureNetworkStreamService::class.java)) {
                    context2.stopService(Intent(context2, PictureInPictureNetworkStreamService::class.java))
                }
                // onPlaylistRemoved is passed to removePlaylist as its callback rather than called
                // here directly, and it gets the same activity and playlist.
                fragment.mainViewModel.removePlaylist(playlist.playlistName) {
                    fragment.onPlaylistRemoved(context2, playlist)
                }
            }

            3 -> {
                val context3 = obj as Activity
                // The sheet reuses a shared options layout. Four options are relabelled for
                // playlists and given icons, and option5 and option6 are hidden.
                val inflate = OptionsSheetBinding.inflate(fragment.layoutInflater)
                val bottomSheetDialog = BottomSheetDialog(
                    context3,
                    R.style.AppBottomSheetDialogTheme
                )
                bottomSheetDialog.setContentView(inflate.root)
                Glide.with(context3.applicationContext)
                    .load(R.drawable.ic_playlist_folder)
                    .into(inflate.thumbnail)
                inflate.option1.text =
                    context3.resources.getString(R.string.addVideosToPlaylist)
                inflate.option1.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_add_playlist_small,
                    0,
                    0,
                    0
                )
                inflate.option2.text =
                    context3.resources.getString(R.string.backgroundPlay)
                inflate.option2.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_headphones,
                    0,
                    0,
                    0
                )
                inflate.option3.text = context3.resources.getString(R.string.rename)
                inflate.option3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rename, 0, 0, 0)
                inflate.option4.text = context3.resources.getString(R.string.delete)
                inflate.option4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0)
                inflate.option5.visibility = View.GONE
                inflate.option6.visibility = View.GONE
                inflate.title.text = playlist.playlistName
                // The subtitle joins the playlist's count description and the localized word for
                // videos, so "12" and "Videos" give "12 Videos".
                inflate.subtitle.text =
                    "${playlist.playlistTotalVideosDescription} ${context3.resources.getString(R.string.videos)}"
                // Delete and rename use PlaylistOptionsClickListener with codes 0 and 1.
                // Background play and add videos use the two PlaylistSheetClickListener
                // constructors, which differ by argument order.
                inflate.option4.setOnClickListener(
                    PlaylistOptionsClickListener(
                        bottomSheetDialog,
                        fragment,
                        context3,
                        playlist,
                        0
                    )
                )
                inflate.option3.setOnClickListener(
                    PlaylistOptionsClickListener(
                        bottomSheetDialog,
                        fragment,
                        context3,
                        playlist,
                        1
                    )
                )
                inflate.option2.setOnClickListener(
                    PlaylistSheetClickListener(
                        fragment,
                        playlist,
                        bottomSheetDialog
                    )
                )
                inflate.option1.setOnClickListener(
                    PlaylistSheetClickListener(
                        bottomSheetDialog,
                        fragment,
                        playlist
                    )
                )
                bottomSheetDialog.show()
            }

            else -> {
                val newName = obj as String
                // renamePlaylist takes the new name first and the current name second.
                fragment.mainViewModel.renamePlaylist(newName, playlist.playlistName)
            }
        }
    }
}
