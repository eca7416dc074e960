package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemPaymentType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData

class BuyGemPaymentOptionActivity : AppCompatActivity(), PaymentOptionsAdapter.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val buyGemAmount: Double
        get() = intent?.getDoubleExtra(BUY_GEM_AMOUNT, 0.0) ?: 0.0

    private val buyGemBonus: Double
        get() = intent?.getDoubleExtra(BUY_GEM_BONUS, 0.0) ?: 0.0

    private val viewModel by viewModels<BuyGemsViewModel>()
    private var generalAdapter: PaymentOptionsAdapter? = null
    private var generalLayoutManager: GridLayoutManager? = null
    private var bayadCenterAdapter: PaymentOptionsAdapter? = null
    private var bayadCenterLayoutManager: GridLayoutManager? = null
    private var bayadCenterScrollListener: EndlessScrollListener? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves the application context and hands it to a dynamically loaded helper class.
        var baseContext: Context? = baseContext
        // When the activity has no base context yet, a context is fetched through a static
        // no-argument method on a class resolved by name at runtime.
        if (baseContext == null) {
            baseContext = Class.forName(
                decodeString(
                    (-scrambledBytes[191]).toByte(),
                    scrambledBytes[11].toShort(),
                    scrambledBytes[5].toInt()
                )
            ).getMethod(
                decodeString(
                    scrambledBytes[11],
                    scrambledBytes[164].toShort(),
                    scrambledBytes[150].toInt()
                )
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        // The helper steps run only when an application context could be resolved; with null they
        // are skipped and the normal lifecycle continues.
        if (baseContext != null) {
            val helper: Any? = try {
                val offset = (ViewConfiguration.getTouchSlop() shr 8) + 178
                val key = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassDecoder.decode(offset, key, 26 - threadTime.compareTo(-1L)) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps any failure in an InvocationTargetException, so the underlying
                // cause is rethrown when there is one; a failure here aborts onCreate before
                // super.onCreate runs.
                throw e.cause ?: e
            }
            val first = decodeString(scrambledBytes[71], 175, 221)
            val seed = scrambledBytes[188]
            val second = decodeString(seed, seed.toShort(), seed.toInt())
            try {
                (ClassDecoder.decode(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 144,
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 35
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(helper, baseContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs only after the helper steps, so they finish before any layout or
        // view model work.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_gem_eplayment_option)
        findViewById<TextView>(R.id.mainTitleTXT).text =
            getString(R.string.buy_gem_eplayment_opt_2_new_title)
        setupTermsText()
        findViewById<ImageView>(R.id.mainBackButtonIV).setOnClickListener {
            onBackPressed()
        }
        // The general and Bayad Center adapters and layout managers are created here, before
        // setupBayadCenterScroll, which dereferences bayadCenterLayoutManager with !!.
        setupGeneralList()
        // Must follow setupGeneralList; calling it first would throw on the still-null layout
        // manager.
        setupBayadCenterScroll()
        observeViewModel()
        // Starts the first load straight away, so the refresh spinner shows without a pull
        // gesture.
        onRefresh()
    }

    override fun onRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.srl_options).isRefreshing = true
        // Releases the view model state before reloading Bayad Center options, so a refresh starts
        // over rather than adding to the old data.
        viewModel.clearDisposables()
        viewModel.reload()
    }

    private fun setupTermsText() {
        val termAndCondition = getString(R.string.buy_gem_eplayment_opt_2_terms_and_condition)
        val terms = getString(R.string.buy_gem_privacy)
        val conditions = getString(R.string.buy_gem_terms_and_condition)

        val termsAndCondition = Spannable.Factory.getInstance().newSpannable(termAndCondition).apply {
            // indexOf returns -1 if the linked word is missing from the sentence, and setSpan
            // would then throw for the negative start; the translated strings must contain both
            // link words.
            val termStart = termAndCondition.indexOf(terms)
            val termEnd = termStart + terms.length

            val conditionStart = termAndCondition.indexOf(conditions)
            val conditionEnd = conditionStart + conditions.length

            // Both spans get the same base URL; TermsSpan appends its own suffix when clicked.
            val privacySpan = PrivacySpan("https://www.portal.example", this@BuyGemPaymentOptionActivity)
            val termsSpan = TermsSpan("https://www.portal.example", this@BuyGemPaymentOptionActivity)

            setSpan(
                privacySpan,
                termStart,
                termEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(
                termsSpan,
                conditionStart,
                conditionEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The colour spans use the same ranges as the click spans, so the links stand out
            // while updateDrawState removes the underline.
            setSpan(
                ForegroundColorSpan(
                    ActivityCompat.getColor(
                        this@BuyGemPaymentOptionActivity,
                        com.cymevo.jpegmini.R.color.colorPrimary
                    )
                ), termStart, termEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(
                ForegroundColorSpan(
                    ActivityCompat.getColor(
                        this@BuyGemPaymentOptionActivity,
                        com.cymevo.jpegmini.R.color.colorPrimary
                    )
                ), conditionStart, conditionEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.tv_terms_and_condition).text = termsAndCondition
        // Without LinkMovementMethod the ClickableSpans would draw but never receive clicks.
        findViewById<TextView>(R.id.tv_terms_and_condition).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupGeneralList() {
        findViewById<SwipeRefreshLayout>(R.id.srl_options).setOnRefreshListener(this)
        setupGeneralAdapter()
        setupBayadCenterList()
    }

    private fun setupGeneralAdapter() {
        generalAdapter = PaymentOptionsAdapter(this, this)
        // Both lists use a two-column grid.
        generalLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_general).layoutManager = generalLayoutManager
        findViewById<RecyclerView>(R.id.rv_general).adapter = generalAdapter
    }

    private fun setupBayadCenterList() {
        bayadCenterAdapter = PaymentOptionsAdapter(this, this)
        bayadCenterLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_bayad_center).layoutManager = bayadCenterLayoutManager
        findViewById<RecyclerView>(R.id.rv_bayad_center).adapter = bayadCenterAdapter
    }

    private fun setupBayadCenterScroll() {
        // Reaching the end of the Bayad Center list asks the view model for the next page; the
        // current and total counts passed in are not used.
        bayadCenterScrollListener = object : EndlessScrollListener(bayadCenterLayoutManager!!) {
            override fun onLoadMore(current: Int, total: Int) {
                viewModel.loadBayadCenterPages()
            }
        }
        findViewById<RecyclerView>(R.id.rv_bayad_center)
            .addOnScrollListener(bayadCenterScrollListener!!)
    }

    private fun observeViewModel() {
        viewModel.generalPages.observe(this, { options ->
            if (viewModel.isGeneralFirstPage) generalAdapter?.clearItems()
            // Only the general list turns the refresh spinner off; the Bayad Center observer
            // leaves it as is.
            findViewById<SwipeRefreshLayout>(R.id.srl_options).isRefreshing = false
            generalAdapter?.addItems(options)
            findViewById<RecyclerView>(R.id.rv_general).apply {
                // The list is hidden when the adapter has no items, including when it is null.
                visibility = if (generalAdapter?.hasItems() == true) View.VISIBLE
                else View.GONE
            }
        })

        viewModel.bayadCenterPages.observe(this, { options ->
            if (viewModel.isBayadCenterFirstPage) bayadCenterAdapter?.clearItems()
            bayadCenterAdapter?.addItems(options)
            findViewById<LinearLayout>(R.id.ll_bayad_center).apply {
                // The whole Bayad Center section, not only its list, is hidden when it has no
                // options.
                visibility = if (bayadCenterAdapter?.hasItems() == true) View.VISIBLE
                else View.GONE
            }
        })

        viewModel.transactionState.observe(this, { result ->
            LoadingDialog.dismiss()
            // Any non-success result only shows a generic error toast and leaves the screen open.
            if (result !is TransactionState.Success) {
                Toast.makeText(
                    this,
                    getString(R.string.something_went_wrong_error_message),
                    Toast.LENGTH_SHORT
                ).show()
                return@observe
            }

            val snapshot: BuyGemTransactionSnapshotData = result.snapshot
            // A digital payment opens the payment dialog only when its URL is present; otherwise
            // the snapshot goes to DigitalPaymentHandler.
            if (!snapshot.digitalPaymentUrl.isNullOrEmpty() &&
                snapshot.paymentType == BuyGemPaymentType.DIGITAL.value) {
                PaymentDialogs.show(supportFragmentManager,
                    snapshot.digitalPaymentUrl,
                    snapshot.buyGemTransactionId,
                    callback = object : PaymentDialogs.Callback {
                        override fun onConfirmed(paymentId: String, inquireAndUpdate: Boolean) {
                            returnResult(paymentId, inquireAndUpdate)
                        }

                        // Cancelling the dialog leaves the activity open so another option can be
                        // picked.
                        override fun onCancelled() {}
                    })
            } else {
                // With no transaction id nothing is shown and the user stays on this screen.
                snapshot.buyGemTransactionId?.let {
                    DigitalPaymentHandler.show(
                        this,
                        it,
                        snapshot
                    )
                }
            }
        })
    }

    public override fun onPause() {
        // Notifies the dynamically loaded helper class with the application context.
        var baseContext: Context? = baseContext
        if (baseContext == null) {
            baseContext = Class.forName(
                decodeString(
                    (-scrambledBytes[191]).toByte(),
                    scrambledBytes[11].toShort(),
                    scrambledBytes[5].toInt()
                )
            ).getMethod(
                decodeString(
                    scrambledBytes[11],
                    scrambledBytes[164].toShort(),
                    scrambledBytes[150].toInt()
                )
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val helper: Any? = try {
                (ClassDecoder.decode(
                    178 - (ViewConfiguration.getScrollBarSize() shr 8),
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 25
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val offset = Color.red(0) + 144
                val key = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassDecoder.decode(offset, key, 34 - degrees.compareTo(0.0)) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(helper, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The view model is released after super.onPause only when the screen is finishing, so
        // loads and a transaction in progress still deliver when the screen is only backgrounded.
        super.onPause()
        if (isFinishing) viewModel.clearDisposables()
    }

    public override fun onDestroy() {
        // RESULT_CANCELED is set here, but a result already set by returnResult or the 300 branch
        // before finish() is the one the caller gets, since finish() delivers the result before
        // onDestroy runs.
        setResult(Activity.RESULT_CANCELED)
        super.onDestroy()
        // The view model outlives a rotation, so it is disposed only when the screen finishes.
        if (isFinishing) viewModel.disposeAll()
    }

    override fun onItemClick(option: BuyGemsPaymentOptions) {
        when {
            // The checks run in order: coming soon, then unavailable, then bank options, then
            // connectivity. Bank flows therefore start even when offline, and only the remaining
            // options need a connection.
            option.isComingSoon == true -> DialogUtils.showMessage(
                this,
                option.name,
                getString(R.string.buy_gem_eplayment_coming_soon),
                positiveButton = getString(R.string.dialog_positive_ok),
                onDismissListener = {}
            )

            option.isAvailable == false -> DialogUtils.showMessage(
                this,
                option.name,
                getString(R.string.buy_gem_eplayment_system_under_maintenance),
                positiveButton = getString(R.string.dialog_positive_ok),
                onDismissListener = {}
            )

            option.code == BuyGemPaymentOptionType.OTC_BANKS.value ||
                    option.code == BuyGemPaymentOptionType.ONLINE_BANKS.value -> {
                // Bank options are handed to a separate flow with the amount and bonus; no
                // transaction is requested here.
                BankPaymentFlow.start(this, buyGemAmount, buyGemBonus)
            }

            !NetworkUtils.isConnected(this) -> {
                Toast.makeText(
                    this,
                    getString(R.string.error_no_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // An option with no id is ignored silently, with no dialog and no request.
                option.id?.let {
                    // The loading dialog cannot be cancelled and stays until the transaction
                    // result observer dismisses it.
                    LoadingDialog.show(
                        this,
                        getString(R.string.buy_gem_eplayment_opt_2_processing_transaction_loading),
                        false
                    )
                    viewModel.createEPlaymentTransaction(buyGemAmount, it)
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            303 -> {
                // Code 303 reads the id from the TRANSACTION_ID extra but returns it to the caller
                // under PAYMENT_OPTION_ID.
                val paymentOptionId = data?.getStringExtra("TRANSACTION_ID")

                if(paymentOptionId != null) {
                    returnResult(paymentOptionId, false)
                }
            }
            302 -> {
                val paymentOptionId = data?.getStringExtra("PAYMENT_OPTION_ID")

                if(paymentOptionId != null) {
                    returnResult(paymentOptionId, false)
                }
            }
            // Code 300 passes the returned option parcel through, even if it is null, and
            // finishes.
            300 -> {
                val paymentOption = data?.getParcelableExtra<BuyGemsPaymentOptions>("PAYMENT_OPTION")
                Intent().apply {
                    putExtra("PAYMENT_OPTION", paymentOption)
                    setResult(Activity.RESULT_OK, this)
                }
                finish()
            }
        }
    }

    /**
     * The caller started this screen with request code 301 and reads PAYMENT_OPTION_ID and
     * INQUIRE_AND_UPDATE from the result.
     */
    private fun returnResult(paymentOptionId: String?, inquireAndUpdate: Boolean) {
        Intent().apply {
            putExtra("PAYMENT_OPTION_ID", paymentOptionId)
            putExtra("INQUIRE_AND_UPDATE", inquireAndUpdate)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    public override fun attachBaseContext(context: Context?) {
        // Hands the application context to a dynamically loaded helper class before attaching.
        val applicationContext: Context? = context?.applicationContext
        // The helper gets the incoming context's application context before
        // super.attachBaseContext, while this activity's own base context is still unset.
        if (applicationContext != null) {
            val helper: Any? = try {
                (ClassDecoder.decode(
                    178 - TextUtils.getOffsetBefore("", 0),
                    Color.alpha(0).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 25
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = decodeString(scrambledBytes[71], 175, 221)
            val seed = scrambledBytes[188]
            val second = decodeString(seed, seed.toShort(), seed.toInt())
            try {
                val offset = TextUtils.indexOf("", "", 0) + 144
                val key = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassDecoder.decode(offset, key, 34 - degrees.compareTo(0.0)) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(helper, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Must stay last: every Context method on this activity depends on the base context
        // attached here.
        super.attachBaseContext(context)
    }

    /**
     * Marked nullable because getBaseContext can be null before attachBaseContext; the lifecycle
     * methods check for that.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    public override fun onResume() {
        // Notifies the dynamically loaded helper class with the application context.
        var baseContext: Context? = baseContext
        if (baseContext == null) {
            baseContext = Class.forName(
                decodeString(
                    (-scrambledBytes[191]).toByte(),
                    scrambledBytes[11].toShort(),
                    scrambledBytes[5].toInt()
                )
            ).getMethod(
                decodeString(
                    scrambledBytes[11],
                    scrambledBytes[164].toShort(),
                    scrambledBytes[150].toInt()
                )
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val helper: Any? = try {
                (ClassDecoder.decode(
                    TextUtils.lastIndexOf("", '0', 0) + 179,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 26
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassDecoder.decode(
                    144 - (Process.myPid() shr 22),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    34 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                ) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(helper, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onResume runs after the helper step, so a failure there stops the resume.
        super.onResume()
    }

    class PrivacySpan(
        private val url: String,
        private val activity: BuyGemPaymentOptionActivity
    ) : ClickableSpan() {
        override fun onClick(v: View) {
            WebViewDialog.newInstance(url).show(
                activity.supportFragmentManager,
                WebViewDialog.TAG
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link colour from the colour span but removes the default underline.
            ds.isUnderlineText = false
        }
    }

    class TermsSpan(
        private val url: String,
        private val activity: BuyGemPaymentOptionActivity
    ) : ClickableSpan() {
        override fun onClick(v: View) {
            // The URL suffix is built at click time from encodedChars; intern() returns the shared
            // canonical copy of that string.
            WebViewDialog.newInstance(
                url + decodeChars(
                    byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1),
                    true,
                    intArrayOf(0, 15, 0, 12)
                ).intern()
            ).show(
                activity.supportFragmentManager,
                WebViewDialog.TAG
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        companion object {
            private val encodedChars = charArrayOf('6', 'i', 'e', 'k', 'l', 'd', 'G', 'O', 'k', 'l', 't', 'R', 'Q', 'q', 'i')

            // Rebuilds a string from encodedChars: bit expansion, rotation, optional reversal and shift.
            private fun decodeChars(flags: ByteArray?, reversed: Boolean, params: IntArray): String {
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                // Copies length characters starting at start; params must stay within encodedChars
                // or arraycopy throws.
                System.arraycopy(encodedChars, start, chars, 0, length)
                if (flags != null) {
                    val expanded = CharArray(length)
                    var previous = '\u0000'
                    for (i in 0 until length) {
                        if (flags[i].toInt() == 1) {
                            // Each output character is twice the input minus the previous output,
                            // plus one when its flag is 1. A null flags array skips this step.
                            expanded[i] = ((chars[i].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            expanded[i] = ((chars[i].code shl 1) - previous.code).toChar()
                        }
                        previous = expanded[i]
                    }
                    chars = expanded
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // Rotates left by rotation: for example, with length 15 and rotation 12, the
                    // last three characters move to the front.
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reversed) {
                    val flipped = CharArray(length)
                    for (i in 0 until length) {
                        flipped[i] = chars[length - i - 1]
                    }
                    chars = flipped
                }
                // The shift is skipped when it is zero or negative, so it can only lower character
                // codes.
                if (shift > 0) {
                    for (i in 0 until length) {
                        chars[i] = (chars[i].code - params[2]).toChar()
                    }
                }
                return String(chars)
            }
        }
    }

    companion object {

        /**
         * Not referenced anywhere in this class.
         */
        const val UNUSED_CODE = 101
        private const val BUY_GEM_AMOUNT = "BUY_GEM_AMOUNT"
        private const val BUY_GEM_BONUS = "BUY_GEM_BONUS"

        /**
         * The context must be an Activity, or the cast throws ClassCastException. The result comes
         * back under request code 301.
         */
        fun start(context: Context, buyGemAmount: Double, buyGemBonus: Double) {
            (context as Activity).startActivityForResult(
                Intent(context, BuyGemPaymentOptionActivity::class.java).apply {
                    // Missing extras read back as 0.0 through the getters.
                    putExtra(BUY_GEM_AMOUNT, buyGemAmount)
                    putExtra(BUY_GEM_BONUS, buyGemBonus)
                }, 301
            )
        }

        // Encoded string data read by decodeString().
        @JvmField
        val scrambledBytes = byteArrayOf(3, -6, 77, -71, -25, 42,
            -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34,
            16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4,
            -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40,
            6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39,
            14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59,
            3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53,
            12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56,
            26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18,
            5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25,
            -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4,
            6, -9, -1, -8,
        )

        // Rebuilds a string of length + 5 bytes by walking scrambledBytes as running differences.
        private fun decodeString(first: Byte, length: Short, start: Int): String {
            val data = scrambledBytes
            // The index is incremented before its first read, so the first difference comes from
            // scrambledBytes[225 - start]. A start of 0 or less reads past the array's end and
            // throws.
            var index = 224 - start
            // The first byte is first * 2 + 57. For example, first = 3 gives 63.
            var current = first * 2 + 57
            // The output is always length + 5 bytes, so a length of -5 or less leaves the array
            // empty and the first write throws.
            val size = length + 5
            val bytes = ByteArray(size)
            var position = 0
            while (true) {
                index++
                val next = position + 1
                bytes[position] = current.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to one char, so the string length equals size.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each following byte is the previous value minus the next table entry minus 5,
                // truncated to a byte when stored.
                current = current - data[index] - 5
                position = next
            }
        }
    }
}
