package o

import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post

/**
 * Fields Post does not carry are filled with zero defaults in the four positional arguments.
 */
fun Post.toCampaignPost(): CampaignPost {
    val mediaContents = this.postMedia.map {
        CampaignMediaContent(
            it.id, it.type, it.tags, it.width, it.height, it.path, it.thumbnail,
            it.videoClipUrl, it.isStreaming, it.streamingUrl, it.videoThumbnailUrl
        )
    }
    return CampaignPost(
        id = this.id,
        parentId = this.parentId,
        title = this.title,
        content = this.content,
        rateSent = this.rateSent,
        commentCount = this.commentCount,
        rateCount = this.rateCount,
        rePostCount = this.rePostCount,
        0,
        0,
        0.0,
        0,
        mediaContents = mediaContents
    )
}

/**
 * Round trips drop the four zero-filled CampaignPost fields, since Post has no slot for them.
 */
fun CampaignPost.toPost(): Post {
    val mediaContents = this.mediaContents.map {
        MediaContent(
            it.id, it.type, it.tags, it.width, it.height, it.path, it.thumbnail,
            it.videoClipUrl, it.isStreaming, it.streamingUrl, it.videoThumbnailUrl
        )
    }
    return Post(
        id = this.id,
        parentId = this.parentId,
        title = this.title,
        content = this.content,
        rateSent = this.rateSent,
        commentCount = this.commentCount,
        rateCount = this.rateCount,
        rePostCount = this.rePostCount,
        postMedia = mediaContents
    )
}
