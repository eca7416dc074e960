package o

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.Navigator
import com.belsarel.campaigns.R
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemPostFeed
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemsTransactionLogs
import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.core_lib.model.User
import com.google.android.exoplayer2.ui.PlayerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The ad-credit transaction's details screen (o.GoldenGemAdTransactionDetailActivity) and the pieces it names.

/** The details' view model is the ad-credit history's: details() is its transactionDetails, load its loadTransactionDetails. */
typealias TransactionDetailViewModel = GoldenGemAdTransactionViewModel

fun GoldenGemAdTransactionViewModel.details() = transactionDetails

fun GoldenGemAdTransactionViewModel.load(referenceId: String, type: String) = loadTransactionDetails(referenceId, type)

fun <T> LiveData<Resource<T>>.observeAll(owner: LifecycleOwner, observer: (T?, Boolean, String, ErrorResponse?) -> Unit) =
    observeResult(owner, observer)

/** Amounts with two decimals, coloured as credit or debit. */
typealias Money = AmountFormatter

fun AmountFormatter.colorResFor(amount: Double?): Int = colorRes(amount)

fun app.ImageLoader.resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun app.ImageLoader.loadAvatar(view: ImageView, url: String?) = view.loadAvatar(url, false)

fun VideoPlayerManager.prepare(maxPlayers: Int) = setMaxPlayers(maxPlayers)

/** Plays the prepared clip (the manager's players play together). */
fun VideoPlayerManager.play(id: Long, restart: Boolean) = resume()

/** A transaction number as the wallet screens show it ("ab-1234567890-cd" gives "ab123456-cd"). */
fun String.mask(): String = formatPairName()

fun copy(context: Context, label: String, text: CharSequence?, message: String) =
    app.ClipboardHelper.copy(context, label, text, message)

/** The first and the only element of a list, as the screen calls them. */
object CollectionHelpers {
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
}

val SessionStore.Companion.instance: SessionStore get() = SessionStore()

fun SessionStore.session(): UserSession? = UserSession.current()

val User.preferredProfilePictureUrl: String? get() = profilePictureUrl

val User.profilePicture: String? get() = profilePictureUrl

/** What a transaction links to: its post, or the profile of the user it belongs to. */
class ShareSheet {
    fun showPostPreview(activity: Activity, view: View, postId: Long) = Navigator.openPost(activity, postId)

    fun showProfile(activity: Activity, id: Any, fullName: String, username: String, picture: String, isMerchant: Boolean, isVerified: Boolean) =
        Navigator.openProfile(activity, User(id = id.toString().toLongOrNull() ?: 0L, username = username, fullName = fullName,
            profilePictureUrl = picture, isMerchant = isMerchant, isVerified = isVerified))
}

class ShareSheetHolder {
    fun sheet(): ShareSheet? = ShareSheet()

    companion object {
        val instance = ShareSheetHolder()
    }
}

/** A transaction's post as the preview opens it (by its id). */
object PostShareMapper {
    fun map(post: GoldenGemPostFeed): Long = post.id ?: 0L
}

/** The transaction's log rows: date, remarks and status. */
class TransactionLogsAdapter : RecyclerView.Adapter<TransactionLogsAdapter.Holder>() {
    private val items = ArrayList<GoldenGemsTransactionLogs>()

    fun submit(logs: List<GoldenGemsTransactionLogs>) {
        items.clear()
        items.addAll(logs)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CampaignAdapterTransactionLogsHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val log = items[position]
        holder.binding.dateTimeTextView.text =
            log.createDate?.let { SimpleDateFormat("MMMM dd, yyyy h:mm aaa", Locale.getDefault()).format(Date(it)) }
        holder.binding.remarksTextView.text = log.remarks
        holder.binding.statusTextView.text = log.status
    }

    class Holder(val binding: CampaignAdapterTransactionLogsHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}

class LoadingViewBinding(val root: View) {
    val messageText: TextView = root.findViewById(R.id.messageText)

    companion object {
        @JvmStatic
        fun bind(view: View) = LoadingViewBinding(view)
    }
}

class ErrorViewBinding(val root: View) {
    val errorIcon: ImageView = root.findViewById(R.id.errorIcon)
    val errorTitle: TextView = root.findViewById(R.id.errorTitle)
    val errorMessage: TextView = root.findViewById(R.id.errorMessage)
    val tryAgainButton: View = root.findViewById(R.id.tryAgainButton)

    companion object {
        @JvmStatic
        fun bind(view: View) = ErrorViewBinding(view)
    }
}

/** The views of layout campaign_activity_transaction_detail. */
class DetailBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)
    val progressFrame: View = root.findViewById(R.id.progressFrame)
    val loadingView = LoadingViewBinding(root.findViewById(R.id.loadingView))
    val errorView = ErrorViewBinding(root.findViewById(R.id.errorView))
    val detailsContainer: View = root.findViewById(R.id.detailsContainer)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val referenceLayout = Reference(root.findViewById(R.id.referenceLayout))
    val outstandingLabel: TextView = root.findViewById(R.id.outstandingLabel)
    val outstandingBalance: TextView = root.findViewById(R.id.outstandingBalance)
    val remarksText: TextView = root.findViewById(R.id.remarksText)
    val mediaCard: View = root.findViewById(R.id.mediaCard)
    val mediaImage: ImageView = root.findViewById(R.id.mediaImage)
    val mediaPlayer: PlayerView = root.findViewById(R.id.mediaPlayer)
    val creditAmount: TextView = root.findViewById(R.id.creditAmount)
    val creditLabel: TextView = root.findViewById(R.id.creditLabel)
    val logsLayout = Logs(root)
    val userInfo = UserInfo(root.findViewById(R.id.userInfoLayout))

    class Reference(view: View) {
        val referenceText: TextView = view.findViewById(R.id.referenceText)
        val copyRefButton: View = view.findViewById(R.id.copyRefButton)
    }

    class Logs(view: View) {
        val transactionsList: RecyclerView = view.findViewById(R.id.transactionsList)
    }

    class UserInfo(val userInfoLayout: View) {
        val avatar: ImageView = userInfoLayout.findViewById(R.id.avatar)
        val username: TextView = userInfoLayout.findViewById(R.id.username)
        val fullName: TextView = userInfoLayout.findViewById(R.id.fullName)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DetailBinding(inflater.inflate(R.layout.campaign_activity_transaction_detail, null, false))
    }
}
