/*
 * Pairs LiveMediaUploadMeta with a mutable list of LiveMediaUploadData, defaulting to empty meta
 * and an empty list rather than null.
 */
package com.belsarel.live.datamodel

data class LiveMediaUploadRes(
    var meta: LiveMediaUploadMeta? = LiveMediaUploadMeta(),
    var data: MutableList<LiveMediaUploadData>? = mutableListOf(),
)
