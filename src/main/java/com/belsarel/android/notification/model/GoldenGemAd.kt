/*
 * Parcelable golden gem ad payload with an id, a list of post ids and a user; every field may be
 * null.
 */
package com.belsarel.android.notification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoldenGemAd(
    val id: String? = null,
    val postIds: List<String>? = emptyList(),
    val user: GoldenGemAdUser? = null
) : Parcelable {
    /**
     * The first post id, or null when postIds is null or empty; for example ["a","b"] gives "a".
     */
    val postId: String?
        get() = postIds?.firstOrNull()
}
