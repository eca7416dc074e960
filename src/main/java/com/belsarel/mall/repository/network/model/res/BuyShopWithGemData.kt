/*
 * Carries two mutable, nullable string fields, each defaulting to an empty string.
 */
package com.belsarel.mall.repository.network.model.res

data class BuyShopWithGemData(
    var transactionNumber: String? = "",
    var orderReferenceNumber: String? = ""
)
