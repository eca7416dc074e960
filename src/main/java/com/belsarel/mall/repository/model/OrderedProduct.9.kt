package com.belsarel.mall.repository.model

import android.os.Parcelable
import java.io.Serializable

class OrderedProduct : Serializable, Parcelable {

    private var coverImageUrl: String? = null

    private var variationImageUrl: String? = null

    private var skuImageUrl: String? = null

    private var skuLykaPrice: Double? = null

    /**
     * Picks the first non-empty image in the order variation, SKU, cover; if all three are null or
     * empty it returns "/" rather than null.
     */
    fun getGroceryProductImageDisplay(): String {
        return if (!this.variationImageUrl.isNullOrEmpty()) {
            this.variationImageUrl!!
        } else if (!this.skuImageUrl.isNullOrEmpty()) {
            this.skuImageUrl!!
        } else if (!this.coverImageUrl.isNullOrEmpty()) {
            this.coverImageUrl!!
        } else {
            "/"
        }
    }

    /**
     * A null price counts as 0.0.
     */
    val totalPrice: Double
        get() = this.skuLykaPrice ?: 0.0
}
