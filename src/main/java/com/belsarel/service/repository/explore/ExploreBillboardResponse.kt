package com.belsarel.service.repository.explore

import com.belsarel.core_lib.service.repository.post.PostFeed

/**
 * A page of an explore billboard section: the billboard posts and the response meta.
 */
data class ExploreBillboardResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var meta: ExploreBillboardMeta? = null,
    var data: List<PostFeed>? = null
)
