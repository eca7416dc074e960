package com.belsarel.service.repository.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A post's media with the people tagged on it ([userTags]: a JSON array of UserTagModel). */
@Parcelize
data class TagsModel(
    var media: String = "",
    var userTags: String? = "[]"
) : Parcelable
