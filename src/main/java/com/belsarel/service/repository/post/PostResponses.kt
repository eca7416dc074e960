package com.belsarel.service.repository.post

import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.service.repository.post.PostFeed

/** The post an upload created. */
data class UploadResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var data: PostFeed? = null
)

/** The home moments strip: a page of moments. */
data class MomentResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<MomentDataModel>? = null
)

/** A repost of postId with the reposter's text. */
data class SharePostData(
    var postId: Long = 0,
    var content: String? = null
)
