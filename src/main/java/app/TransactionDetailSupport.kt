package app

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.model.Group
import com.belsarel.R
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.User
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import com.belsarel.service.storage.model.TransactionLogs
import o.AmountFormatter
import o.ChatOpener
import o.ConfirmationDialog
import o.GemSendDialog
import o.TextViewBinder
import o.formatPairName
import o.isDebit

// The transaction detail screen (TransactionDetailActivity) and its fragments, under the names they use.
typealias TransactionActivity = TransactionDetailActivity
typealias HostActivity = TransactionDetailActivity
typealias TransactionDetailsViewModel = o.WalletViewModel
typealias WalletTransactionViewModel = o.WalletViewModel
typealias TransactionLogAdapter = EncashmentLogAdapter
typealias TransactionLogsAdapter = EncashmentLogAdapter
typealias VideoPlayerManager = o.VideoPlayerManager
typealias PlayerHelper = o.VideoPlayerManager
typealias MessageDialog = ConfirmationDialog
// The cash-out cancel's confirm (as EncashmentHistoryActivity and WalletEncashmentDetailsFragment show it), under the name
// the wallet home's compiled lambdas give it (app/VerifyEncashmentAction.kt, app/DismissDialogAction.kt).
typealias TransactionDialog = ConfirmationDialog
typealias ClipboardUtil = ClipboardHelper
typealias SendGemDialog = GemSendDialog
typealias SendDialog = GemSendDialog
typealias WalletTransferDialog = GemSendDialog
typealias UserActionsDialog = GemSendDialog
typealias SendGemSuccessDialog = o.GemSentSuccessfulDialog
typealias SendGemErrorDialog = o.GemErrorDialog
typealias SendOptionDialog = SendMessageDialog
typealias IdActivationDialog = SendMessageDialog
typealias ReasonDialog = SendMessageDialog
typealias ChatNavigator = ChatLauncher
typealias MessageNavigator = ChatLauncher
typealias ContactDialog = ChatLauncher
typealias SendPreference = WalletSettings
typealias WalletPreferences = WalletSettings
typealias ProgressDialogHelper = LoadingDialog
typealias GroupListAdapter = o.GroupAdapter
typealias PagingScrollListener = o.EndlessScrollListener
typealias HorizontalPagingScrollListener = GroupScrollListener
typealias AmountFormatter = o.AmountFormatter
typealias AvatarLoader = o.AvatarLoader
typealias CountryFlagLoader = o.CountryFlagLoader

/** A screen that takes the user picked from a list (the send-gem pickers). */
interface UserSelectHost {
    fun onUserPicked(user: User)
}

/** Users to pick from, as the following list shows them (avatar, username, name); a tap hands the user to [listener]. */
open class UserListAdapter(context: Context, private val listener: Listener) : o.ListAdapter<User>(context) {
    interface Listener {
        fun onUserSelected(user: User)
    }

    fun replace(users: List<User>) = setItems(users)

    fun append(users: List<User>) = addItems(users)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        o.ListAdapter.ViewHolder(inflateView(parent, R.layout.adapter_general_user))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = getItem(position)
        o.AvatarLoader.load(holder.itemView.findViewById(R.id.imageCIV), user)
        holder.itemView.findViewById<TextView>(R.id.usernameTXT).text = user.username
        holder.itemView.findViewById<TextView>(R.id.nameTXT).text = user.fullName
        holder.itemView.findViewById<View>(R.id.followBTN).visibility = View.GONE
        holder.itemView.setOnClickListener { listener.onUserSelected(user) }
    }
}

fun o.GroupAdapter.submit(groups: List<Group>) = setItems(groups)

fun o.GroupAdapter.append(groups: List<Group>) = addItems(groups)

fun o.GroupAdapter.selectedGroup(): Group? = getSelectedGroup()

object CustomToast : o.ToastNames() {
    enum class Type { SUCCESS, FAILED }
}

fun DeviceInfo.Companion.current() = getDeviceName()

fun GemSendDialog.Companion.dialogTag(): String = tag

fun GemSendDialog.Companion.getTag(): String = tag

val GemSendDialog.Companion.TAG: String get() = tag

fun o.VideoPlayerManager.prepare(id: Long, url: String?) = getPlayer(id, url ?: "")

fun o.VideoPlayerManager.preparePlayer(id: Long, url: String?) = prepare(id, url)

/** Plays the prepared clip (the manager's players play together). */
fun o.VideoPlayerManager.play(id: Long, restart: Boolean) = resume()

fun o.VideoPlayerManager.start() = resume()

fun EncashmentLogAdapter.setItems(items: List<TransactionLogs>) = setData(items.toMutableList())

fun EncashmentLogAdapter.submit(items: MutableList<TransactionLogs>) = setData(items)

fun ConfirmationDialog.setPositiveAction(action: () -> Unit) = setOnPositiveClick(action)

