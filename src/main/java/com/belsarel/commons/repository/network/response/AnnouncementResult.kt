/*
 * Holds one announcement record whose seven fields are all nullable Strings defaulting to null.
 */
package com.belsarel.commons.repository.network.response

data class AnnouncementResult(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val screenLocation: String? = null
)
