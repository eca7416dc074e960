package app

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.belsarel.core_lib.model.User
import com.belsarel.live.datamodel.LiveProfile
import o.LiveStreamManager
import o.UnfollowDialogFragment
import o.UpdateCallback

/**
 * The live profile sheet's follow button (LiveStreamManager's profile updater, registered at start): the app's follow
 * dialogs on the profile's user, the group picker ([FollowUserDialogFragment]) to follow, the unfollow confirmation
 * ([UnfollowDialogFragment]) when already followed; the sheet gets the profile back with the new follow state.
 */
class LiveProfileUpdater : LiveStreamManager.ProfileUpdater {

    override fun update(profile: LiveProfile, callback: UpdateCallback, context: Context, fragmentManager: FragmentManager) {
        val user = User(id = profile.id ?: 0L, username = profile.userName, fullName = profile.fullName, profilePictureUrl = profile.profilePictureUrl,
            isFollowing = profile.isFollowing == true, isMerchant = profile.isMerchant == true, isVerified = profile.isVerified == true)
        if (user.isFollowing) {
            UnfollowDialogFragment.show(context, fragmentManager, user, object : UnfollowDialogFragment.UnfollowCallback {
                override fun onResult(success: Boolean, message: String, user: User) = callback.onUpdated(profile.copy(isFollowing = user.isFollowing))
            })
        } else {
            FollowUserDialogFragment.newInstance(user, object : FollowUserDialogFragment.OnFollowCallback {
                override fun onFollowed(user: User) = callback.onUpdated(profile.copy(isFollowing = true))

                override fun onGroupAssigned(groupId: Double, user: User) = onFollowed(user)
            }).show(fragmentManager, FollowUserDialogFragment.tag())
        }
    }
}
