package com.belsarel.mall.repository.model

import android.os.Parcelable
import java.io.Serializable

/**
 * Implements Parcelable without writeToParcel, describeContents or a CREATOR shown; all fields are
 * nullable strings except quantity.
 */
class OrderedProduct : Serializable, Parcelable {

    var productLength: String? = null

    var productHeight: String? = null

    var productWidth: String? = null

    var productWeight: String? = null

    var skuId : String? = null

    var skuCode: String? = null

    /**
     * Null means no quantity was set; zero is a separate value.
     */
    var quantity : Int? = null

    var skuDistributorPrice: String? = null


}
