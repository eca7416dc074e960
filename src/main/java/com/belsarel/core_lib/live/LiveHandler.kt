/*
 * Declares how to open a live screen and fetch a user's stream data.
 */
package com.belsarel.core_lib.live

import android.content.Context
import io.reactivex.Single

interface LiveHandler {
    /**
     * Callers may omit position, which then defaults to 0; hostCount may be null.
     */
    fun startLiveActivity(
        context: Context,
        postId: String,
        postTitle: String,
        slug: String,
        postCoverUrl: String,
        hostCount: Int?,
        position: Int = 0
    )
    fun fetchStreamingData(userId: Long): Single<LivePostData>
}
