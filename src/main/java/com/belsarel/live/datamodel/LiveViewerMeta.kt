/*
 * Carries status code, next-page flag and count beside a viewer list.
 */
package com.belsarel.live.datamodel

data class LiveViewerMeta(
        val statusCode: Int?,
        val hasNextPage: Boolean?,
        val count: Int?
)
