/*
 * Pairs a reason with additional remarks; either may be null.
 */
package com.belsarel.mall.repository.network.model.req

/**
 * Equality and copy compare both fields.
 */
data class CancelRemark(
    var reason: String?,
    var additionalRemarks: String?
)
