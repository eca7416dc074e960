/*
 * Converts explore live responses, whose fields are all nullable, into ExploreLive models with
 * non-null fields. map applies toLiveEntry to each response, and toLiveEntry calls mapMedia for
 * each media item and mapOwner for the owner.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.explore.data.repository.model.response.ExploreLiveMediaResponse
import com.belsarel.explore.data.repository.model.response.ExploreLiveResponse
import com.belsarel.explore.data.repository.model.response.ExploreUserResponse

class LiveMapper {
    fun map(data: List<ExploreLiveResponse>): List<ExploreLive> {
        return data.map {
            toLiveEntry(it)
        }
    }

    fun toLiveEntry(item: ExploreLiveResponse): ExploreLive {
        // A missing field becomes an empty string, 0 or false, and a missing media list becomes an
        // empty list. Only the first entry of the owner list is used, and an absent or empty owner
        // list gives a default ExploreOwner().
        return ExploreLive(
                item.id ?: "",
                item.title ?: "",
                item.content ?: "",
                item.streamType ?: "",
                item.streamKey ?: "",
                item.streamerCount ?: 0,
                item.viewsCount ?: 0,
                item.status ?: "",
                item.isRated ?: false,
                item.mediaContents?.map { liveMedia ->
                    mapMedia(liveMedia)
                } ?: emptyList(),
                item.owner?.firstOrNull()?.let { user ->
                    mapOwner(user)
                } ?: ExploreOwner())
    }

    /**
     * Copies each media field, putting 0L, 0, "" or false in place of null.
     */
    private fun mapMedia(it: ExploreLiveMediaResponse): ExploreLiveMedia {
        return ExploreLiveMedia(
            it.id ?: 0L,
            it.type ?: "",
            it.tags ?: "",
            it.width ?: 0,
            it.height ?: 0,
            it.url ?: "",
            it.thumbnail ?: "",
            it.videoClipUrl ?: "",
            it.isStreaming ?: false,
            it.streamingUrl ?: "",
            it.videoThumbnailUrl ?: ""
        )
    }

    /**
     * Builds UserInfo from the user response and adds campaign info when there is any. Missing
     * flags default to false, and missing text fields default to "".
     */
    internal fun mapOwner(it: ExploreUserResponse): ExploreOwner {
        val info = UserInfo(
            it.id.toString(),
            it.fbId ?: "",
            it.profilePictureUrl ?: "",
            it.fullName ?: "",
            username = when {
                // A non-empty username wins over userName. For example, username "" with userName
                // "abc" gives "abc", and if both are missing the result is "".
                !it.username.isNullOrEmpty() -> it.username!!
                else -> it.userName ?: ""
            },
            /**
             * Use [it.isFollowing] property data  to set [UserInfo.isFollowing] property
             */
            isFollowing = it.isFollowing ?: false,
            isMerchant = it.isMerchant ?: false,
            isVerified = it.isVerified ?: false
        )

        // Campaign info is null when the response has no campaign.
        val campaignInfo = it.campaign?.let { useCampaignInfo ->
            useCampaignInfo.toCampaignItem()
        }

        return ExploreOwner(
            info,
            campaignInfo
        )
    }
}
