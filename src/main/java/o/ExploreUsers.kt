package o

import com.belsarel.explore.data.repository.model.response.ExploreUserResponse

/**
 * The users of an explore list as its pages hold them: each user's details as an explore item's owner gets them
 * ([LiveMapper.mapOwner]) with the campaign the answer carries. The answer has no VIP mark.
 */
fun List<ExploreUserResponse>.toExploreUsers(): List<ExploreUser> = map { ExploreUser(it.toOwnerInfo().userInfo, it.campaign) }

/** The owner of an explore item, from the user the answer names. */
fun ExploreUserResponse.toOwnerInfo(): ExploreOwner = LiveMapper().mapOwner(this)
