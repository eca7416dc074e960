package com.belsarel.service.repository.explore

import com.belsarel.service.repository.post.LivePost

/**
 * A page of an explore live section: the live posts and the response meta.
 */
data class ExplorableLiveResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var meta: ExploreLiveMeta? = null,
    var data: List<LivePost>? = null
)
