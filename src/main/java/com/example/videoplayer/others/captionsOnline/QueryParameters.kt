/*
 * Groups a query string with its episode and season strings.
 */
package com.example.videoplayer.others.captionsOnline

import androidx.annotation.Keep

@Keep
data class QueryParameters(val query: String, val episode: String, val season: String)
