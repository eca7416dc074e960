package com.belsarel.core_lib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A post category (interest) the user can follow.
 */
@Parcelize
data class Category(
    var id: Long? = null,
    var name: String = "",
    var code: String = "",
    var imageUrl: String? = null,
    var picture1: String? = null,
    var picture2: String? = null,
    var postCount: Long? = null,
    var parent: String? = null,
    var isFollowing: Boolean = false,
    var selected: Boolean = false,
    var userId: Long = 0,
    var type: String? = null
) : Parcelable
