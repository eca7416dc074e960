/*
 * Pairs a numeric id with its tags, stored as one string.
 */
package com.belsarel.service.repository.post

/**
 * Both fields are mutable; tags may be null and defaults to "[]".
 */
data class MediaTags(
    var id: Long = 0L,
    var tags: String? = "[]"
)
