package com.belsarel.mall.repository.model

import android.os.Parcelable
import java.io.Serializable

/**
 * Every field starts null and stays null until assigned, so readers must handle null.
 */
class OrderedProduct : Serializable, Parcelable {

    var id: String? = null

    var orderId: String? = null

    var productId: String? = null

    var coverImageUrl: String? = null

    var productCode: String? = null

    var productName: String? = null

    var productBrand: String? = null
}
