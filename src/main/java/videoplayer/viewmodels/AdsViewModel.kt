/*
 * Starts the video scan and keeps the app-open ad manager in line with remote config. Both go
 * through the shared PlaylistRepository. refreshAppOpenAd uses the repository's selectedFolder as
 * the current ad unit and appOpenManager as the single live manager. It tears the manager down and
 * rebuilds it when the unit differs or the ad is turned off.
 */
package videoplayer.viewmodels

import androidx.lifecycle.ViewModel
import app.data.videos.PlaylistRepository
import app.data.videos.ScanLauncher
import app.data.videos.VideoScanTask
import app.ui.SharedPrefsStore
import callbacks.Callback
import com.example.videoplayer.others.otherClasses.AppOpenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ProcessLifecycleOwner

class AdsViewModel(val repository: PlaylistRepository) : ViewModel() {
    companion object {
        private const val ADS_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }

    /**
     * Reads the "canRequestAds" flag from the given preferences.
     */
    fun canRequestAds(tinyDB: SharedPrefsStore): Boolean {
        return tinyDB.getBoolean("canRequestAds")
    }

    fun loadAds(isCached: Boolean, tinyDB: SharedPrefsStore, callback: Callback) {
        // The scan task receives this list empty.
        val foldersWithSize: ArrayList<String?> = ArrayList()
        try {
            // The task runs in a new CoroutineScope on the IO dispatcher, outside this ViewModel's
            // lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                VideoScanTask(repository)(foldersWithSize, callback, isCached)
            }
        } catch (e: NullPointerException) {
            CoroutineScope(Dispatchers.Main).launch {
                ScanLauncher()(this, callback)
            }
        }
    }

    fun refreshAppOpenAd(enableBlock: Boolean) {
        if (enableBlock) {
            val isApp: Boolean = repository.remoteConfig.appOpen.show
            // Teardown order: clear the ad and callback, record the unit, detach from activity and
            // process lifecycles, then drop the reference.
            if (ADS_UNIT_ID != repository.selectedFolder || !isApp) {
                val appOpenManager = repository.appOpenManager
                if (appOpenManager != null) {
                    appOpenManager.appOpenAd = null
                }
                if (appOpenManager != null) {
                    appOpenManager.loadCallback = null
                }
                repository.selectedFolder = ADS_UNIT_ID
                if (appOpenManager != null) {
                    appOpenManager.application.unregisterActivityLifecycleCallbacks(
                        appOpenManager
                    )
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(appOpenManager)
                }
                repository.appOpenManager = null
            }
            // After a teardown, selectedFolder already holds the unit id, so a new manager is
            // built for it and starts fetching at once.
            if (repository.appOpenManager == null && isApp) {
                val newManager = AppOpenManager(repository.application, repository.selectedFolder)
                repository.appOpenManager = newManager
                newManager.fetchAd()
            }
        }
    }
}
