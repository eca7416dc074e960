package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// equals() compares every field of the model with the other instance.
@Parcelize
data class GamingPinsDataModel(
    var id: String? = null,
    var vendor: String? = null,
    var imageUrl: String? = null,
    var type: String? = null,
    var productCode: String? = null,
    var description: String? = null,
    var details: String? = null,
    var amount: Int = 0,
    var serviceId: String? = null,
    var fee: Int? = null,
    var discount: Int? = null,
    var status: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null
) : Parcelable
