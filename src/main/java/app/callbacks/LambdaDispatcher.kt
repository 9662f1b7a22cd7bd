/*
 * Runs one of several single-argument function bodies, chosen by `kind`, each casting `captured`
 * and the argument to the types that body needs. The bodies append a string to a list, render a
 * collection element, fill or empty a search screen, attach equalizer listeners, or open the
 * overlay-permission settings screen. Any other `kind` calls `captured` as a no-argument function.
 * A `kind` paired with a `captured` of another type throws ClassCastException at the cast.
 */
package app.callbacks

import app.listeners.ClickActionListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ui.media.EqualizerCallback
import app.ui.media.EqualizerFragment
import app.ui.media.EqualizerPresetClickListener
import app.ui.media.EqualizerSwitchListener
import app.ui.media.SearchFragment
import com.example.videoplayer.views.activities.PlayerActivityUrl
import kotlin.jvm.internal.Lambda

/**
 * Several single-argument lambdas in one class: [kind] selects the body, [captured] is the value it closes over.
 */
class LambdaDispatcher(val captured: Any?, val kind: Int) :
    Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        6 -> {
            val it = p1 as String
            (captured as ArrayList<String>).add(it)
            Unit
        }
        // Identity comparison means an element that is the captured collection itself prints as
        // "(this Collection)" rather than recursing into its own toString.
        5 -> if (p1 === captured) "(this Collection)" else p1.toString()
        4 -> {
            val it = p1 as List<*>
            (captured as SearchFragment).apply {
                // Visibility 0 is VISIBLE and 8 is GONE: a non-empty list shows the results list
                // and hides the empty-state layout, and an empty one does the reverse and also
                // hides the search field and image.
                if (it.isNotEmpty()) {
                    (binding.g as RecyclerView).visibility = 0
                    (binding.d as LinearLayout).visibility = 8
                    @Suppress("UNCHECKED_CAST")
                    results.addAll(it as ArrayList<Nothing>)
                    searchRowAdapter.dataList.clear()
                    searchRowAdapter.dataList.addAll(results)
                    searchRowAdapter.notifyDataSetChanged()
                    (binding.f as SearchView).requestFocus()
                    (binding.f as SearchView).isIconified = false
                } else {
                    (binding.g as RecyclerView).visibility = 8
                    (binding.f as SearchView).visibility = 8
                    (binding.b as AppCompatImageView).visibility = 8
                    (binding.d as LinearLayout).visibility = 0
                }
            }
            Unit
        }
        3 -> {
            val activity = p1 as Activity
            (captured as EqualizerFragment).apply {
                binding.actionButton.setOnClickListener(ClickActionListener(2))

                binding.enableSwitch.setOnCheckedChangeListener(EqualizerSwitchListener(this, activity))

                // Each preset button passes its own index, 0 through 4, to the shared listener
                // type.
                binding.presetButton0.setOnClickListener(EqualizerPresetClickListener(this, 0))
                binding.presetButton1.setOnClickListener(EqualizerPresetClickListener(this, 1))
                binding.presetButton2.setOnClickListener(EqualizerPresetClickListener(this, 2))
                binding.presetButton3.setOnClickListener(EqualizerPresetClickListener(this, 3))
                binding.presetButton4.setOnClickListener(EqualizerPresetClickListener(this, 4))

                binding.slider0.setOnProgressChangedListener(EqualizerCallback(this, 0))
                binding.slider1.setOnProgressChangedListener(EqualizerCallback(this, 1))
            }
            Unit
        }
        2 -> {
            // A false argument does nothing; only true starts the settings screen.
            if (p1 as Boolean) {
                val activity = captured as PlayerActivityUrl
                // The "package:" URI scopes the overlay settings screen to this app's package.
                val intent = Intent(ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
                activity.permissionLauncher.launch(intent)
            }
            Unit
        }
        else -> (captured as Function0<*>).invoke()
    }
}
