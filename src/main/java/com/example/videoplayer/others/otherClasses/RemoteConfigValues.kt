/*
 * Groups seven RemoteConfigData entries under fixed property names. Each entry defaults to a fresh
 * RemoteConfigData(), so an entry left out gets show true, priority 0 and a null splash_id.
 */
package com.example.videoplayer.others.otherClasses

import androidx.annotation.Keep

@Keep
data class RemoteConfigValues(
    val splashInterstitial: RemoteConfigData = RemoteConfigData(),
    val playerScreenInterstitial: RemoteConfigData = RemoteConfigData(),
    val folderListNative: RemoteConfigData = RemoteConfigData(),
    val homeScreenNative: RemoteConfigData = RemoteConfigData(),
    val exitNative: RemoteConfigData = RemoteConfigData(),
    val folderListBanner: RemoteConfigData = RemoteConfigData(),
    val appOpen: RemoteConfigData = RemoteConfigData(),
)
