/*
 * Wraps announcement entries in a list defaulting to null, not empty.
 */
package com.belsarel.commons.repository.network.response

data class AnnouncementsResponse(
    val data: List<AnnouncementResult>? = null
)
