/*
 * Bundles a client id and category with a nullable list of LiveMediaUploadFile entries, all null
 * by default.
 */
package com.belsarel.live.datamodel

data class LiveMediaUploadReq(
    var clientId: String? = null,
    var category: String? = null,
    var files: List<LiveMediaUploadFile>? = null,
)
