/*
 * Hosts the account-editing screens in one activity: each selection is routed to a fragment
 * through switchFragment, and fragments call back in to show or hide the settings and done buttons
 * and to attach their click handlers. The done button is shared by setDoneAction and
 * setNextAction, so whichever ran last decides its label and its handler. Back presses on either
 * profile fragment are handed to that fragment. In attachBaseContext, onPause and onResume,
 * classes found through ClassResolver are loaded by reflection and given the application context,
 * with some arguments and names rebuilt from stringTable by decodeString.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView

import com.belsarel.R
import com.belsarel.service.repository.otp.network.OTPV2Data
import com.belsarel.service.repository.place.PostLocationModel

class AccountActivity : BaseActivity() {

    companion object {
        // Encoded table that decodeString reads its characters from
        @JvmField
        val stringTable = byteArrayOf(28, 47, 104, -29, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Used by onPause and onResume, where it is OR'd with 0x8a to pick a start index: 0x41 |
         * 0x8a gives 0xCB, which is 203.
         */
        @JvmField
        val decodeSeed = 65

        // Rebuilds a string of (lengthOffset + 5) characters from stringTable, starting after the given index
        private fun decodeString(index: Int, lengthOffset: Int, seed: Short): String {
            // A lengthOffset below -4 leaves the buffer empty or negative in size, so the
            // allocation or the first write fails; -4 gives a single character.
            val length = lengthOffset + 5
            // The first character comes from the seed alone, because position is incremented
            // before the first read; table reads start at index + 5.
            var position = index + 4
            val table: ByteArray? = stringTable
            // toByte keeps only the low 8 bits of this value; for example seed 0 gives 57 as the
            // first character.
            var current = seed * 2 + 57
            val buffer = ByteArray(length)
            val last = length - 1
            var count = 0
            if (table == null) {
                current = position + -current - 5
            }
            while (true) {
                // Each later character is the previous value minus the next table byte minus 5;
                // for example 57 followed by table byte 10 gives 42.
                buffer[count] = current.toByte()
                position++
                if (count == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the result has exactly
                    // length characters.
                    return String(buffer, Charsets.ISO_8859_1)
                }
                val next = table!![position]
                count++
                current = current + -next - 5
            }
        }
    }

    /**
     * An absent extra gives an empty string, which is passed unchanged to BirthdayFragment.option.
     */
    private val datePreference: String
        get() = getExtrasBundle().getString("Date_Preference") ?: ""

    /**
     * Bundle.getBoolean returns false for a missing key, so without the extra the non-merchant
     * profile screen is used.
     */
    private val isMerchant: Boolean
        get() = getExtrasBundle().getBoolean("IS_MERCHANT")

    /**
     * Only value is examined and type is ignored; null or any value not listed below falls through
     * to the profile screen.
     */
    override fun onTypeSelected(type: String?, value: String?) {
        when (value) {
            "gender" -> {
                openGenderFragment()
                return
            }

            "email" -> {
                openEmailFragment()
                return
            }

            "phone" -> {
                openPhoneFragment()
                return
            }

            "birthday" -> {
                openBirthdayFragment()
                return
            }

            "location" -> {
                openLocationSelection()
                return
            }
        }
        openProfileScreen()
    }

    override fun onContinue() {
        proceed()
    }

    private fun openProfileScreen() {
        // The extra is read again on each call, so the choice follows the current intent extras.
        val destination = if (isMerchant) {
            EditMerchantProfileFragment()
        } else {
            EditProfileFragment()
        }
        switchFragment(destination)
    }

    private fun openBirthdayFragment() {
        val mainFragment = BirthdayFragment()
        mainFragment.option = datePreference
        switchFragment(mainFragment)
    }

    private fun openEmailFragment() {
        switchFragment(EditEmailFragment())
    }

    private fun openGenderFragment() {
        switchFragment(ProfileGenderFragment())
    }

    private fun openPhoneFragment() {
        switchFragment(EditPhoneFragment())
    }

    /**
     * All three values are passed through unchanged, and data may be null.
     */
    fun openVerification(type: String, phoneOrEmail: String, data: OTPV2Data?) {
        val f = ForgotPasswordOtpCodeFragment()
        f.contactType = type
        f.contactValue = phoneOrEmail
        f.requestData = data
        switchFragment(f)
    }

    private fun openLocationSelection() {
        switchFragment(LocationPickerFragment())
    }

    fun openLocationDetail(location: PostLocationModel) {
        switchFragment(MerchantLocationFragment(location))
    }

    fun setSettingsVisible(visible: Boolean) {
        val settingsButton = findViewById<ImageView>(R.id.settingsBTN)
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        settingsButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDoneVisible(visible: Boolean) {
        findViewById<TextView>(R.id.doneBTN).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * This uses the same doneBTN as setNextAction, so a later call to either one replaces this
     * label and click handler.
     */
    fun setDoneAction(click: () -> Unit) {
        findViewById<TextView>(R.id.doneBTN).apply {
            text = "Done"
        }
        findViewById<TextView>(R.id.doneBTN).apply {
            ViewClickHelper.setOnClick(
                this,
                DoneClickWrapper(click)
            )
        }
    }

    /**
     * Shares doneBTN with setDoneAction; the label and handler from the most recent call are the
     * ones in effect.
     */
    fun setNextAction(click: () -> Unit) {
        findViewById<TextView>(R.id.doneBTN).apply {
            text = "Next"
        }
        findViewById<TextView>(R.id.doneBTN).apply {
            ViewClickHelper.setOnClick(
                this,
                NextClickWrapper(click)
            )
        }
    }

    fun setSettingsAction(click: () -> Unit) {
        val settingsButton = findViewById<ImageView>(R.id.settingsBTN)
        ViewClickHelper.setOnClick(
            settingsButton,
            SettingsClickWrapper(click)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_v2
    }

    override fun onBackPressed() {
        val current = getCurrentFragment()
        // Neither profile fragment reaches super.onBackPressed here, so leaving them depends
        // entirely on finishWithResult or finishIfChanged.
        if (current is EditMerchantProfileFragment) {
            (getCurrentFragment() as EditMerchantProfileFragment).finishWithResult()
        } else if (current is EditProfileFragment) {
            (getCurrentFragment() as EditProfileFragment).finishIfChanged()
        } else {
            super.onBackPressed()
        }
    }

    // Resolves a helper class at runtime and hands it the application context and two decoded values
    override fun attachBaseContext(newBase: Context?) {
        // With a null newBase or a null application context, no reflective call is made, but the
        // base context is still attached below.
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val instance = try {
                // Each of these three readings is reduced to -1, 0 or 1 by the comparisons below
                // to form the ClassResolver arguments; for example, a threadTime of 5 gives 179 -
                // 1 = 178.
                val threadTime = SystemClock.currentThreadTimeMillis()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    179 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 24
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps errors from the target in InvocationTargetException, so
                // rethrowing the cause surfaces the target's own error; any throw aborts
                // attachBaseContext before super runs.
                throw e.cause ?: e
            }
            val table = stringTable
            // The offsets, lengths and seeds for both strings are fixed stringTable entries, so
            // changing the table's contents or order changes both decoded values.
            val firstOffset = table[206].toShort()
            val firstValue = decodeString(firstOffset.toInt(), firstOffset.toInt() and 0xaf, table[71].toShort())
            val secondOffset = stringTable[188].toShort()
            val secondValue = decodeString(220, secondOffset.toInt(), secondOffset.toByte().toShort())
            try {
                // The element order must match the Context, String, String, int signature looked
                // up below; the Int is boxed here and unboxed by Method.invoke.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondValue
                args[1] = firstValue
                args[0] = appContext
                // The object returned by the earlier no-argument ClientTransaction call is the
                // receiver here, so that call must have succeeded first.
                val elapsed = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    145 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                    (Process.myPid() shr 22).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 34
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs only after both reflective calls have returned without throwing.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context?
        = super.getApplicationContext()

    override fun getBaseContext(): Context? =
        super.getBaseContext()

    override fun getResources(): Resources =
        super.getResources()

    override fun onPause() {
        // When no base context is attached yet, a class and a static no-argument method, both
        // named by decodeString, are looked up and invoked to obtain one.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val table = stringTable
            val contextClass = Class.forName(
                decodeString(178, table[11].toInt(), (-table[191]).toByte().toShort())
            )
            // 65 | 0x8a is 203, the start index of the method name.
            val nameOffset = (decodeSeed or 0x8a).toShort()
            baseContext = contextClass.getMethod(
                decodeString(nameOffset.toInt(), table[164].toInt(), table[11].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            // Both paths end with the application context, so the reflective calls below receive
            // that rather than the base context itself.
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the first argument works out
            // to 178, and Color.argb(0, 0, 0, 0) gives char 0.
            val instance = try {
                (ClassResolver.resolve(
                    Color.rgb(0, 0, 0) + 16777394,
                    Color.argb(0, 0, 0, 0).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 25
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The second call is made on the object returned by the first, passing the context to
            // a method named value.
            try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getTouchSlop() shr 8) + 144,
                    View.MeasureSpec.getSize(0).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 34
                ) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(instance, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onPause runs only after both reflective calls have returned without throwing.
        super.onPause()
    }

    override fun onResume() {
        // Same lookup steps as onPause; only the second reflective call differs, using a
        // ClientTransaction method that takes a Context.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val table = stringTable
            val contextClass = Class.forName(
                decodeString(178, table[11].toInt(), (-table[191]).toByte().toShort())
            )
            val nameOffset = (decodeSeed or 0x8a).toShort()
            baseContext = contextClass.getMethod(
                decodeString(nameOffset.toInt(), table[164].toInt(), table[11].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Color.blue(0) is 0, so the first argument is 178, and indexOf on an empty string
            // returns -1, which gives char 0.
            val instance = try {
                (ClassResolver.resolve(
                    178 - Color.blue(0),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 25
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(
                    ImageFormat.getBitsPerPixel(0) + 145,
                    (-1 - MotionEvent.axisFromString("")).toChar(),
                    34 - View.MeasureSpec.getSize(0)
                ) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(instance, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onResume runs only after both reflective calls have returned without throwing.
        super.onResume()
    }

}
