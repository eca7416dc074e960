package o

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.belsarel.core_lib.model.User

fun String.isLong(): Boolean = toLongOrNull() != null

fun Double.toFormattedAmount(): String = NumberFormatter.formatAmount(this)

fun ImageView.loadAvatar(user: User) = AvatarLoader.load(this, user)

fun View.onSingleClick(block: () -> Unit) = doOnClick(block)

fun EditText.afterTextChanged(block: (String?) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = block(s?.toString())
})

/** A user's wallet can take gems once it is activated. */
fun User.isWalletAvailable(): Boolean = isWalletActivated

/** A looked-up recipient whose wallet is not activated; typed text is looked up first. */
fun Any?.isWalletUnavailable(): Boolean = this is User && !isWalletAvailable()

/** Usernames have at least 6 characters (the sign-up rule). */
fun String.isInvalidUsername(): Boolean = trim().length < 6

/** Stretches a dialog's window across the screen, as BaseDialog does when it starts. */
fun DialogFragment.setupDialogWindow() {
    dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
}

fun DialogFragment.adjustWindow() = setupDialogWindow()

fun log(message: String) = AppLogger.debug("general", message)

/** Keeps at most [digitsBeforeZero] digits before the point and [digitsAfterZero] after it. */
class DecimalDigitsInputFilter(private val digitsBeforeZero: Int, private val digitsAfterZero: Int) : InputFilter {
    private val pattern = Regex("[0-9]{0,$digitsBeforeZero}(\\.[0-9]{0,$digitsAfterZero})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (pattern.matches(result)) null else ""
    }
}

/**
 * The send dialog's pickers: the friend list (SelectUserActivity) and the QR scanner. The friend list opens for request 1008
 * from the send dialog shown on the host, whose onActivityResult takes the picked user.
 */
object WalletNavigator {
    @Suppress("DEPRECATION")
    fun startFriendList(context: Context) {
        val intent = android.content.Intent(context, SelectUserActivity::class.java)
        val dialog = (context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it is GemSendDialog && it.isAdded }
        if (dialog != null) dialog.startActivityForResult(intent, 1008) else context.startActivity(intent)
    }

    fun startScanQr(context: Context) = app.QrScannerActivity.start(context)
}

/** A screen that hosts the send dialog alone and closes with it (app.ExternalSendGemActivity's role). */
interface GemSendActivity

fun DialogFragment.setupWindow() = setupDialogWindow()

/** The signed-in user a payment request names: the session's saved user. */
fun UserSession.Companion.fetchCurrentUser(callback: (Boolean, User) -> Unit) = callback(true, UserSession.getUser())
