/*
 * Holds one live post; postId defaults to null and hostCount to 1.
 */
package com.belsarel.core_lib.live

data class LivePostData(
    val postId: String? = null,
    val postTitle: String? = "",
    val slug: String? = "",
    val postCoverUrl: String? ="",
    val hostCount: Int? = 1
)
