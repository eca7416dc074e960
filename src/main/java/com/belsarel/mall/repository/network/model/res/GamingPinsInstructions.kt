package com.belsarel.mall.repository.network.model.res

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** How to redeem a gaming pin: steps, each a picture with a description and a link. */
@Parcelize
data class GamingPinsInstructions(
    @Json(name = "steps") val steps: List<GamingPinsInstructionStep>? = null
) : Parcelable

@Parcelize
data class GamingPinsInstructionStep(
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "link") val link: String? = null
) : Parcelable
