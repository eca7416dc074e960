package com.belsarel.live.ui.viewer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One stream the viewer pages through: its id, title, stream key, the SDK's slug (joined by stream
 * key when it has none), cover media and how many stream together.
 */
@Parcelize
data class LivePostDetails(
    val id: String? = null,
    val title: String? = null,
    val streamKey: String? = null,
    val slug: String? = null,
    val mediaPath: String = "",
    val streamerCount: Int? = null
) : Parcelable
