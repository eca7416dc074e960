/*
 * Drives the sign-up flow, swapping one step fragment at a time into the activity layout through
 * replaceFragment. The step fragments call back into the public show methods, onFragmentEvent and
 * proceed to move forward, and all read or fill the single RegistrationData returned by
 * getRegistrationData. attachBaseContext, onResume and onPause each look up helper classes by
 * reflection before calling the superclass, passing them the application context. Some class and
 * method names for those lookups come from decode, which rebuilds strings from the shared
 * ENCODED_DATA table.
 */
package app

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.preference.PreferenceManager
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.belsarel.R
import com.belsarel.service.repository.onboarding.model.RegistrationData
import com.belsarel.service.repository.otp.network.OTPV2Data
import o.BirthdayRegistrationFragment
import o.ForgotPasswordOtpCodeFragment
import o.RegisterEmailFragment
import o.RegisterFacebookFragment
import o.RegisterGenderFragment
import o.RegisterMerchantFragment
import o.RegisterNameFragment
import o.RegisterPasswordFragment
import o.RegisterPhoneFragment
import o.RegisterSignUpFragment
import o.`MediaSessionCompat$MediaSessionImplBase$Command`

class NewRegistrationActivity : BaseActivity() {
    /**
     * Held for the whole life of the activity, so each step edits the same object and what one
     * step records stays visible to the steps after it.
     */
    private var savedRegistrationData: RegistrationData? = null

    private fun getFacebookToken(): String {
        // A missing preference gives an empty string, so showFacebookStep always receives non-null
        // arguments even when no Facebook login was stored.
        return PreferenceManager.getDefaultSharedPreferences(this).getString("FB_Token", null) ?: ""
    }

    private fun getFacebookId(): String {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("FB_Id", null) ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_registration
    }

    fun onFragmentEvent(source: String?, func: String?) {
        // The nullable equals extension returns false for a null func, so a null or unknown event
        // changes no step and source is not consulted.
        if (func.equals("start")) {
            showStartStep()
        } else if (func.equals("facebook")) {
            showFacebookStep(getFacebookToken(), getFacebookId())
        }
    }

    public override fun onResume() {
        // The base context can be null here, and in that case a static method on a class named by
        // decode supplies one instead.
        var context: Context? = getBaseContext()
        if (context == null) {
            // Fall back to a context obtained by reflection.
            val seed = ENCODED_DATA[37]
            context = Class.forName(decode(seed, (seed.toInt() or 0xb1).toShort(), 154))
                .getMethod(decode(ENCODED_DATA[206], 204, 162))
                .invoke(null) as Context?
        }
        // Only the application context goes to the helpers, so they never hold a reference to this
        // activity.
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolve a helper by reflection and hand it the application context.
            val instance = try {
                val classId = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 178
                val key = (android.os.Process.myPid() shr 22).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classId, key,
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 24) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps whatever the target throws in InvocationTargetException, so
                // the cause is rethrown to surface the helper's own exception; a failure with no
                // cause is rethrown as it is.
                throw e.cause ?: e
            }
            // The instance returned by the static no-argument call above is the receiver of this
            // second call, so the two lookups must stay in this order.
            try {
                val classId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 144
                val key = TextUtils.indexOf("", "", 0).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classId, key,
                    35 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helpers run before super.onResume, and the screen is reported to analytics only
        // after the activity has resumed.
        super.onResume()
        AnalyticsTracker.trackScreen("Onboarding", "Sign Up")
    }

    private fun showStartStep() {
        replaceFragment(RegisterGetStartedFragment())
    }

    fun showNameStep() {
        replaceFragment(RegisterNameFragment())
    }

    /** The name step takes the username too, so it goes on to the gender step. */
    fun goToNextStep() = showGenderStep()

    fun showMerchantRegistration() = replaceFragment(RegisterMerchantFragment())

    fun showUsernameStep() {
        replaceFragment(namedStep("app.RegisterUsernameFragment"))
    }

    private fun showFacebookStep(accessToken: String, userId: String) {
        replaceFragment(RegisterFacebookFragment.newInstance(accessToken, userId))
    }

    fun showGenderStep() {
        replaceFragment(RegisterGenderFragment())
    }

    fun showBirthdayStep() {
        replaceFragment(BirthdayRegistrationFragment())
    }

    fun showEmailStep() {
        replaceFragment(RegisterEmailFragment())
    }

    fun showMobileStep() {
        replaceFragment(RegisterPhoneFragment())
    }

    /** After the password, the terms. */
    fun onPasswordSet() = showTermsStep()

    fun showPasswordStep() {
        replaceFragment(RegisterPasswordFragment())
    }

    fun showTermsStep() {
        replaceFragment(RegisterSignUpFragment())
    }

