/*
 * Shows the digital receipt for one gem purchase passed in through the launch intent, and lets the
 * user copy the reference number, contact support through a clickable span, or save the receipt
 * layout to the gallery as an image. start puts the record into the intent under INITIAL_DATA;
 * onViewReady reads it back and, when it is present, bindReceipt fills the receipt views. Saving
 * checks storage permission first; when a request is needed, the result comes back through the
 * LiveData given to setupObserver, and a grant with the matching request code retries the save.
 * The lifecycle overrides near the end resolve a context and invoke methods reflectively on
 * classes obtained at runtime before calling the superclass.
 */
package o

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.model.getReferenceNumber
import com.belsarel.android.wallet.model.logoByType
import com.belsarel.mall.util.extensions.copyToClipBoard
import app.ImageLoader

class BuyGemDigitalReceiptActivity : BaseActivity(), MediaSessionCompat.MediaSessionImpl.getActivityToken {

    override fun getLayoutId(): Int = com.belsarel.R.layout.activity_buy_gem_digital_receipt

    /**
     * The title and the listeners are always set up, but the receipt views are filled only when
     * the intent carries a record; otherwise they keep their layout defaults.
     */
    override fun onViewReady() {
        findViewById<TextView>(com.belsarel.R.id.tv_title).text =
            getString(com.belsarel.R.string.buy_gem_eplayment_opt_2_digital_receipt_title)

        setupClickListeners()

        val initialData = readInitialData()
        initialData?.let { bindReceipt(it) }
    }
    /**
     * Returns null when the extra is absent, as happens when start is called with a null history.
     */
    private fun readInitialData(): BuyGemsHistory? =
        intent.getParcelableExtra(INITIAL_DATA)

    private fun setupClickListeners() {
        findViewById<ImageView>(com.belsarel.R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(com.belsarel.R.id.iv_gallery_save).setOnClickListener {
            onSaveClicked()
        }
    }


    /**
     * Created on first use, which is either a tap on the support span or onDestroy calling
     * release, so onDestroy creates it if no such tap happened.
     */
    private val presenter by lazy { DigitalReceiptPresenter(this) }

    /**
     * On Android 10 and above hasStoragePermissions is true without checking anything, so the save
     * runs straight away.
     */
    private fun onSaveClicked() {
        when {
            hasStoragePermissions() -> saveReceiptToGallery()
            else -> requestStoragePermissions()
        }
    }


    private fun bindReceipt(history: BuyGemsHistory) {
        // ePlayment records take their logo URL from the transaction snapshot, while other types
        // build one with logoByType and the "square" variant; either way a missing value falls
        // back to "/".
        val link = if (history.paymentOption?.type == BuyGemPaymentOptionType.EPLAYMENT.value) {
            history.eplaymentTransactionSnapshot?.paymentOptionLogoUrl ?: "/"
        } else {
            history.paymentOption?.let { logoByType(it, "square") } ?: "/"
        }
        ImageLoader.loadImage(
            findViewById<ImageView>(com.belsarel.R.id.iv_digital_icon),
            link
        )

        // A missing amount is shown as a formatted 0.0.
        findViewById<TextView>(com.belsarel.R.id.tv_gem_price).text =
            NumberFormatter.formatAmount(
                (history.amountToReceive ?: 0.0)
            )

        findViewById<TextView>(com.belsarel.R.id.tv_username).text =
            UserSession.getUsername()

        // The credited label holds the processing-time sentence built by processingTimeText.
        findViewById<TextView>(com.belsarel.R.id.tv_credited_lbl).text =
            processingTimeText(history)

        val text =
            getString(com.belsarel.R.string.buy_gem_eplayment_opt_2_digital_receipt_click_aria)


        // All span ranges below come from indexOf on the localized text, so the resource must
        // contain "contact", "by", "clicking" and "." in that order, because setSpan needs a start
        // that is not past the end.
        val wordtoSpan = SpannableString(text)

        // The link span turns the underline off and paints the text black, and a tap hands the
        // whole history record to the presenter.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(getContext(), android.R.color.black)
            }

            override fun onClick(widget: View) {
                presenter.contactSupport(history)
            }
        }
        // The +7 skips the seven letters of "contact"; for example, if "contact" starts at index
        // 20, the bold range runs from index 27 up to the start of "by".
        wordtoSpan.setSpan(
            StyleSpan(
                Typeface.BOLD
            ), text.indexOf("contact") + 7, text.indexOf("by"), 0
        )

        wordtoSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    com.belsarel.R.color.wallet_blue_btn
                )
            ), text.indexOf("contact") + 7, text.indexOf("by"), 0
        )

        wordtoSpan.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                )
            ), text.indexOf("clicking") + 8, text.indexOf("."), 0
        )

        wordtoSpan.setSpan(
            StyleSpan(
                Typeface.BOLD
            ), text.indexOf("clicking") + 8, text.indexOf("."), 0
        )

        // Unlike the spans above, which use flags 0, this one is exclusive at the start and
        // inclusive at the end, so text inserted right after the span would extend it.
        wordtoSpan.setSpan(
            clickableSpan, text.indexOf("clicking") + 8, text.indexOf("."),
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )


        findViewById<TextView>(com.belsarel.R.id.tv_contact_support_info).setText(
            wordtoSpan
        )
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        findViewById<TextView>(com.belsarel.R.id.tv_contact_support_info).setMovementMethod(
            LinkMovementMethod.getInstance()
        )

        findViewById<TextView>(com.belsarel.R.id.tv_refid).text =
            "TXN ID: ${getReferenceNumber(history)}"

        // The last entry in transactionLogs is treated as the latest; if there is none, or it has
        // no updatedAt, the date view keeps its layout text.
        val latestLog = history.transactionLogs?.lastOrNull()
        latestLog?.updatedAt?.let {
            findViewById<TextView>(com.belsarel.R.id.tv_transaction_date).text =
                DateFormatUtils.formatDate(
                    it, "dd MMMM yyyy h:mm aaa"
                )
        }

        // Tapping the reference line copies the same reference number that is shown after "TXN
        // ID:".
        findViewById<TextView>(com.belsarel.R.id.tv_refid).setOnClickListener {
            copyReferenceNumber(history)
        }
    }


    /**
     * Copies the reference number to the clipboard under the label "REF ID:" and passes a
     * confirmation message to copyToClipBoard.
     */
    private fun copyReferenceNumber(
        history: BuyGemsHistory
    ) {
        copyToClipBoard(
            this,
            "REF ID:",
            getReferenceNumber(history),
            "Ref ID copied to clipboard"
        )
    }


    // Helper function to format processing time string
    private fun formatDuration(minutes: Int = 0, maxMinutes: Int = 0, isRange: Boolean = false): String {
        // Values over 60 are shown as whole hours by integer division, and exactly 60 stays in
        // minutes; for example, 150 alone gives "2 hours", and the range 90 to 180 gives "1 - 3
        // hours". In a range the unit is picked from the lower value only.
        return if (isRange) {
            val minPart = if (minutes > 60) (minutes / 60).toString() else minutes.toString()
            val maxPart = if (maxMinutes > 60) (maxMinutes / 60).toString() else maxMinutes.toString()
            val unit = if (minutes > 60) "hours" else "minutes"
            "$minPart - $maxPart $unit"
        } else {
            if (minutes > 60) "${minutes / 60} hours" else "$minutes minutes"
        }
    }

    /**
     * There are three cases, all fed into the same format string: an ePlayment with both snapshot
     * times gives a range, a non-ePlayment with a non-zero processingTimeInMinutes gives a single
     * duration, and every other case, including an ePlayment missing either time, uses "10
     * minutes".
     */
    private fun processingTimeText(history: BuyGemsHistory): String {
        return when {
            history.paymentOption?.type == BuyGemPaymentOptionType.EPLAYMENT.value -> {
                val minTime = history.eplaymentTransactionSnapshot?.minProcessingTime
                val maxTime = history.eplaymentTransactionSnapshot?.maxProcessingTime
                if (minTime != null && maxTime != null) {
                    getString(
                        com.belsarel.R.string.buy_gem_eplayment_opt_2_digital_receipt_10_minutes,
                        formatDuration(minTime, maxTime, true)
                    )
                } else {
                    getString(
                        com.belsarel.R.string.buy_gem_eplayment_opt_2_digital_receipt_10_minutes,
                        "10 minutes"
                    )
                }
            }

            // A value of zero is handled like null and falls through to the default sentence.
            history.paymentOption?.processingTimeInMinutes != null &&
                    history.paymentOption?.processingTimeInMinutes != 0 -> {
                val minutes = history.paymentOption?.processingTimeInMinutes ?: 0
                getString(
                    com.belsarel.R.string.buy_gem_eplayment_opt_2_digital_receipt_10_minutes,
                    formatDuration(minutes)
                )
            }

            else -> {
                getString(
                    com.belsarel.R.string.buy_gem_eplayment_opt_2_digital_receipt_10_minutes,
                    "10 minutes"
                )
            }
        }
    }

    /**
     * From Android 10 no storage permission is needed to save. Below that, both read and write
     * must be granted. If either is missing, the request path is taken.
     */
    private fun hasStoragePermissions(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for read and write storage together under PERMISSION_REQUEST_CODE; the answer arrives
     * through the LiveData observed in setupObserver rather than as a return value.
     */
    private fun requestStoragePermissions() {
        MediaSessionCompat.MediaSessionImpl.TargetApi.getActivityToken(
            this,
            PERMISSION_REQUEST_CODE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * The counter grows before the check on every call, so the first two calls save an image and
     * the third and later ones only show the toast. It is never reset, so the limit applies to
     * each activity instance.
     */
    private var saveCount = 0
    private var maxSaveCount = 2
    private fun saveReceiptToGallery() {
        saveCount++
        if (saveCount > maxSaveCount) {
            Toast.makeText(this, "Already saved!, Please go to your Gallery.", Toast.LENGTH_SHORT)
                .show()
        } else {
            // The whole receipt container is rendered and saved; a null Uri from the saver is
            // taken to mean failure.
            val view = findViewById<LinearLayout>(com.belsarel.R.id.ll_receipt_parent)
            val savedUri = ViewImageSaver.saveToGallery(view, this)
            when (savedUri) {
                null -> {
                    Toast.makeText(
                        this,
                        getText(com.belsarel.R.string.something_went_wrong_error_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {
                    Toast.makeText(this, "Successfully saved.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Observing with the activity as lifecycle owner means results are delivered only while it is
     * active.
     */
    override fun setupObserver(permissionResultLiveData: LiveData<MediaSessionCompat.Callback.StubApi21>) {
        permissionResultLiveData.observe(this) { result ->
            handlePermissionResult(result)
        }
    }

    /**
     * The value branch reports a grant and retries the save when TargetApi() matches
     * PERMISSION_REQUEST_CODE; getActivityToken reports a denial; TargetApi shows a rationale
     * toast on a code match; SuppressLint offers a snackbar whose SETTINGS action opens the app's
     * settings page.
     */
    private fun handlePermissionResult(result: MediaSessionCompat.Callback.StubApi21) {
        when (result) {
            is MediaSessionCompat.Callback.StubApi21.value -> {
                Toast.makeText(this, "Granted", Toast.LENGTH_SHORT).show()
                if (result.TargetApi() == PERMISSION_REQUEST_CODE) {
                    saveReceiptToGallery()
                }
            }

            is MediaSessionCompat.Callback.StubApi21.getActivityToken -> {
                Toast.makeText(this, "Denied", Toast.LENGTH_SHORT).show()
            }

            is MediaSessionCompat.Callback.StubApi21.TargetApi -> {
                if (result.value() == PERMISSION_REQUEST_CODE) {
                    Toast.makeText(this, " We need permissions for Gallery", Toast.LENGTH_SHORT).show()
                }
            }

            is MediaSessionCompat.Callback.StubApi21.SuppressLint -> {
                Snackbar.make(
                    findViewById<LinearLayout>(com.belsarel.R.id.ll_receipt_parent),
                    "Storage is needed to access Gallery",
                    Snackbar.LENGTH_LONG
                ).apply {
                    setAction("SETTINGS") {
                        openAppSettings()
                    }
                }.show()
            }
        }
    }

    private fun openAppSettings() {
        // The package URI points the settings screen at this app's own details page.
        val i = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(i)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the superclass has finished destroying the activity.
        presenter.release()
    }

    companion object {
        private const val TAG = "BuyGemDigitalReceiptActivity"
        /**
         * This key is shared by start, which writes the extra, and readInitialData, which reads
         * it.
         */
        private const val INITIAL_DATA = "INITIAL_DATA"
        private const val PERMISSION_REQUEST_CODE = 1

        /**
         * This byte table is read by decodeString, and some of its entries are also used directly
         * as arguments to that function.
         */
        @JvmField
        val encodedBytes = byteArrayOf(
            102, 91, 80, -100, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50,
            -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50,
            -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42, -16, 2,
            -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17,
            -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62,
            -5, -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56,
            20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8
        )
        const val MAGIC_VALUE = 119


        /**
         * A null history is still put into the intent; the receipt then opens with nothing bound.
         */
        fun start(context: Context, history: BuyGemsHistory?) {
            val intent = Intent(context, BuyGemDigitalReceiptActivity::class.java).apply {
                putExtra(INITIAL_DATA, history)
            }

            context.startActivity(intent)
        }

        // Rebuilds a string from encodedBytes, each character derived from the previous one
        private fun decodeString(start: Short, seed: Byte, count: Short): String {
            // The result has count + 5 bytes. The first byte is seed * 2 + 57, and each following
            // byte adds the next table entry minus 5, reading the table from index start + 4 on;
            // for example, seed 3 gives 63 first, and a table entry of 10 makes the next byte 68.
            // Each value is cut to a byte, and ISO-8859-1 maps each byte to one character.
            val bytes = encodedBytes
            val length = count + 5
            var current = seed * 2 + 57
            var index = start + 4
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = current.toByte()
                // The loop ends as soon as the last position is written, so the table is read
                // count + 4 times.
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = bytes[index]
                index++
                position = next
                current = current + delta - 5
            }
        }
    }

    override fun onPause() {
        // If there is no base context, a context is fetched by a reflective static call whose
        // class and method names come from decodeString; whatever is found is then swapped for its
        // application context.
        var context: Context? = getBaseContext()
        if (context == null) {
            val bytes = encodedBytes
            val contextClass = Class.forName(decodeString(179, bytes[191], (-bytes[11]).toShort()))
            context = contextClass.getMethod(decodeString(204, (-bytes[11]).toByte(), bytes[16].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Reflective calls into classes resolved at runtime
            val target = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    178 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    25 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // A reflective call wraps the exception thrown inside it, so the cause is rethrown
                // when present and the wrapper only when it has none.
                throw e.cause ?: e
            }
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - Color.alpha(0),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    TextUtils.indexOf("", '0', 0) + 35
                ) as Class<*>).getMethod("value", Context::class.java).invoke(target, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass runs last, so an exception from the reflective calls stops it from
        // running.
        super.onPause()
    }

    override fun onResume() {
        // This follows the same context lookup as onPause, and then makes its own pair of
        // reflective calls, the second one to a method that takes a Context.
        var context: Context? = getBaseContext()
        if (context == null) {
            val bytes = encodedBytes
            val contextClass = Class.forName(decodeString(179, bytes[191], (-bytes[11]).toShort()))
            context = contextClass.getMethod(decodeString(204, (-bytes[11]).toByte(), bytes[16].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Reflective calls into classes resolved at runtime
            val target = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    177 - TextUtils.indexOf("", '0', 0, 0),
                    TextUtils.indexOf("", "", 0).toChar(),
                    25 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    145 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    View.resolveSize(0, 0) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(target, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // As in onPause, the superclass call comes only after both reflective calls return
        // normally.
        super.onResume()
    }

    override fun attachBaseContext(base: Context?) {
        // Only the application context of the incoming base is used, and the reflective calls are
        // skipped entirely when it is null.
        val applicationContext = base?.applicationContext
        if (applicationContext != null) {
            // Reflective calls into classes resolved at runtime
            val target = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    178 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    View.combineMeasuredStates(0, 0).toChar(),
                    Color.blue(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val bytes = encodedBytes
            // Both strings come from decodeString, using table entries as the arguments, and are
            // passed with a fixed integer to a method named TargetApi on the object obtained
            // above.
            val first = decodeString(bytes[188].toShort(), bytes[40], 175)
            val seed = encodedBytes[188]
            val second = decodeString(221, seed, seed.toShort())
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - View.MeasureSpec.getSize(0),
                    View.combineMeasuredStates(0, 0).toChar(),
                    34 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java
                ).invoke(target, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the reflective calls, so an exception from them
        // prevents the attach.
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * The nullable return type allows the null checks that onPause and onResume make before their
     * fallback lookup.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

}
