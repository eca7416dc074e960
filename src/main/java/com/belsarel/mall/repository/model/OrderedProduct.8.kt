package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderedProduct(
        var productId: Int?,
        var productTitle: String?,
        @SerializedName("note")
        var productNote: String?,
        var transactionProductId: Int?,
        var skuImageUrl: String?,
        var skuId: Int,
        var quantity: Int,
        var maxQty: Int,
        private var variationImageUrl: String?,
        @SerializedName("skuId")
        var originalSkuId: Int?,
        @SerializedName("quantity")
        var originalQty: Int,
        var isEditable: Boolean?,
        var transactionDetailId: Int?,
        private var coverImageUrl: String?,
        private var variationOptions: MutableList<VariationOptions>?,
        private var skuVariationOptions: MutableList<VariationOptions>?
) : Parcelable, Serializable {

    // Picks the first non-empty image: variation, SKU, first variation option,
    // first SKU variation option, cover; falls back to "/".
    fun getProductImageDisplay() = variationImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: skuImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: variationOptions?.takeIf {
        // Only the first option is checked. If its image is null or empty, the chain moves to the
        // next source instead of trying later options.
        it.isNotEmpty()
    }?.firstOrNull()?.variationOptionImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: skuVariationOptions?.takeIf {
        it.isNotEmpty()
    }?.firstOrNull()?.variationOptionImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: coverImageUrl?.takeIf {
        it.isNotEmpty()
    } ?: "/"

}
