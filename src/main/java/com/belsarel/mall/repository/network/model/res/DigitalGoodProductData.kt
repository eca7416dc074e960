package com.belsarel.mall.repository.network.model.res

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A prepaid-load product of a telco (vendor); selected marks the one picked in the list. */
@Parcelize
data class DigitalGoodProductData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "vendor") val vendor: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "productCode") val productCode: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "details") val details: String? = null,
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "serviceId") val serviceId: String? = null,
    @Json(name = "fee") val fee: Double? = null,
    @Json(name = "discount") val discount: Double? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null
) : Parcelable {
    @IgnoredOnParcel
    var selected: Boolean = false
}
