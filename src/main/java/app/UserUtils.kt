/*
 * Filters users against the GoldenTicketConstants id and name lists, and converts between User and
 * UserInfo. The two converters mirror each other: missing text becomes "/", missing flags become
 * false and missing counts become 0. Either side can therefore be built from a null source.
 */
package app

import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User

import java.util.Locale

/** Drops every user whose id is on one of the exclusion lists. */
fun List<User>?.withoutExcludedUsers(): List<User> =
    this?.filterNot {
        GoldenTicketConstants.excludedIds.contains(it.id) ||
                GoldenTicketConstants.autoLikeIds.contains(it.id) ||
                GoldenTicketConstants.fakePublisherIds.contains(it.id)
    }?.toMutableList() ?: listOf()

/**
 * True when the id appears in any of the three lists, which are the same lists
 * withoutExcludedUsers filters by.
 */
fun Long?.containsExcludedId(): Boolean =
    this in GoldenTicketConstants.excludedIds ||
            this in GoldenTicketConstants.autoLikeIds ||
            this in GoldenTicketConstants.fakePublisherIds

/**
 * Lowercases with the device's default locale, so a match needs the excludedNames entries to be
 * lowercase.
 */
fun String?.isExcludedName(): Boolean =
    this?.lowercase(Locale.getDefault()) in GoldenTicketConstants.excludedNames

fun User?.toUserInfo() = UserInfo().apply {
    // A null user or id gives the text "null", which toUser turns back into 0 through
    // toLongOrNull.
    id = this@toUserInfo?.id.toString()
    profilePicture = this@toUserInfo?.profilePictureUrl ?: "/"
    fullName = this@toUserInfo?.fullName ?: "/"
    gender = this@toUserInfo?.gender ?: "/"
    username = this@toUserInfo?.username ?: "/"
    phoneNumber = this@toUserInfo?.phoneNumber ?: "/"
    emailAddress = this@toUserInfo?.emailAddress ?: "/"
    isMerchant = this@toUserInfo?.isMerchant ?: false
    isVerified = this@toUserInfo?.isVerified ?: false
    isFollowing = this@toUserInfo?.isFollowing ?: false
    // Counts are Long on both sides.
    follower = this@toUserInfo?.follower?.toLong() ?: 0L
    following = this@toUserInfo?.following?.toLong() ?: 0L
    totalCumulativeLikes = this@toUserInfo?.totalCumulativeLikes ?: 0L
    // Left null for a null user. toUser does not copy it back, so a round trip drops it.
    hasCampaign = this@toUserInfo?.hasCampaign()
}

fun UserInfo?.toUser() = User().apply {
    // Any id that does not parse as a Long, such as "abc", becomes 0.
    id = this@toUser?.id?.toLongOrNull() ?: 0L
    profilePictureUrl = this@toUser?.profilePicture ?: "/"
    fullName = this@toUser?.fullName ?: "/"
    gender = this@toUser?.gender ?: "/"
    username = this@toUser?.username ?: "/"
    phoneNumber = this@toUser?.phoneNumber ?: "/"
    emailAddress = this@toUser?.emailAddress ?: "/"
    isFollowing = this@toUser?.isFollowing ?: false
    isMerchant = this@toUser?.isMerchant ?: false
    isVerified = this@toUser?.isVerified ?: false
    follower = this@toUser?.follower ?: 0L
    following = this@toUser?.following ?: 0L
    totalCumulativeLikes = this@toUser?.totalCumulativeLikes ?: 0L
}

/** The signed-in user's info as the profile tab's User. */
object UserMapper {
    fun map(userInfo: UserInfo?): User = userInfo.toUser()

    /** An explore item's owner as a User (its user details; the campaign is not carried over). */
    fun toUser(owner: o.ExploreOwner): User = owner.userInfo.toUser()
}
