package com.belsarel.mall.repository.model

class OrderData {
    /**
     * Private, so this class only reads it as the last image fallback.
     */
    private var coverImageUrl: String? = null

    private var skuImageUrl: String? = null

    var maxEstimatedDeliveryDays: Int? = null

    var variationImageUrl: String? = null

    var skuId: String? = null

    var currentReturnGroupId: String? = null

    /** Picks the first non-empty image: variation, then SKU, then cover; "/" when none is set. */
    fun getProductImageDisplay(): String {
        // Copied into a local so the smart cast to non-null holds, since a mutable property could
        // change between the check and the return.
        val variationImage = variationImageUrl
        if (!variationImage.isNullOrEmpty()) {
            return variationImage
        }
        val skuImage = skuImageUrl
        if (!skuImage.isNullOrEmpty()) {
            return skuImage
        }
        val coverImage = coverImageUrl
        if (!coverImage.isNullOrEmpty()) {
            return coverImage
        }
        return "/"
    }
}
