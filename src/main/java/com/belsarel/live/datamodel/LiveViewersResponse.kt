/*
 * Pairs a list of viewers with its meta; both default to null.
 */
package com.belsarel.live.datamodel

data class LiveViewersResponse(
        val data: List<LiveViewer>? = null,
        val meta: LiveViewerMeta? = null
)
