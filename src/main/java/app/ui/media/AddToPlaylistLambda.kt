/*
 * Acts as a one-argument callback whose behaviour is chosen by the action code it was built with.
 * Code 0 takes an ArrayList<VideosInfo> and loads it into the fragment. Code 1 takes an Activity
 * and toggles select-all, then hands a code-2 instance to AppUtils.runOnFragment. Any other code
 * takes an Activity and redraws the title and select-all icon from the current selection count.
 * All state it touches belongs to the fragment, and passing the wrong argument type for the code
 * throws ClassCastException.
 */
package app.ui.media

import utils.AppUtils

import android.app.Activity
import android.view.View
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.VideosInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

internal class AddToPlaylistLambda(private val fragment: AddToPlaylistFragment, private val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action ){
            0 -> {
                // The cast checks only that the value is an ArrayList; its element type is not
                // checked at runtime.
                var it=p1 as ArrayList<VideosInfo>
                fragment.binding.apply {
                    if (it.isNotEmpty()){
                        videosRecycler.visibility=View.VISIBLE
                        noDataView.visibility=View.GONE
                        // Appends rather than replaces, so a second delivery would add the same
                        // videos again. The adapter is then cleared and refilled from the whole
                        // `videos` list.
                        fragment.videos.addAll(it)
                        fragment.rowAdapter.items.clear()
                        fragment.rowAdapter.items.addAll(fragment.videos)
                        fragment.rowAdapter.notifyDataSetChanged()
                    }else{
                        // With no videos, the search bar is hidden along with the list, because
                        // there is nothing to filter.
                        videosRecycler.visibility=View.GONE
                        searchView.visibility=View.GONE
                        noDataView.visibility=View.VISIBLE
                    }

                }
            }
            1 -> {
                var activity=p1 as Activity
                this.updateView(activity)

            }
            else -> {
                var activity=p1 as Activity
                this.updateView(activity)

            }
        }
    }

    private fun updateView(activity: Activity){
        fragment.binding.apply {
            when (this@AddToPlaylistLambda.action) {
                1 -> {
                    // Anything short of everything selected, including a partial selection,
                    // selects all; only a full selection clears. With 10 videos, 3 selected
                    // becomes 10, and 10 selected becomes 0. Positions are numbered 0 to
                    // items.size-1 from the adapter's current list, which may be filtered, while
                    // `selectedVideos` takes the full `videos` list.
                    if (fragment.selectedVideos.size != fragment.videos.size) {
                        fragment.selectedVideos.clear()
                        fragment.selectedVideos.addAll(fragment.videos)
                        Glide.with(activity.applicationContext)
                            .load(R.drawable.double_tick_selected).into(selectAllBtn)
                        fragment.rowAdapter.selectedPositions.apply {
                            clear()
                            repeat(fragment.rowAdapter.items.size) {
                                fragment.rowAdapter.selectedPositions.add(it)
                            }
                            fragment.rowAdapter.notifyDataSetChanged()
                        }
                    } else {
                        fragment.selectedVideos.clear()
                        Glide.with(activity.applicationContext)
                            .load(R.drawable.square_dark_gray_large).into(selectAllBtn)
                        fragment.rowAdapter.selectedPositions.clear()
                        fragment.rowAdapter.notifyDataSetChanged()

                    }
                    // Queues the refresh action so the title count and icon match the selection
                    // just made.
                    AppUtils.runOnFragment(
                        this@AddToPlaylistLambda.fragment,
                        AddToPlaylistLambda(fragment, 2)
                    )

                }
                else -> {
                    if (fragment.selectedVideos.size == 0) {
                        tittle.text = fragment.resources.getString(R.string.addToPlaylist)
                        selectAllText.visibility = View.GONE
                        Glide.with(activity.applicationContext)
                            .load(R.drawable.square_dark_gray_large).into(selectAllBtn)
                    } else {
                        // With 3 selected, this builds the addToPlaylist string + " (3 " + the
                        // videos string + ")".
                        tittle.text =
                            fragment.resources.getString(R.string.addToPlaylist) + " (" + fragment.selectedVideos.size + " " + activity.resources.getString(
                                R.string.videos
                            ) + ")"
                        selectAllText.visibility = View.VISIBLE
                        // The double-tick icon appears only when the count equals `videos.size`; a
                        // partial selection keeps the empty square.
                        Glide.with(activity.applicationContext)
                            .load(
                                 if (fragment.selectedVideos.size==fragment.videos.size) R.drawable.double_tick_selected else R.drawable.square_dark_gray_large
                            )
                            .into(
                                selectAllBtn
                            )
                    }
                }
            }
        }
    }}
