/*
 * Holds a review's transaction number, user name and review ID, each nullable and defaulting to
 * empty.
 */
package com.belsarel.mall.repository.network.model.res

data class RateProductData (
    var transactionNumber: String? = "",
    var userName: String? = "",
    var reviewId: String? = ""
)
