/*
 * Shows the details of one transaction. start() puts a reference id and a type into the intent,
 * and onCreate inflates the layout, shows a loading message and asks the view model to load. The
 * observer then fills the views through bindDetails or shows an error view whose retry button
 * loads again. If the details carry a post, its first media item appears as an image or as a muted
 * video whose player follows pause, resume and destroy; otherwise the signed-in user's profile is
 * shown. attachBaseContext, onCreate, onResume and onPause first load classes through
 * RuntimeClassLoader and call methods on them reflectively, using names that decodeString reads
 * out of a byte table.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ImageLoader
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionDetailsData
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemsTransactionLogs
import com.belsarel.campaigns.networkmodels.transactions.getMediaPath
import com.belsarel.commons.repository.network.error.ErrorType
import java.util.Locale
import o.CollectionHelpers as CollectionUtils

class GoldenGemAdTransactionDetailActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate. Any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailBinding

    /**
     * The viewModels() delegate scopes the view model to this activity, so it survives
     * configuration changes.
     */
    private val viewModel: TransactionDetailViewModel by viewModels()
    private val logsAdapter: TransactionLogsAdapter by lazy { TransactionLogsAdapter() }
    /**
     * Read from the intent once, on first use. A missing extra becomes an empty string, which is
     * still passed to the view model's load call.
     */
    private val referenceId: String by lazy {
        intent.getStringExtra("referenceId") ?: ""
    }
    private val type: String by lazy {
        intent.getStringExtra("type") ?: ""
    }

    /**
     * Stays null unless a video post is bound, so the ?. calls in pause, resume and destroy do
     * nothing for image posts.
     */
    private var videoPlayerManager: VideoPlayerManager? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves runtime hook classes reflectively and registers this context with them
        var context: Context? = getBaseContext()
        // The base context is null only before attachBaseContext has run. In that case a Context
        // is fetched from a static method whose class and method names are decoded from the table.
        if (context == null) {
            context = Class.forName(decodeString((-STRING_DATA[191]).toByte().toInt(), 154, 178))
                .getMethod(decodeString(STRING_DATA[11].toInt(), 162, 203))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // The reflective calls run only when some context was found. Otherwise they are skipped
        // and creation goes on normally.
        if (context != null) {
            val target: Any? = try {
                (RuntimeClassLoader.loadClass(
                    178 - TextUtils.indexOf("", ""),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    TextUtils.indexOf("", "") + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps errors, so the underlying cause is rethrown when there
                // is one. Otherwise the caught throwable itself is rethrown.
                throw e.cause ?: e
            }
            // The two strings decoded here and the fixed integer are passed with the context to
            // the method looked up below, on the object returned above.
            val data = STRING_DATA
            val firstName = decodeString(data[71].toInt(), data[188].toInt(), data[206].toInt())
            val key = STRING_DATA[188]
            val secondName = decodeString(key.toInt(), (key.toInt() or 0xaf).toShort().toInt(), 220)
            try {
                (RuntimeClassLoader.loadClass(
                    ImageFormat.getBitsPerPixel(0) + 145,
                    KeyEvent.keyCodeFromString("").toChar(),
                    34 - (Process.myPid() shr 22)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(target, context, firstName, secondName, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs only after the reflective calls succeed. An exception from them
        // aborts creation before the layout exists.
        super.onCreate(savedInstanceState)
        binding = DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarTitle.text =
            getString(com.belsarel.campaigns.R.string.campaign_transactio_details_title)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The loading message is set up before the load is requested, so it is in place before the
        // first result arrives.
        showLoading(binding)
        observeDetails()
    }

    /**
     * Binds the loading layout already included in the root view and styles its text white on the
     * dark background.
     */
    private fun showLoading(binding: DetailBinding) {
        LoadingViewBinding.bind(binding.root).messageText.apply {
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setText(com.belsarel.campaigns.R.string.campaign_ad_details_loading_message)
        }
    }

    /**
     * A network error hides the retry button, because only the other error variant offers a retry.
     */
    private fun showError(binding: DetailBinding, networkError: Boolean) {
        ErrorViewBinding.bind(binding.root).apply {
            if (networkError) {
                errorIcon.setImageResource(com.belsarel.campaigns.R.drawable.campaign_notification_wifi_off)
                errorTitle.setText(com.belsarel.campaigns.R.string.campaign_error_not_connected_title)
                errorMessage.setText(com.belsarel.campaigns.R.string.campaign_error_not_connected_message)
                tryAgainButton.visibility = View.GONE
            } else {
                errorIcon.setImageResource(com.belsarel.campaigns.R.drawable.campaign_round_alert_error)
                errorTitle.setText(com.belsarel.campaigns.R.string.campaign_error_saving)
                errorMessage.setText(com.belsarel.campaigns.R.string.campaign_message_trouble_loading)
                tryAgainButton.visibility = View.VISIBLE
            }
            errorTitle.setTextColor(ContextCompat.getColor(this@GoldenGemAdTransactionDetailActivity, android.R.color.white))
            errorMessage.setTextColor(ContextCompat.getColor(this@GoldenGemAdTransactionDetailActivity, android.R.color.white))
            // Retry shows the loading view, hides the error view and requests another load. The
            // observer registered once in observeDetails receives the new result, so no second
            // observer is added.
            tryAgainButton.bind {
                binding.loadingView.root.visibility = View.VISIBLE
                binding.errorView.root.visibility = View.GONE
                loadDetails()
            }
        }
    }

    private fun bindDetails(details: GoldenGemTransactionDetailsData) {
        binding.apply {
            detailsContainer.visibility = View.VISIBLE
            titleText.text = details.title.orEmpty()
            referenceLayout.apply {
                // The transaction number is masked before display. A null number leaves the text
                // null.
                referenceText.text = details.transactionNumber?.mask()
                copyRefButton.bind {
                    // The clipboard gets the same masked value that is shown, not the raw
                    // transaction number.
                    copy(
                        this@GoldenGemAdTransactionDetailActivity,
                        "",
                        details.transactionNumber?.mask(),
                        getString(com.belsarel.campaigns.R.string.campaign_copy_clipboard_message)
                    )
                }
            }

            outstandingLabel.visibility = View.VISIBLE
            outstandingBalance.visibility = View.VISIBLE

            // A missing currency defaults to "PH". The value is upper-cased with the default
            // locale, so "usd" becomes "USD" in the label.
            val currency = (details.currency ?: "PH").uppercase(Locale.getDefault())
            outstandingLabel.text = getString(com.belsarel.campaigns.R.string.campaign_outstanding_ad_credits_lbl, currency)
            // A null balance leaves the label visible next to an empty amount.
            outstandingBalance.text = details.balance?.let { Money.format(it) }

            details.post?.let { post ->
                remarksText.visibility = View.VISIBLE
                mediaCard.visibility = View.VISIBLE

                // The post title wins when it is non-empty. For example, a title of "" and content
                // of "Hello" shows "Hello".
                remarksText.text = if (!post.title.isNullOrEmpty()) {
                    post.title
                } else {
                    post.content
                }
                // Only the first media item is used. A null or empty list gives null here, which
                // falls into the image branch with a null URL.
                val media = post.mediaContents?.let { CollectionUtils.firstOrNull(it) }
                // The type must equal "video" exactly. Any other value, including "Video", is
                // shown as an image.
                if (media != null && media.type == "video") {
                    // A missing media id becomes 0L, which is also the key playVideo passes to
                    // play.
                    playVideo(media.id ?: 0L, media.getMediaPath())
                } else {
                    mediaImage.visibility = View.VISIBLE
                    mediaPlayer.visibility = View.GONE
                    ImageLoader.load(mediaImage, media?.url)
                }

                // A tap opens a post preview through the share sheet holder. If sheet() returns
                // null, the tap does nothing.
                mediaCard.bind {
                    ShareSheetHolder.instance.sheet()?.showPostPreview(
                        this@GoldenGemAdTransactionDetailActivity,
                        mediaCard,
                        PostShareMapper.map(post)
                    )
                }
            }

            // The amount color comes from a resource that Money.colorResFor picks from the value,
            // resolved against this activity.
            creditAmount.setText(Money.format(details.value))
            creditAmount.setTextColor(
                ImageLoader.resolveColor(this@GoldenGemAdTransactionDetailActivity, Money.colorResFor(details.value))
            )

            // Same currency default and upper-casing as the outstanding label, applied to the
            // credit label.
            with(details.currency ?: "PH") {
                creditLabel.setText(
                    getString(com.belsarel.campaigns.R.string.campaign_ad_credit_lbl, uppercase(Locale.getDefault()))
                )
            }

            logsLayout.transactionsList.adapter = logsAdapter
            // The log list always holds exactly one entry, with id 0L, built from the creation
            // time and remarks of the details.
            logsAdapter.submit(CollectionUtils.listOf(GoldenGemsTransactionLogs(
                0L,
                details.createdAt,
                details.remarks
            )))

            // The user profile block appears only for transactions without a post, so each screen
            // shows either a post or a profile.
            if (details.post == null) {
                userInfo.userInfoLayout.visibility = View.VISIBLE

                // With no session, every user field is null. The profile tap then passes empty
                // strings and false for each argument.
                val user = SessionStore.instance.session()?.user()
                ImageLoader.loadAvatar(userInfo.avatar, user?.preferredProfilePictureUrl)
                userInfo.username.text = user?.username
                userInfo.fullName.text = user?.fullName ?: null

                userInfo.userInfoLayout.bind {
                    ShareSheetHolder.instance.sheet()?.showProfile(
                        this@GoldenGemAdTransactionDetailActivity,
                        user?.id ?: "",
                        user?.fullName ?: "",
                        user?.username ?: "",
                        user?.profilePicture ?: "",
                        user?.isMerchant ?: false,
                        user?.isVerified ?: false
                    )
                }
            }
        }
    }

    /**
     * Swaps the image view for the player view, prepares the manager with 1, and creates a player
     * keyed by mediaId for the URL. It then mutes the player and starts it through the same id.
     */
    private fun playVideo(mediaId: Long, videoUrl: String) {
        binding.mediaImage.visibility = View.GONE
        binding.mediaPlayer.visibility = View.VISIBLE

        videoPlayerManager = VideoPlayerManager.create(this)
        videoPlayerManager?.prepare(1)

        val player = videoPlayerManager?.createPlayer(mediaId, videoUrl)
        binding.mediaPlayer.player = player
        player?.volume = 0f
        videoPlayerManager?.play(mediaId, false)
    }

    /**
     * The load is requested before the observer is attached. The callback receives the data, a
     * success flag and a response whose errorType name decides which error layout is shown.
     */
    private fun observeDetails() {
        loadDetails()

        viewModel.details().observeAll(this@GoldenGemAdTransactionDetailActivity) { data, success, _, response ->
            if (success) {
                // On success with null data nothing changes, so the loading state stays visible.
                data?.let {
                    binding.progressFrame.visibility = View.GONE
                    bindDetails(it)
                }
            } else {
                binding.progressFrame.visibility = View.VISIBLE
                binding.loadingView.root.visibility = View.GONE
                binding.errorView.root.visibility = View.VISIBLE
                // The error type is compared by the name of ErrorType.NETWORK_ERROR, so the
                // response must carry exactly that string to get the offline layout.
                showError(binding, response?.errorType == ErrorType.NETWORK_ERROR.name)
            }
        }
    }

    private fun loadDetails() {
        viewModel.load(referenceId, type)
    }

    /**
     * Fetches the context the same way as onCreate. It then passes it to a method looked up on the
     * object that the static call returns, before super.onResume and before the player resumes.
     */
    public override fun onResume() {
        // Notifies the reflectively resolved runtime hooks about the resumed context
        var context: Context? = getBaseContext()
        if (context == null) {
            context = Class.forName(decodeString((-STRING_DATA[191]).toByte().toInt(), 154, 178))
                .getMethod(decodeString(STRING_DATA[11].toInt(), 162, 203))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val target: Any? = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (RuntimeClassLoader.loadClass(
                    179 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1).toChar(),
                    View.resolveSize(0, 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (RuntimeClassLoader.loadClass(
                    TextUtils.getTrimmedLength("") + 144,
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    34 - Color.green(0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(target, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        videoPlayerManager?.resume()
    }

    /**
     * The reflective notification runs first. The player is paused before super.onPause so
     * playback stops while the activity still counts as resumed.
     */
    public override fun onPause() {
        // Notifies the reflectively resolved runtime hooks about the paused context
        var context: Context? = getBaseContext()
        if (context == null) {
            context = Class.forName(decodeString((-STRING_DATA[191]).toByte().toInt(), 154, 178))
                .getMethod(decodeString(STRING_DATA[11].toInt(), 162, 203))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val target: Any? = try {
                (RuntimeClassLoader.loadClass(
                    TextUtils.indexOf("", "") + 178,
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    25 - KeyEvent.keyCodeFromString("")
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (RuntimeClassLoader.loadClass(
                    145 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(target, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        videoPlayerManager?.pause()
        super.onPause()
    }

    /**
     * Releases the player created in playVideo, if any, before the activity is torn down.
     */
    public override fun onDestroy() {
        videoPlayerManager?.release()
        super.onDestroy()
    }

    /**
     * Runs before onCreate, using the application context of the incoming base. The reflective
     * registration repeats onCreate's, with the same decoded names and integer, and completes
     * before super.attachBaseContext is called.
     */
    public override fun attachBaseContext(newBase: Context?) {
        // Registers the application context with the reflectively resolved runtime hooks
        val appContext: Context? = newBase?.applicationContext
        if (appContext != null) {
            val target: Any? = try {
                (RuntimeClassLoader.loadClass(
                    178 - View.MeasureSpec.getMode(0),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    24 - Process.getGidForName("")
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val data = STRING_DATA
            val firstName = decodeString(data[71].toInt(), data[188].toInt(), data[206].toInt())
            val key = STRING_DATA[188]
            val secondName = decodeString(key.toInt(), (key.toInt() or 0xaf).toShort().toInt(), 220)
            try {
                (RuntimeClassLoader.loadClass(
                    Color.argb(0, 0, 0, 0) + 144,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    TextUtils.indexOf("", "") + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(target, appContext, firstName, secondName, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * These overrides only delegate to super. Their nullable return types let the null checks in
     * the lifecycle methods compile.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    companion object {
        /**
         * Signed byte table that decodeString reads in consecutive runs. Changing any entry
         * changes the decoded names, and the reflective lookups then fail.
         */
        @JvmField
        val STRING_DATA = byteArrayOf(90, 50, 37, -94, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        const val STRING_TABLE_KEY = 184

        private const val TAG = "GoldenGemAdTransactionDetailActivity"

        // Decodes a string out of STRING_DATA
        private fun decodeString(start: Int, lengthBase: Int, offset: Int): String {
            var index = offset + 4
            val length = 180 - lengthBase
            val data = STRING_DATA
            var value = start * 2 + 57
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                value = last + -value - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // The index advances before the check for the last character, so the entry read
                // after each store is the one at the new index.
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -data[index] - 5
                position = next
            }
        }

        /**
         * Launches the screen with the two extras that the lazy properties read. Both values must
         * be non-null Strings, so the activity's empty-string fallback applies only when the
         * extras are missing.
         */
        fun start(context: Context, referenceId: String, type: String) {
            val intent =
                Intent(context, GoldenGemAdTransactionDetailActivity::class.java).apply {
                    putExtra("referenceId", referenceId)
                    putExtra("type", type)
                }
            context.startActivity(intent)
        }
    }
}
