/*
 * Hosts the post-creation editor, swapping a filter fragment and a send-post fragment inside one
 * activity and keeping the header title and Next label in step with the current step. onNavigate
 * switches steps, and the fragments call back through setNextText, setupNextButton, showSendPost
 * and finishWithExit. attachBaseContext, onResume and onPause each run a two-step reflective call
 * chain through ClassResolver on the application context before the superclass call. onDestroy
 * empties the SelectedMedia list and calls clear on a new FileUploader.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.belsarel.R
import kotlinx.android.synthetic.main.activity_create_post_editor.*

class PostEditorActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_create_post_editor

    override fun initViews() {
        setupBackButton()
    }

    // Any tag other than "filter", including null, leads to the send-post step. On a nullable
    // String, equals is Kotlin's null-safe extension, so a null tag gives false instead of
    // throwing.
    override fun onNavigate(title: String?, tag: String?) {
        if (tag.equals("filter")) {
            // Only the exact mode value "multiple" picks the multi-item filter; every other value,
            // including unexpected ones, gets the single-item FilterFragment.
            if (SelectedMedia.mode() == "multiple") {
                showMultipleFilter()
            } else {
                showFilter()
            }
            // Assigning this.title goes through the setTitle override below, so the text lands in
            // titleTXT and not in the window title.
            this.title = "Filter"
            setNextText("Next")
        } else {
            // This branch leaves the Next label unchanged, so it keeps the text set in the filter
            // step unless the fragment changes it.
            showSendPost()
            this.title = "Send Post"
        }
    }

    private fun showFilter() {
        replaceFragment(FilterFragment())
    }

    private fun showMultipleFilter() {
        replaceFragment(MultipleFilterFragment())
    }

    fun showSendPost() {
        replaceFragment(SendPostFragment())
    }

    // Overrides Activity.setTitle to write into the layout's header TextView, so it relies on the
    // content view already being inflated.
    override fun setTitle(title: CharSequence) {
        titleTXT.text = title
    }

    // The safe call makes this a no-op while nextBTN is missing, whereas setupNextButton
    // dereferences nextBTN directly.
    fun setNextText(text: String) {
        nextBTN?.text = text
    }

    // Returns RESULT_OK with an "exit" extra set to true so the launching screen can close as
    // well; VideoEditorActivity builds the same result in onActivityResult.
    fun finishWithExit() {
        val intent = Intent()
        intent.putExtra("exit", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setupBackButton() {
        backBTN.setOnSafeClick {
            onBackPressed()
        }
    }

    // Each call installs a new handler on nextBTN and replaces the earlier one, so the handler set
    // by the most recent fragment is the one that runs.
    fun setupNextButton(onSafeClick: () -> Unit) {
        nextBTN.setOnClick {
            onSafeClick()
        }
    }

    // The list is cleared after super.onDestroy so the next editor session starts with no selected
    // media; the isNotEmpty check only skips clearing an already empty list.
    override fun onDestroy() {
        super.onDestroy()
        if (SelectedMedia.items().isNotEmpty()) {
            SelectedMedia.items().clear()
        }
        FileUploader().clear()
    }

    companion object {
        /**
         * Used only as an argument source for decode, ORed with small masks, so it sets bits
         * rather than acting as an arithmetic offset.
         */
        private const val DECODE_KEY = 138

        private val ENCODED_BYTES = byteArrayOf(58, 114, -61, 93, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
            -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
            2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
            24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
            -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
            14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        // Rebuilds a string from ENCODED_BYTES, each char derived from the previous one
        private fun decode(k: Int, offset: Byte, length: Int): String {
            // The output length is 180 minus length. A length of exactly 180 gives an empty
            // buffer, and the first write then throws. A larger length makes the allocation itself
            // fail.
            val limit = 180 - length
            // cursor is incremented before each read, so the first byte read is at k + 5. Only
            // limit - 1 bytes are read, the last at k + limit + 3, and that index must be inside
            // ENCODED_BYTES.
            var cursor = k + 4
            // The first char is offset * 2 + 57 truncated to a byte. Each later char is the
            // running Int key minus the next data byte minus 5. Only the low 8 bits of the key are
            // kept in each char, while the Int itself keeps drifting.
            var key = offset * 2 + 57
            val data: ByteArray? = ENCODED_BYTES
            val buffer = ByteArray(limit)
            var index: Int
            if (data == null) {
                key = cursor - limit - 5
                index = 0
            } else {
                index = 0
            }
            while (true) {
                cursor++
                buffer[index] = key.toByte()
                if (++index == limit) {
                    // ISO-8859-1 maps each byte to the char with the same code 0 to 255, so the
                    // result has exactly limit chars.
                    return String(buffer, Charsets.ISO_8859_1)
                }
                key = key - data!![cursor] - 5
            }
        }
    }

    override fun onResume() {
        var currentContext: Context? = baseContext
        // When there is no base context yet, a Context is fetched from a static no-argument
        // method. Both the class name and the method name are produced by decode.
        if (currentContext == null) {
            currentContext = Class.forName(decode(178, (-ENCODED_BYTES[191]).toByte(), DECODE_KEY or 0x10))
                .getMethod(decode(DECODE_KEY or 0x41, ENCODED_BYTES[11], 162))
                .invoke(null) as Context?
        }
        if (currentContext != null) {
            // Everything below works with the application context, not with this activity.
            currentContext = currentContext.applicationContext
        }
        if (currentContext != null) {
            // Reflective runtime check on the application context
            val guard = try {
                (ClassResolver.resolve(
                    178 - View.MeasureSpec.getSize(0),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    25 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps anything the target throws in InvocationTargetException.
                // Rethrowing its cause surfaces the original error, while a missing class or
                // method propagates unchanged. In either case onResume stops before
                // super.onResume.
                throw e.cause ?: e
            }
            // The object returned by the first call is the receiver of this one, so the two calls
            // must run in this order.
            try {
                // For input 0 the conversion gives 0.0, so the sign test yields 0 and index is 144
                // - 0 = 144. The other sign tests likewise reduce a platform value to -1, 0 or 1.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val index = 144 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val marker = KeyEvent.getDeadChar(0, 0).toChar()
                // A positive timeout adds 1, so the third argument becomes 34.
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    index,
                    marker,
                    (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 33
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(guard, currentContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass is resumed only after both calls succeed, and the analytics event is sent
        // after that.
        super.onResume()
        Analytics.track("Social", "Post Create")
    }

    // Same shape as onResume, but the second call targets the method "value" instead of
    // "ClientTransaction".
    override fun onPause() {
        var currentContext: Context? = baseContext
        if (currentContext == null) {
            currentContext = Class.forName(decode(178, (-ENCODED_BYTES[191]).toByte(), DECODE_KEY or 0x10))
                .getMethod(decode(DECODE_KEY or 0x41, ENCODED_BYTES[11], 162))
                .invoke(null) as Context?
        }
        if (currentContext != null) {
            currentContext = currentContext.applicationContext
        }
        if (currentContext != null) {
            val guard = try {
                // Any fade duration below 65536 ms shifts down to 0, so index is 178.
                val index = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 178
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    index,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    24 - TextUtils.indexOf("", '0')
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val elapsed = SystemClock.elapsedRealtime()
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    145 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(guard, currentContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    // This runs before the other hooks here. With a null newBase the chain is skipped and only the
    // superclass call runs.
    override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val guard = try {
                val elapsed = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    179 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // All three arguments are read from ENCODED_BYTES itself, so any edit to that array
            // changes both the arguments and the decoded result.
            val first = decode(ENCODED_BYTES[206].toInt(), ENCODED_BYTES[71], ENCODED_BYTES[188].toInt())
            val secondKey = ENCODED_BYTES[188]
            // The same array byte serves as the offset and, ORed with 0xaf, as the length
            // argument.
            val second = decode(220, secondKey, secondKey.toInt() or 0xaf)
            try {
                (ClassResolver.resolve(
                    KeyEvent.getDeadChar(0, 0) + 144,
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 34
                ) as Class<*>).getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(guard, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // This is reached only if both calls succeed. A thrown error leaves the activity without
        // its base context.
        super.attachBaseContext(newBase)
    }
}
