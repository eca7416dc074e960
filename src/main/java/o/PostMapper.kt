package o

import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.networkmodels.Post
import kotlin.jvm.internal.Lambda

/**
 * Media contents go through MediaContentListMapper, so a null media list becomes empty.
 */
internal object PostMapper : Lambda<CampaignPost>(1), Function1<Post, CampaignPost> {
    override fun invoke(post: Post): CampaignPost {
        // invoke post mapper on provider with post
        return DataModelMapper.mapPost(post, MediaContentListMapper)
    }
}
