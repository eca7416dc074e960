package com.belsarel.service.repository.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A post's media with the people tagged on it ([userTags]: a JSON array of UserTagModel). */
@Parcelize
data class TagsModel(
    var media: String = "",
    @get:JvmName("userTagsJson") @set:JvmName("userTagsJson")
    var userTags: String? = "[]"
) : Parcelable {
    /** The media's path, under the name the people-tag step's list reads. */
    val file: String get() = media

    /** The tags under the accessor names the people-tag step calls. */
    fun getUserTags(): String? = userTags

    fun setUserTags(tags: String?) {
        userTags = tags
    }
}
