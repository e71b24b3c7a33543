/*
 * Holds one online subtitle entry's url, title and extension, all nullable.
 */
package com.torroro.rag.view.subtitle

import androidx.annotation.Keep

@Keep
data class OnlineSubtitleItem(
    val url: String?,
    val itemTitle: String?,
    val ext: String?
)
