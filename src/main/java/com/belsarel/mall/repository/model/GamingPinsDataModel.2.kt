package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamingPinsDataModel(
    var fee: Int? = null,
    var discount: Int? = null,
    var status: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
) : Parcelable {
    /**
     * Body properties are not parcelled or compared in equals; they reset after unparcelling.
     */
    var backgroundColor: Int = 0

    var selected: Boolean = false
}
