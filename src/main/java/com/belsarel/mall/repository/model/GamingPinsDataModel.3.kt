package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamingPinsDataModel(
    val id: String? = null,
    val vendor: String? = null,
    val imageUrl: String? = null,
    val type: String? = null,
    val productCode: String? = null,
    val description: String? = null,
    val details: String? = null,
    val amount: Int = 0,
    val serviceId: String? = null,
    val fee: Int? = null,
    val discount: Int? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
) : Parcelable