    fun showOtpStep(type: String, referenceType: String, phoneOrEmail: String, data: OTPV2Data?) {
        // The OTP fragment's fields are set before it is handed to replaceFragment, so they are
        // already in place when the fragment is attached and shown.
        replaceFragment(ForgotPasswordOtpCodeFragment().apply {
            otpType = type
            contactType = referenceType
            contactValue = phoneOrEmail
            requestData = data
        })
    }

    /** The code step has put the checked code and its signed token in the registration data: on to the password. */
    override fun proceed() = showPasswordStep()

    /**
     * The steps not in the build yet (excluded-sources.txt) are named, not linked: they fail here
     * when opened.
     */
    private fun namedStep(className: String): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, className)

    fun getRegistrationData(): RegistrationData {
        // Created on first request, so the same instance is returned on every later call.
        if (this.savedRegistrationData == null) {
            this.savedRegistrationData = RegistrationData()
        }
        return this.savedRegistrationData ?: RegistrationData()
    }

    override fun onBackPressed() {
        // The check compares the class name as a string, so renaming or moving
        // RegisterPasswordFragment would silently change this rule; on the password step the press
        // never reaches super.onBackPressed, so the user cannot step back from it.
        if (getCurrentFragment()?.javaClass?.name != "o.RegisterPasswordFragment") {
            super.onBackPressed()
        } else if (getCurrentFragment()?.javaClass?.name == "o.RegisterFacebookFragment") {
            LoginManager.getInstance().logOut()
        }
    }

    override fun onViewReady() {
    }

    public override fun attachBaseContext(newBase: Context?) {
        // The base context is not attached yet while this runs, so newBase's application context
        // is used, and nothing happens when newBase is null.
        val appContext: Context? = if (newBase != null) newBase.applicationContext else newBase
        if (appContext != null) {
            // Resolve a helper by reflection and register the application context with it.
            val instance = try {
                val classId = 178 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val key = View.combineMeasuredStates(0, 0).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classId, key,
                    25 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both decoded strings go to the helper call below, together with the fixed integer
            // argument passed after them.
            val seed = ENCODED_DATA[188]
            val offset = seed.toShort()
            val firstValue = decode(seed, offset, offset)
            val secondValue = decode(ENCODED_DATA[40], (DECODE_SEED or 0x98).toShort(), 175)
            // The instance made by the lookup above is the receiver here, so it must be resolved
            // first.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (ViewConfiguration.getTapTimeout() shr 16),
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    Color.argb(0, 0, 0, 0) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(instance, appContext, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass attaches newBase only after the helper has received the application
        // context.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    public override fun onPause() {
        // Same context fallback as in onResume, used again here before pausing.
        var context: Context? = getBaseContext()
        if (context == null) {
            // Fall back to a context obtained by reflection.
            val seed = ENCODED_DATA[37]
            context = Class.forName(decode(seed, (seed.toInt() or 0xb1).toShort(), 154))
                .getMethod(decode(ENCODED_DATA[206], 204, 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolve a helper by reflection and hand it the application context.
            val instance = try {
                val classId = 177 - ImageFormat.getBitsPerPixel(0)
                val key = View.MeasureSpec.getSize(0).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classId, key,
                    25 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The method called here is named value rather than ClientTransaction as in onResume,
            // and it also runs before super.onPause.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - ExpandableListView.getPackedPositionGroup(0L),
                    View.resolveSize(0, 0).toChar(),
                    33 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    companion object {
        /**
         * JvmField exposes the table as a plain static field; decode reads it at offsets given by
         * its callers, so changing any byte changes every string decoded after that position.
         */
        @JvmField
        val ENCODED_DATA = byteArrayOf(48, 21, 103, 88, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
            13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
            -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
            31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
            25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
            41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
            53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
            47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
            5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
            3, 24, -6, 11, 4, -6, 9, 1, 8)

        const val DECODE_SEED = 69

        private val activityClass = NewRegistrationActivity::class.java

        // Rebuilds a string from the encoded table, each byte being the running sum of the deltas.
        private fun decode(seed: Byte, offset: Short, lengthKey: Short): String {
            // The output length is 180 minus lengthKey, so the call passing 175 yields five bytes;
            // a lengthKey of 180 or more gives a zero or negative size, which the ByteArray
            // constructor does not accept.
            val length = 180 - lengthKey
            var index = offset + 4
            val data = ENCODED_DATA
            // The first output byte comes only from the seed, as 101 minus twice the seed,
            // truncated to a byte when stored.
            var value = 101 - seed * 2
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                value = index + length - 5
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                // Each byte is stored before the length check runs, so at least one byte is always
                // written.
                result[position] = value.toByte()
                if (next == length) {
                    // This String constructor takes a high byte of 0, so each output byte becomes
                    // one character from 0 to 255 with no charset decoding.
                    return java.lang.String(result, 0).toString()
                }
                // Each step adds the table byte at the current index less 5, and the index starts
                // four entries past the offset.
                value = value + data[index] - 5
                index++
                position = next
            }
        }
    }
}
