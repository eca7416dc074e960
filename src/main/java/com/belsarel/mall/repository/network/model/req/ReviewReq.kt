/*
 * Groups one review's fields for an order's product into a data class with value equality and
 * copy.
 */
package com.belsarel.mall.repository.network.model.req

/**
 * Only attachmentUrls has a default (an empty list), so callers may omit it but must pass every
 * other field.
 */
data class ReviewReq(
    val userId: String,
    val username: String,
    val orderReferenceNumber: String,
    val productId: String,
    val rating: Double,
    val feedback: String,
    val tags: List<String>,
    val isAnonymous: Boolean,
    val attachmentUrls: List<String> = emptyList()
)
