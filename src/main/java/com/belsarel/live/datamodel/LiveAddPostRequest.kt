/*
 * Holds the fields of a live post request, each mutable and nullable; device, streamer count and
 * media tags get non-null defaults, and the rest default to null.
 */
package com.belsarel.live.datamodel

data class LiveAddPostRequest(
    var device: LiveAddPostDevice? = LiveAddPostDevice(),
    var content: String? = null,
    var title: String? = null,
    var streamType: String? = null,
    var streamKey: String? = null,
    var streamerCount: Int? = 1,
    var mediaTags: String? = "[[]]",
    var files: List<LiveAddPostFiles>? = null,
    var hashtags: String? = null,
    var googlePlaceId: String? = null,
    var formattedAddress: String? = null,
    var locationName: String? = null,
)
