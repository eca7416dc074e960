/*
 * An activity that takes an optional recipient from its intent, fetches gem state, and then shows
 * either a send dialog or a balance check dialog. The observed gem state decides which dialog
 * appears. onSendGemResult handles the outcome: on success it lowers the stored gem total,
 * notifies every registered OnGemSentListener and shows a confirmation that finishes the activity;
 * on failure it shows a toast and refreshes gem state. attachBaseContext, onResume and onPause
 * each run reflective hooks with the application context before calling the superclass.
 */
package app

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.belsarel.R
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.wallet.SendGemResponse
import o.loadGem

class ExternalSendGemActivity : BaseActivity(), SendGemCallback.Listener, PasscodeProtectedActivity {

    companion object {

        @JvmField
        val STRING_DATA = byteArrayOf(17, -113, -118, 31, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        @JvmField
        val STRING_SEED: Int = 76

        /**
         * Lives in the companion object, so all instances share it, and any instance's onDestroy
         * empties it for everyone.
         */
        private val listeners: MutableSet<OnGemSentListener> = mutableSetOf()

        // Builds a string from STRING_DATA: every next byte is the previous one minus the next data byte minus five.
        private fun decodeString(start: Int, offset: Short, lengthHint: Int): String {
            // index is incremented before each read, so the first data byte consumed is at 225 -
            // offset; the table must hold lengthHint + 4 bytes from there.
            var index = 224 - offset
            val data = STRING_DATA
            // The result is always lengthHint + 5 characters long.
            val length = lengthHint + 5
            // The first output byte is start * 2 + 57, truncated to eight bits by toByte.
            var current = start * 2 + 57
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (data == null) {
                current = current + -index - 5
            }
            while (true) {
                index++
                bytes[position] = current.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                current = current + -data[index] - 5
            }
        }

    }

    /**
     * Stays null when the intent carries no id, and is passed as-is to the dialogs.
     */
    private var recipient: User? = null

    /**
     * The default of true is replaced in initialize by the intent extra, which itself defaults to
     * false.
     */
    private var allowChangeUser: Boolean = true

    override fun layoutId(): Int = R.layout.activity_external_send_gem

    override fun initialize() {
        title = ""
        // A non-empty id must parse as a Long, or toLong throws NumberFormatException; a missing
        // or empty id goes to the run branch and clears recipient.
        intent.getStringExtra("id")
                .takeUnless { it.isNullOrEmpty() }
                ?.let {
                    recipient = User().apply { id = it.toLong() }
                    recipient?.username = intent.getStringExtra("username")
                    recipient?.fullName = intent.getStringExtra("fullName")
                    recipient?.profilePictureUrl = intent.getStringExtra("profilePictureUrl")
                }
                ?: run { recipient = null }

        allowChangeUser = intent.getBooleanExtra("allowChangeUser", false)

        if (NetworkUtil.isConnected(this)) {
            // The blocking loading dialog stays up until the first gem state reaches the observer,
            // which dismisses it.
            LoadingDialog.show(currentActivity(),
                    getString(R.string.wallet_sending_gem_loading), false, 0)
            LoadingDialog.setBlocking(true)
            GemManager.fetchState()
        } else {
            ToastHelper.show(currentActivity(), getString(R.string.error_no_internet_connection), ToastHelper.Type.FAILED)
            // finish only schedules closing, so observeGemState below still registers in this
            // branch.
            finish()
        }

        observeGemState()
    }

    override fun onResume() {
        // If no base context is attached yet, a Context is obtained by calling a static method
        // reflectively, with the class and method names decoded from STRING_DATA.
        var context: Context? = baseContext
        if (context == null) {
            val data = STRING_DATA
            val contextHolder = Class.forName(decodeString((-data[191]).toByte().toInt(), data[5].toShort(), data[11].toInt()))
            context = contextHolder.getMethod(decodeString(data[11].toInt(), data[0].toShort(), data[164].toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Runtime hooks loaded by reflection
            val hooks = try {
                (ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 130,
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps anything the target throws, so the cause is rethrown to
                // surface the original exception.
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(144 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (Process.myPid() shr 22).toChar(),
                        34 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(hooks, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hooks run before the superclass resume, so an exception from them skips
        // super.onResume and the screen tracking.
        super.onResume()

        AnalyticsTracker.trackScreen("Wallet", "Send Gem")
    }

    /**
     * Same context fallback as onResume, but the second reflective call is the value method rather
     * than ClientTransaction.
     */
    override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val data = STRING_DATA
            val contextHolder = Class.forName(decodeString((-data[191]).toByte().toInt(), data[5].toShort(), data[11].toInt()))
            context = contextHolder.getMethod(decodeString(data[11].toInt(), data[0].toShort(), data[164].toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Runtime hooks loaded by reflection
            val hooks = try {
                (ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 130,
                        (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                        Color.argb(0, 0, 0, 0) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val classIndex = View.resolveSize(0, 0) + 144
                val classKey = View.MeasureSpec.getSize(0).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(classIndex, classKey,
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 33) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(hooks, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hooks finish before super.onPause is reached.
        super.onPause()
    }

    /**
     * The hooks take the application context of the incoming context, and a null context skips
     * them; super still receives the original context.
     */
    override fun attachBaseContext(context: Context?) {
        val applicationContext: Context? = if (context != null) context.applicationContext else context
        if (applicationContext != null) {
            // Runtime hooks loaded by reflection
            val hooks = try {
                (ClassResolver.resolve(178 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The first string argument is decoded to 175 + 5 = 180 characters.
            val firstValue = decodeString(STRING_DATA[71].toInt(), (STRING_SEED or 0x91).toShort(), 175)
            val keyByte = STRING_DATA[188]
            val keyShort = keyByte.toShort()
            // The second string uses one table byte as its start, offset and length hint alike.
            val secondValue = decodeString(keyByte.toInt(), keyShort, keyShort.toInt())
            // The hooks receiver is passed two decoded strings and a fixed int through its
            // TargetApi method.
            try {
                (ClassResolver.resolve(144 - TextUtils.getOffsetBefore("", 0),
                        Drawable.resolveOpacity(0, 0).toChar(),
                        View.combineMeasuredStates(0, 0) + 34) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(hooks, applicationContext, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared companion set, dropping listeners registered through any instance.
        listeners.clear()
    }

    private fun observeGemState() {
        GemManager.observe(this) { gemState ->
            LoadingDialog.dismiss()
            when (gemState) {
                is GemManagerViewState.Success -> {
                    if (gemState.data.canSendGem) {
                        SendGemDialog.newInstance(recipient, allowChangeUser)
                                .show(supportFragmentManager, SendGemDialog.dialogTag)
                    } else {
                        // When sending isn't allowed yet, a check dialog opens first, and its
                        // callback opens the send dialog with the balance string it supplies.
                        GemCheckDialog.newInstance(
                                errorListenerAction = { balance: String ->
                                    SendGemDialog.newInstance(recipient, allowChangeUser, balance)
                                            .show(supportFragmentManager, SendGemDialog.dialogTag)
                                })
                                .show(supportFragmentManager, GemCheckDialog.dialogTag)
                    }
                }
                is GemManagerViewState.Idle -> {
                    SendGemDialog.newInstance(recipient, allowChangeUser)
                            .show(supportFragmentManager, SendGemDialog.dialogTag)
                }
                is GemManagerViewState.Failure -> {
                    AppLogger.log(
                            "general",
                            "GemManagerViewState Error :: ${gemState.error}"
                    )
                }
            }
        }
    }

    /**
     * Called with the outcome of a send; a true status updates the stored total and notifies
     * listeners, a false one reports the message.
     */
    override fun onSendGemResult(user: User?, amount: String, response: SendGemResponse) {
        AppLogger.log(
                "general",
                "user: $user"
        )
        AppLogger.log(
                "general",
                "amount: $amount"
        )
        AppLogger.log(
                "general",
                "referenceId: ${response.data?.referenceId}"
        )

        when (response.status) {
            true -> {
                // A null or empty reference id becomes "", which the check below treats as no
                // confirmation.
                val referenceId = response.data?.referenceId.let {
                    if (it.isNullOrEmpty()) ""
                    else it
                }

                // A successful status without a user or reference id does nothing further, leaving
                // the activity open.
                if (user != null && referenceId.isNotEmpty()) {
                    GemStore().loadGem()
                            .apply {
                                this.totalGem = (totalGem ?: 0.0) - amount.toDouble()
                            }.run {
                                GemStore().saveGem(this)
                            }

                    notifyGemSent(UserInfoMapper.toUserInfo(user), referenceId, amount.toDouble())
                    // The confirmation dialog's callback finishes the activity.
                    GemSentDialog.newInstance(user, amount.toDouble(), referenceId,
                            { finish() })
                            .show(supportFragmentManager, GemSentDialog.dialogTag)
                }
            }
            false -> {
                val message = response.message.let {
                    // A null or empty server message falls back to a generic error string.
                    if (it.isNullOrEmpty()) getString(R.string.error_something_went_wrong)
                    else it
                }

                ToastHelper.show(currentActivity(), message, ToastHelper.Type.FAILED)
                // Refreshing re-emits gem state, so the observer dismisses the loading dialog and
                // reopens a dialog.
                GemManager.refresh()
            }
        }
    }

    private fun notifyGemSent(
            info: UserInfo?,
            referenceId: String,
            amount: Double
    ) {
        // mutableSetOf keeps insertion order, so listeners are called in the order they were
        // added.
        for (listener in listeners) {
            listener.onGemSent(info, referenceId, amount)
        }
    }

    interface OnGemSentListener {

        fun onGemSent(user: UserInfo?, referenceId: String, gemAmount: Double)

    }
}
