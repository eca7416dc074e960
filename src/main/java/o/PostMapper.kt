/*
 * Converts posts between three models. PostMapper turns a network Post into a CampaignPost through
 * DataModelMapper, giving it MediaContentListMapper for the media. Two extension functions copy a
 * core-library Post to a CampaignPost and back, rebuilding each media item field by field in the
 * same order.
 */
package o

import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.networkmodels.Post
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post as CorePost
import kotlin.jvm.internal.Lambda

internal object PostMapper : Lambda<CampaignPost>(1), Function1<Post, CampaignPost> {
    override fun invoke(post: Post): CampaignPost {
        // invoke post mapper on provider with post
        return DataModelMapper.mapPost(post, MediaContentListMapper)
    }
}

fun CorePost.toCampaignPost(): CampaignPost {
    val mediaContents = this.postMedia.map {
        CampaignMediaContent(
            it.id, it.type, it.tags, it.width, it.height, it.path, it.thumbnail,
            it.videoClipUrl, it.isStreaming, it.streamingUrl, it.videoThumbnailUrl
        )
    }
    // The four unnamed positional arguments fill the CampaignPost values that a core Post does not
    // carry with zeros. Because toPost does not copy them, a round trip brings them back as zero.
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

fun CampaignPost.toPost(): CorePost {
    val mediaContents = this.mediaContents.map {
        // These arguments are positional, so their order must match the MediaContent constructor,
        // just as it must match CampaignMediaContent above.
        MediaContent(
            it.id, it.type, it.tags, it.width, it.height, it.path, it.thumbnail,
            it.videoClipUrl, it.isStreaming, it.streamingUrl, it.videoThumbnailUrl
        )
    }
    return CorePost(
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
