/*
 * Holds an owner's fbId mapped by Moshi; parseOwner reads it, turning null into an empty string.
 */
package com.belsarel.core_lib.service.repository.post

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Social (
    @Json(name = "fbId")
    var fbId: String? = ""
) : Parcelable
