/*
 * Holds one page of explore post feed items, with status fields and a flag for more pages.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.service.repository.post.PostFeed

/**
 * Every field is nullable and has a default, so an instance can be built with no arguments.
 */
data class ExplorablePostResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",

    var hasMorePages: Boolean? = false,
    var data: List<PostFeed>? = null
){
}
