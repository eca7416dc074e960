package common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R

/**
 * A user's card on the host's screen: the name, with "Message" (opens the comment input) and
 * "More" (the user menu).
 */
class UserProfileDialog : DialogFragment() {

    companion object {
        val TAG: String = UserProfileDialog::class.java.name

        fun show(fragmentManager: FragmentManager, userInfo: UserInfo, onMessageClick: () -> Unit, onMoreClick: () -> Unit) {
            val d = UserProfileDialog()
            d.userInfo = userInfo
            d.onMessageClick = onMessageClick
            d.onMoreClick = onMoreClick
            d.show(fragmentManager, TAG)
        }
    }

    private var userInfo: UserInfo? = null
    private var onMessageClick: () -> Unit = {}
    private var onMoreClick: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(userInfo?.username)
            .setPositiveButton(R.string.live_profile_message) { _, _ -> onMessageClick() }
            .setNeutralButton(R.string.live_profile_more) { _, _ -> onMoreClick() }
            .create()
}
