package app

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User
import com.belsarel.live.datamodel.LiveProfile
import com.belsarel.live.datamodel.LiveRankingsUser
import o.ChatOpener
import o.GemSendDialog
import o.LiveProfileDialogFragment
import o.LiveStreamManager

/**
 * The app's screens the live part opens (LiveStreamManager's navigator and the rankings' user handler, registered at
 * start): a ranked user's profile ([Navigator.openProfile]), the live profile sheet, the chats ([ChatOpener]), the
 * send-gem dialog and the post add-on steps the create form reads back (the categories under 1002, the place under
 * 1004). The app holds no voice or video call service, so the two calls do nothing.
 */
class LiveScreens : LiveStreamManager.Navigator, LiveStreamManager.UserHandler {

    override fun openProfile(activity: AppCompatActivity, user: LiveRankingsUser, flags: Int) =
        Navigator.openProfile(activity, User(id = user.id?.toLongOrNull() ?: 0L, username = user.username, fullName = user.fullName,
            profilePictureUrl = user.profilePictureUrl, fbId = user.fbId, isMerchant = user.isMerchant == true, isVerified = user.isVerified == true))

    override fun openUser(activity: AppCompatActivity, user: LiveRankingsUser) = openProfile(activity, user)

    /** The sheet reads the streaming form of the id, which the hidden codec gives (a tap stops there). */
    override fun showProfileDialog(activity: AppCompatActivity, user: LiveRankingsUser) =
        LiveProfileDialogFragment.show(activity.supportFragmentManager, UserInfo(id = LiveStreamManager.idCodec.encode(user.id),
            username = user.username ?: "", fullName = user.fullName ?: "", profilePicture = user.profilePictureUrl ?: "",
            isMerchant = user.isMerchant == true, isVerified = user.isVerified == true))

    override fun openChat(activity: Activity, profile: UserInfo, flags: Int) = ChatOpener(activity).open()

    override fun startVoiceCall(activity: Activity, profile: UserInfo) {
        // No call service in the app.
    }

    override fun startVideoCall(activity: Activity, profile: UserInfo) {
        // No call service in the app.
    }

    override fun sendGem(fragmentManager: FragmentManager, profile: LiveProfile) =
        GemSendDialog.newInstance(User(id = profile.id ?: 0L, username = profile.userName, fullName = profile.fullName,
            profilePictureUrl = profile.profilePictureUrl, isMerchant = profile.isMerchant == true, isVerified = profile.isVerified == true))
            .show(fragmentManager, GemSendDialog.tag)

    override fun openTagPicker(fragment: Fragment, selectedTags: List<String>) =
        openStep(fragment, "category", 1002) { putStringArrayListExtra("categories", ArrayList(selectedTags)) }

    override fun openLocationPicker(fragment: Fragment) = openStep(fragment, "location", 1004) {}

    @Suppress("DEPRECATION")
    private fun openStep(fragment: Fragment, tag: String, requestCode: Int, extras: Intent.() -> Unit) =
        fragment.startActivityForResult(Intent(fragment.requireContext(), PostAddonActivity::class.java).putExtra("tag", tag).apply(extras), requestCode)
}
