/*
 * Parcelable post summary with thumbnail, title and id; all are nullable but have no defaults, so
 * each must be passed.
 */
package com.belsarel.android.notification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Post(
    val postThumbnail: String?,
    val postTitle: String?,
    val postId: String?
) : Parcelable
