/*
 * Holds one gaming pin product's catalog fields plus UI selection state, and can be passed between
 * Android components as a Parcelable.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only constructor properties, so body fields reset to defaults after
 * unparceling.
 */
@Parcelize
data class GamingPinsDataModel(
    var id: String = "",
    var vendor: String? = null,
    var imageUrl: String? = null,
    var type: String? = null,
    var productCode: String? = null,
    var description: String? = null,
    var details: String? = null,
    var amount: Int = 0,
    var serviceId: String? = null,
    var fee: Int? = 0,
    var discount: Int? = 0,
    var status: String? = "INACTIVE",
    var createdAt: String? = null,
    var updatedAt: String? = null
) : Parcelable {
    // UI state, not part of the constructor
    var selected: Boolean = false
    /**
     * Like selected, it is left out of equals, hashCode and copy.
     */
    var backgroundColor: Int = 0
}
