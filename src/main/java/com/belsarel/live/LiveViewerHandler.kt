package com.belsarel.live

import android.content.Context
import com.belsarel.core_lib.live.LiveHandler
import com.belsarel.core_lib.live.LivePostData
import com.belsarel.live.di.ServiceModule
import com.belsarel.live.ui.viewer.LivePostDetails
import io.reactivex.Single
import o.StreamViewerActivity

/**
 * The live module's side of the core library's live handler (the profile's live ring): whether a
 * user is live now, as their live post, and opening that live in the viewer.
 */
object LiveViewerHandler : LiveHandler {

    override fun startLiveActivity(
        context: Context,
        postId: String,
        postTitle: String,
        slug: String,
        postCoverUrl: String,
        hostCount: Int?,
        position: Int
    ) {
        val details = LivePostDetails(id = postId, title = postTitle, slug = slug, mediaPath = postCoverUrl, streamerCount = hostCount)
        StreamViewerActivity.start(context, listOf(details), position)
    }

    /** A user who is not live gives a post with no id. */
    override fun fetchStreamingData(userId: Long): Single<LivePostData> =
        ServiceModule().viewerService().getIsStreaming(userId).map { response ->
            val live = response.body()?.data
            LivePostData(
                postId = live?.id,
                postTitle = live?.title,
                slug = live?.streamKey,
                postCoverUrl = live?.mediaContents?.firstOrNull()?.thumbnail,
                hostCount = live?.streamerCount
            )
        }
}
