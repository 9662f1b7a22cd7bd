package com.example.videoplayer.views.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.media.AddToPlaylistFragment

/**
 * Adds videos to a playlist from the folder screen (extra "playlistName"): the add-videos screen
 * of the playlists tab, on its own.
 */
class MultipleSelectionItemForPlaylistActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = android.R.id.content + 1
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = AddToPlaylistFragment()
            fragment.arguments = Bundle().apply { putString("playlistName", intent.getStringExtra("playlistName")) }
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
    }
}
