package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so Kotlin also generates a no-arg constructor; fee and discount
 * stay null when absent, unlike amount's zero.
 */
@Parcelize
data class GamingPinsDataModel(
    var id: String = "",
    var vendor: String = "",
    var imageUrl: String = "",
    var type: String = "",
    var productCode: String = "",
    var description: String = "",
    var details: String = "",
    var amount: Int = 0,
    var serviceId: String = "",
    var fee: Int? = null,
    var discount: Int? = null,
    var status: String = "",
    var createdAt: String = "",
    var updatedAt: String = ""
) : Parcelable
