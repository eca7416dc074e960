package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.explore.data.repository.model.response.ExploreUserResponse

/**
 * The users of an explore user list as its pages hold them: each user's details (the user name, or the older `userName` when it
 * is empty; a missing id reads "null", as the live owners' mapping gives it) with the campaign it carries. The answer has no VIP mark.
 */
fun List<ExploreUserResponse>.toExploreUsers(): List<ExploreUser> = map {
    ExploreUser(
        UserInfo(
            id = it.id.toString(),
            fbId = it.fbId.orEmpty(),
            profilePicture = it.profilePictureUrl.orEmpty(),
            fullName = it.fullName.orEmpty(),
            username = if (!it.username.isNullOrEmpty()) it.username.orEmpty() else it.userName.orEmpty(),
            isMerchant = it.isMerchant == true,
            isVerified = it.isVerified == true,
            isFollowing = it.isFollowing
        ),
        it.campaign
    )
}
