/*
 * Hosts the wallet passcode screens in one activity: onAction picks the first screen from an
 * action string, and the fragments' callbacks either swap in the next screen through
 * replaceFragment or finish the activity. The flow ends with result code 1 and a can_send_gem
 * extra, or with result code 2 and a has_pass_code extra, so the caller can tell the outcomes
 * apart by code. A passcode reset goes through a view model whose result observer is attached just
 * before the request. The lifecycle overrides also call helpers through reflection before handing
 * on to the superclass.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.viewModels
import app.ConfirmPassCodeFragment
import app.UnlockPasscodeFragment
import common.LockPassCodeFragment

class WalletPasscodeActivity : BaseFragmentActivity(), PassCodeHost {

    /**
     * onAction compares the action string against these names.
     */
    enum class Action { LOCK, UNLOCK, RESET, CHANGE }

    /**
     * Filled on the first successful lookup of each id; an id that findViewById cannot find is not
     * stored, so it is looked up again on every call.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onAction(key: String?, action: String?) {
        when {
            // The match is exact and case-sensitive, so null, CHANGE and any other string open the
            // setup screen.
            action == Action.LOCK.name -> showFragment()
            action == Action.UNLOCK.name -> showUnlockFragment()
            action == Action.RESET.name -> resetPasscodeFlow()
            else -> showSetupFragment()
        }
    }

    private fun resetPasscodeFlow() {
        // When isFBLogin is false, the reset asks for the account password and is not added to the
        // back stack; otherwise ResetPassCodeFragment is shown.
        if (!UserSession.currentUser().isFBLogin) {
            replaceFragment(ResetPasscodeViaPasswordFragment(), addToBackStack = false)
        } else {
            showFacebookResetFragment()
        }
    }

    private fun showSetupFragment() {
        // Opens the same screen as showAddFragment and as showFragment called with its defaults.
        replaceFragment(LockPassCodeFragment.newInstance(false, null))
    }

    private fun showUnlockFragment() {
        replaceFragment(UnlockPasscodeFragment())
    }

    fun showAddFragment() {
        replaceFragment(LockPassCodeFragment.newInstance(false, null))
    }

    /**
     * The second argument is a class tag here, while showFragmentForPasscode passes a title in the
     * same position.
     */
    fun showPassCodeFragment(passCode: String, classTag: String) {
        replaceFragment(ConfirmPassCodeFragment.create(passCode, classTag))
    }

    fun showFragment(flag: Boolean = false, title: String? = null) {
        replaceFragment(LockPassCodeFragment.newInstance(flag, title))
    }

    fun showFragmentForPasscode(passCode: String, title: String?) {
        replaceFragment(ConfirmPassCodeFragment.create(passCode, title))
    }

    fun showFacebookResetFragment() {
        replaceFragment(ResetPassCodeFragment())
    }

    /**
     * Created lazily and scoped to this activity, so resetPassCode reuses one instance.
     */
    private val resetViewModel: ResetPasscodeViewModel by viewModels()

    // What the passcode screens tell their host (common.LockPassCodeFragment, app.ConfirmPassCodeFragment,
    // app.UnlockPasscodeFragment, ResetPassCodeFragment, ResetPasscodeViaPasswordFragment).
    fun onPassCodeEntered(passCode: String, classTag: String) = showPassCodeFragment(passCode, classTag)

    fun onPassCodeSaved(hasPasscode: Boolean) = finishWithHasPasscode(hasPasscode)

    fun finishPassCodeFlow(canSendGem: Boolean) = finishWithCanSendGem(canSendGem)

    fun onPasscodeUnlocked(canSendGem: Boolean) = finishWithCanSendGem(canSendGem)

    fun onOtpVerified(verified: Boolean, signedToken: String?) {
        // An unverified result is ignored and the current screen stays. A verified one reopens the
        // lock screen with the flag set and the token passed as its title argument.
        if (verified) showFragment(true, signedToken)
    }

    /**
     * Opens the same screen as a verified OTP, but with no token.
     */
    override fun onResetSuccess() = showFragment(true, null)

    /** Sets the new passcode with the token the reset code's check gave. */
    fun resetPassCode(passCode: String, signedToken: String?) {
        // Earlier observers are removed first, so repeated calls do not stack them and each result
        // dismisses the dialog and acts only once.
        resetViewModel.resetPasscodeResult().removeObservers(this)
        resetViewModel.resetPasscodeResult().observe(this) { result ->
            LoadingDialog.dismiss()
            // Only a status of exactly true finishes the flow. A null result, null data or false
            // status shows a failure toast with the server's message, or the error's localized
            // message when there is none.
            if (result?.data?.status == true) finishWithHasPasscode(true)
            else ToastUtil.show(this, result?.data?.message ?: result?.error?.localizedMessage, ToastUtil.Type.FAILED)
        }
        // Shown before the request starts, so it covers the wait until the observer above
        // dismisses it.
        LoadingDialog.show(this, getString(com.belsarel.R.string.loading_normal_label), false, 0)
        // A missing token is sent as an empty string.
        resetViewModel.resetPasscode(passCode, signedToken ?: "")
    }

    fun finishWithCanSendGem(canSendGem: Boolean) {
        val intent = Intent()
        intent.putExtra("can_send_gem", canSendGem)

        // Code 1 marks the can-send-gem outcome; finishWithHasPasscode uses 2.
        setResult(1, intent)
        finish()
    }

    fun finishWithHasPasscode(hasPasscode: Boolean) {
        val intent = Intent()
        intent.putExtra("has_pass_code", hasPasscode)

        // Code 2 marks the has-passcode outcome, whether the passcode was saved or reset.
        setResult(2, intent)
        finish()
    }

    override fun getCachedView(id: Int): View? {
        // For example, a first call with a valid id runs findViewById and stores the view, and
        // later calls with that id return it from viewCache.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun updateTitle() {
        // prepareScreen runs before the title is set.
        prepareScreen()
        val title = resources.getString(com.belsarel.R.string.wallet_passcode_update_title)
        setTitle(title)
    }

    override fun layoutId(): Int = com.belsarel.R.layout.core_activity_default

    override fun onResume() {
        val baseContext = getBaseContext()
        // When the base context is null, a context is obtained by reflection instead, from a class
        // and a static method whose names decodeString builds from encodedBytes.
        val context = if (baseContext != null) baseContext else Class.forName(decodeString(encodedBytes[41].toInt(), (encodedBytes[41].toInt() or 152), encodedBytes[5].toInt())).getMethod(decodeString(encodedBytes[105].toInt(), 162, encodedBytes[150].toInt())).invoke(null) as Context?
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // Runtime helper resolved and invoked through reflection
            val instance = try {
                // The class to load comes from the helper's value call, with arguments computed
                // from platform calls. Its static no-argument method returns the instance used
                // below.
                val length = PointF.length(0f, 0f)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 178, (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(), ImageFormat.getBitsPerPixel(0) + 26) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (th: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; its cause is
                // rethrown, so callers see the original error.
                throw (th.cause ?: th)
            }
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(144 - (ViewConfiguration.getScrollDefaultDelay() shr 16), View.resolveSizeAndState(0, 0, 0).toChar(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 34) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, applicationContext)
            } catch (th4: Throwable) {
                throw (th4.cause ?: th4)
            }
        }
        // The helper calls finish before the superclass resumes, and the screen is then tracked
        // under Wallet and Passcode.
        super.onResume()
        AnalyticsTracker.trackScreen("Wallet", "Passcode")
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources = super.getResources()

    override fun onPause() {
        val baseContext = getBaseContext()
        // Obtains the context in the same way as onResume.
        val context = if (baseContext != null) baseContext else Class.forName(decodeString(encodedBytes[41].toInt(), (encodedBytes[41].toInt() or 152), encodedBytes[5].toInt())).getMethod(decodeString(encodedBytes[105].toInt(), 162, encodedBytes[150].toInt())).invoke(null) as Context?
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // Runtime helper resolved and invoked through reflection
            val instance = try {
                // Gets the helper instance the same way as onResume, though here the class
                // arguments come from other platform calls.
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(178 - (if (packedPosition < 0L) -1 else (if (packedPosition == 0L) 0 else 1)), (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(), (ViewConfiguration.getTouchSlop() shr 8) + 25) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (th: Throwable) {
                throw (th.cause ?: th)
            }
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(View.combineMeasuredStates(0, 0) + 144, (TextUtils.lastIndexOf("", '0') + 1).toChar(), TextUtils.getTrimmedLength("") + 34) as Class<*>).getMethod("value", Context::class.java).invoke(instance, applicationContext)
            } catch (th4: Throwable) {
                throw (th4.cause ?: th4)
            }
        }
        // The helper runs before the superclass pauses.
        super.onPause()
    }

    override fun attachBaseContext(newBase: Context?) {
        var context: Context? = newBase
        if (newBase != null) {
            // The helper gets newBase's application context rather than newBase itself; a null
            // newBase skips the helper entirely.
            context = newBase.applicationContext
        }
        if (context != null) {
            // Runtime helper resolved and invoked through reflection
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(Drawable.resolveOpacity(0, 0) + 178, (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(), (ViewConfiguration.getTouchSlop() shr 8) + 25) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (th: Throwable) {
                throw (th.cause ?: th)
            }
            // Both strings are built by decodeString from encodedBytes and passed to the helper
            // below.
            val firstString = decodeString(encodedBytes[188].toInt(), encodedBytes[188].toInt(), (encodedBytes[188].toInt() or 0xdd))
            val secondString = decodeString(encodedBytes[71].toInt(), 175, encodedBytes[188].toInt())
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(144 - KeyEvent.normalizeMetaState(0), Color.argb(0, 0, 0, 0).toChar(), AndroidCharacter.getMirror('0').code - 14) as Class<*>).getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Integer.TYPE).invoke(instance, context, firstString, secondString, -1320984155)
            } catch (th: Throwable) {
                throw (th.cause ?: th)
            }
        }
        // The superclass always receives the original newBase, not the application context used
        // above.
        super.attachBaseContext(newBase)
    }

    companion object {
        const val KEY_LENGTH = 244

        /**
         * decodeString reads this table: after its start position, each byte sets the step from
         * one output character to the next.
         */
        @JvmField
        val encodedBytes = byteArrayOf(102, 9, -43, -76, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Decodes a string from [encodedBytes]; each byte is mapped to one char.
         */
        private fun decodeString(
            seed: Int,
            lengthKey: Int,
            offsetKey: Int
        ): String {
            // Builds 180 - lengthKey bytes. The first is 101 - 2 * seed, and each following byte
            // is the previous one minus the next table byte minus 5, read from index 225 -
            // offsetKey onward. Each value is truncated to a byte and read as ISO-8859-1, so one
            // byte gives one char. If lengthKey is 180 the first write fails on an empty array,
            // and if it is larger the array size is negative.
            var position = 224 - offsetKey
            var current = 101 - seed * 2
            val size = 180 - lengthKey
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                result[index] = current.toByte()
                position++
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val b = encodedBytes[position]
                index++
                current = current - b - 5
            }
        }
    }
}
