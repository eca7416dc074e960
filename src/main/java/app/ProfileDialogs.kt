package app

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.lib.base.LykaBaseApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import o.AccountRepository
import o.InsufficientBalanceDialogFragment
import o.WebViewDialog

/**
 * Asks to follow a user (one found by a scanned QR) and follows them: the listener hears of the
 * follow, or of a balance too low for it (a follow that costs gems, the answer's count).
 */
class FollowDialog : DialogFragment() {

    interface Listener {
        fun onFollowSuccess(userDataModel: User)
        fun onInsufficientBalance(amount: Double, userDataModel: User)
    }

    private var user: User = User()
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(user.fullName ?: user.username)
            .setMessage(getString(R.string.profile_follow_user_question, user.username ?: ""))
            .setPositiveButton(R.string.profile_follow) { _, _ -> follow() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    private fun follow() {
        val followed = user
        val callback = listener
        AccountRepository.getInstance().followUserResource(FollowUserData(userId = followed.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                val response = it.data
                when {
                    it.isSuccess() && response?.status == true -> callback?.onFollowSuccess(followed)
                    response?.statusCode == 402 -> callback?.onInsufficientBalance((response.count ?: 0).toDouble(), followed)
                    else -> AppLogger.error(TAG, it.message ?: response?.message)
                }
            }, { AppLogger.error(TAG, "follow ${followed.id}", it) })
    }

    companion object {
        private const val TAG = "FollowDialog"

        fun newInstance(user: User, listener: Listener) = FollowDialog().apply {
            this.user = user
            this.listener = listener
        }

        fun dialogTag() = TAG
    }
}

/** Too few gems to follow [username] for [amount]: the wallet's dialog, whose buy button opens the wallet. */
object InsufficientBalanceDialog {
    fun show(fragmentManager: FragmentManager, amount: String, username: String) {
        AppLogger.debug("InsufficientBalanceDialog", "following $username needs $amount")
        InsufficientBalanceDialogFragment.show(fragmentManager, true, object : InsufficientBalanceDialogFragment.BuyListener {
            override fun onBuy() {
                // The wallet opens from the dialog's own screen.
                fragmentManager.fragments.filterIsInstance<InsufficientBalanceDialogFragment>().firstOrNull()?.context
                    ?.let { Navigator.openWallet(it) }
            }
        })
    }
}

/** The gems a user receives: the wallet QR dialog. */
object ReceivedGemsDialog {
    fun show(fragmentManager: FragmentManager, user: User) = GemsReceiveDialog.show(fragmentManager, user)
}

/** A profile's website, in the app's web page dialog. */
object WebsiteDialog {
    fun newInstance(url: String): WebViewDialog = WebViewDialog.newInstance(url)

    fun dialogTag(): String = WebViewDialog.TAG
}

/**
 * What a circle button of the profile holds (shop, vault, music, wish list, live, shout-out): on
 * one's own profile its contents are locked until set up; on another's, they are the user's.
 */
class CircleButtonDialog : DialogFragment() {

    private var callerButton: CircleButtonType = CircleButtonType.SHOP
    private var areContentsLocked = false
    private var userName = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(callerButton.feature)
            .setMessage(
                if (areContentsLocked) getString(R.string.profile_circle_button_locked)
                else getString(R.string.profile_circle_button_empty, userName)
            )
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance(callerButton: CircleButtonType, areContentsLocked: Boolean, userName: String) =
            CircleButtonDialog().apply {
                this.callerButton = callerButton
                this.areContentsLocked = areContentsLocked
                this.userName = userName
            }
    }
}

/** Asks a visitor to log in first; logging in starts from the launcher. */
object LoginPrompt {
    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.profile_login_required)
            .setPositiveButton(R.string.profile_login) { _, _ -> Navigator.openLauncher(context, "login") }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** Asks for the referrer's short name a gift is sent through. */
class ReferrerDialog : DialogFragment() {

    private var onReferrer: (String) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_referrer_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                input.text.toString().trim().takeIf { it.isNotEmpty() }?.let {
                    ReferrerStore.save(it)
                    onReferrer(it)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(onReferrer: (String) -> Unit) = ReferrerDialog().apply { this.onReferrer = onReferrer }

        fun dialogTag() = "ReferrerDialog"
    }
}

/** The referrer the signed-in user named for gifts (kept once named). */
object ReferrerStore {
    private fun prefs() = LykaBaseApplication.getAppContext().getSharedPreferences("referrer", Context.MODE_PRIVATE)

    fun shortName(): String? = prefs().getString("shortName", null)

    fun save(shortName: String) = prefs().edit().putString("shortName", shortName).apply()
}

/** Sends a user a gift of gems through the named (or the kept) referrer: the gems are sent from the wallet. */
class SendGiftDialog : DialogFragment() {

    private var user: User = User()
    private var referrerShortName: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_send_gift)
            .setMessage(getString(R.string.profile_send_gift_to, user.username ?: "", referrerShortName ?: ReferrerStore.shortName() ?: ""))
            .setPositiveButton(R.string.profile_send_gift) { _, _ -> Navigator.openWallet(requireContext()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        fun newInstance(UserDataModel: User, referrerShortName: String? = null) = SendGiftDialog().apply {
            user = UserDataModel
            this.referrerShortName = referrerShortName
        }

        fun dialogTag() = "SendGiftDialog"
    }
}

/** The viewer of a profile's posts from the tapped one on (the post screen, by class name). */
object PostViewerActivity {
    fun createIntent(
        context: Context, screen: String, title: String, posts: List<Post>, startPosition: Int,
        page: Long, pageSize: Int, category: Category?
    ): Intent = Intent().setClassName(context, "app.PostDetailActivity")
        .putExtra("postId", posts.getOrNull(startPosition)?.id ?: 0L)
        .putExtra("screen", screen)
        .putExtra("title", title)
        .putExtra("page", page)
        .putExtra("pageSize", pageSize)
        .putExtra("category", category?.name)
}
