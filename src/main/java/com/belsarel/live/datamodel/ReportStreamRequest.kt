/*
 * Carries a live stream id and reason text, both defaulting to empty strings.
 */
package com.belsarel.live.datamodel

data class ReportStreamRequest (
    var liveStreamId: String? = "",
    var reason: String? = "",
)