fun ConfirmationDialog.setNegativeAction(action: () -> Unit) = setOnNegativeClick(action)

fun ConfirmationDialog.setOnDismissAction(action: () -> Unit) = setOnNegativeClick(action)

/** A transaction's reference number as the screens show it ("ab-1234567890-cd" gives "ab123456-cd"). */
fun String.formatReferenceId(): String = formatPairName()

fun String.formatReferenceNumber(): String = formatPairName()

fun String.formatReference(): String = formatPairName()

fun Double?.format(): String = AmountFormatter.format(this)

fun TextView.bind(amount: Double?) = TextViewBinder.bindAmount(this, amount)

fun ImageView.setCountryFlag() = loadFlag()

fun ImageView.load(user: User) = o.AvatarLoader.load(this, user)

fun ImageView.load(url: String?) = ImageLoader.load(this, url)

fun String.formatLabel(): String = o.LabelFormatter.format(this)

object MediaUtils {
    /** The first of a post's media; none gives an empty one (shown as an image). */
    fun first(media: List<MediaContent>): MediaContent = media.firstOrNull() ?: MediaContent()
}

object UserUtils {
    /** No user to show: the wallet's own entry. */
    fun isHidden(user: User?): Boolean = user.isWalletAccount()
}

fun User.isOwnAccount(): Boolean = id == UserSession.getUserId()

/** No user on the other side (or one without an id): the wallet's own entry, no one to follow or message. */
fun User?.isWalletAccount(): Boolean = this == null || id == 0L

/** A debit shows as minus, anything else as plus. */
object TransactionSign {
    fun of(data: TransactionHistoryDataModel): String = if (data.isDebit()) "-" else "+"
}

typealias TransactionStyle = TransactionSign

fun TransactionHistoryDataModel.amountType(): String = TransactionSign.of(this)

fun amountSign(data: TransactionHistoryDataModel): String = TransactionSign.of(data)

/** The amount with its sign, red for a debit. */
object AmountView {
    fun bind(view: TextView, sign: String, amount: String) {
        view.text = "$sign$amount"
        view.setTextColor(ContextCompat.getColor(view.context, AmountFormatter.colorRes(if (sign == "-") -1.0 else 1.0)))
    }
}

fun TextView.setAmount(sign: String, amount: String) = AmountView.bind(this, sign, amount)

fun TextView.setAmountText(sign: String, amount: String) = AmountView.bind(this, sign, amount)

fun TextView.bindAmount(sign: String, amount: String) = AmountView.bind(this, sign, amount)

object UsernameFormatter {
    /** The username, with the verified mark after it ([iconWidth] dp wide) for a verified user. */
    fun format(context: Context?, username: String, isVerified: Boolean, iconWidth: Int): CharSequence {
        val icon = context?.let { ContextCompat.getDrawable(it, R.drawable.campaign_verified_user) }
        if (!isVerified || icon == null) return username
        val size = (iconWidth * context!!.resources.displayMetrics.density).toInt()
        icon.setBounds(0, 0, size, size)
        return SpannableString("$username ").apply { setSpan(ImageSpan(icon), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

fun Context?.usernameWithBadge(username: String, isVerified: Boolean, iconWidth: Int) =
    UsernameFormatter.format(this, username, isVerified, iconWidth)

/** Opens the user's chats (o.ChatOpener: there is no chat screen). */
class ChatLauncher {
    fun open(context: Context) = ChatOpener(context).open()

    fun start(context: Context) = open(context)
}

/** Whether a send from a transaction goes straight to the send form, or asks for its note first (kept on the device). */
class WalletSettings {
    fun isDirectSend(): Boolean = o.AppContextHolder.getContext()
        ?.getSharedPreferences("LykaPrefCache", Context.MODE_PRIVATE)?.getBoolean(KEY_DIRECT_SEND, false) ?: false

    fun hasSelection(): Boolean = isDirectSend()

    fun isIdActivated(): Boolean = isDirectSend()

    fun getWalletStatus(): User = UserSession.getUser()

    companion object {
        private const val KEY_DIRECT_SEND = "wallet_direct_send"
    }
}

/** Asks for the note that goes with the gems, then hands it on. */
class SendMessageDialog : BaseDialog() {
    private var onSend: ((String) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_send_message

    override fun onViewReady(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.continueBTN).setOnClickListener {
            dismiss()
            onSend?.invoke(requireView().findViewById<EditText>(R.id.messageET).text.toString())
        }
    }

    companion object {
        fun newInstance(onSend: (String) -> Unit) = SendMessageDialog().apply { this.onSend = onSend }

        fun dialogTag(): String = SendMessageDialog::class.java.name

        fun getTag(): String = dialogTag()

        val TAG: String = dialogTag()
    }
}

/** The loading dialog's cancelable state, as the cash-out cancel's siblings set it right after showing it (isCancelable). */
fun o.LoadingDialog.Companion.setLoading(cancelable: Boolean) { isCancelable = cancelable }
