/*
 * Pairs a VideosInfo record with an AdView that may be null and can be replaced later.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep
import com.example.videoplayer.data.appDb.VideosInfo
import com.google.android.gms.ads.AdView

@Keep
data class NativeVideoInfoModel(
    var item: AdView?,
    val videosInfo: VideosInfo,
)
