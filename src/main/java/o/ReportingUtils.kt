/*
 * Routes app reporting to Instabug, to Firebase Analytics and Crashlytics, or to Huawei
 * HiAnalytics, keeping clients, the session user and flags in the singleton's fields. init reads
 * the session user once and picks Google or Huawei analytics; logEvent later sends to the same
 * choice, so events logged before init reach no analytics backend. Instabug is built in init only
 * if setEnabled(true) was called first, and that flag also gates the tag, attribute, view and log
 * methods. setFlavor should precede addTags, which reads the flavor.
 */
package o

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.instabug.apm.APM
import com.instabug.bug.BugReporting
import com.instabug.chat.Replies
import com.instabug.crash.CrashReporting
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.instabug.library.logging.InstabugLog
import com.instabug.library.okhttplogger.InstabugOkhttpInterceptor
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.belsarel.commons.R
import com.belsarel.commons.model.UserInfo
import okhttp3.Interceptor
import kotlin.math.sign

object ReportingUtils {
    /**
     * Assigned only in init's Google branch, so it stays null on Huawei devices and
     * setCrashlyticsCustomKeys then does nothing.
     */
    private var crashlytics: FirebaseCrashlytics? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var hiAnalytics: HiAnalyticsInstance? = null
    /**
     * A snapshot taken in init; nothing else reassigns it, so later session changes are not seen
     * until init runs again.
     */
    private var userInfo: UserInfo? = null
    private var application: Application? = null
    private var flavor: String? = null
    /**
     * Set only by setEnabled; gates Instabug setup in init and every Instabug call except the show
     * methods.
     */
    private var postMessageEnabled = false
    /**
     * Comes from init's Boolean argument and only gates setCrashlyticsCustomKeys.
     */
    private var enabled = false
    private const val TAG = "ReportingUtils"

    // Key material for [decode] (placeholder values)
    private val cipherKey = IntArray(18)

    fun init(application: Application, applicationToken: String, userInfo: Boolean) {
        this.application = application
        // The user comes from the current session, not from the Boolean parameter of the same
        // name, which only feeds enabled.
        this.userInfo = SessionManager.Holder.currentSession()?.userInfo()
        this.enabled = userInfo

        // Reads a flag that setEnabled must already have set; calling setEnabled(true) after init
        // leaves Instabug unbuilt.
        if (this.postMessageEnabled) {
            val builder = Instabug.Builder(application, applicationToken)
            builder.setInvocationEvents(InstabugInvocationEvent.SHAKE)
            builder.build()
            Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED)
            Instabug.setSessionProfilerState(Feature.State.ENABLED)
            Instabug.setTrackingUserStepsState(Feature.State.ENABLED)
            Instabug.enable()
            Instabug.setPrimaryColor(ActivityCompat.getColor(application, R.color.instaBugThemeColor))
            APM.setLogLevel(4)
            BugReporting.setViewHierarchyState(Feature.State.ENABLED)
            BugReporting.setShakingThreshold(550)
            CrashReporting.setNDKCrashesState(Feature.State.ENABLED)
        }

        // Google is checked first, so a device with both services only gets Firebase.
        if (MobileServices.isGoogleAvailable(application)) {
            Log.d(TAG, "Google Service Available")
            firebaseAnalytics = FirebaseAnalytics.getInstance(application)
            // With no session user the user id is left unset; the property calls send the literal
            // string "null", because toString on a null receiver gives "null".
            firebaseAnalytics?.setUserId(this.userInfo?.id)
            firebaseAnalytics?.setUserProperty("username", this.userInfo?.username.toString())
            firebaseAnalytics?.setUserProperty("name", this.userInfo?.fullName.toString())
            firebaseAnalytics?.setUserProperty("isMerchant", this.userInfo?.isMerchant.toString())
            firebaseAnalytics?.setUserProperty("isVerified", this.userInfo?.isVerified.toString())
            firebaseAnalytics?.setUserProperty("gender", this.userInfo?.gender.toString())
            crashlytics = FirebaseCrashlytics.getInstance()
        }
        else if (MobileServices.isHuaweiAvailable(application)) {
            Log.d(TAG, "Huawei Service Available")
            hiAnalytics = HiAnalytics.getInstance(application)
            // Unlike the Firebase branch, a null id leaves the Huawei user id untouched instead of
            // passing null.
            this.userInfo?.id?.let { hiAnalytics?.setUserId(it) }
            hiAnalytics?.setUserProfile("username", this.userInfo?.username.toString())
            hiAnalytics?.setUserProfile("name", this.userInfo?.fullName.toString())
            hiAnalytics?.setUserProfile("isMerchant", this.userInfo?.isMerchant.toString())
            hiAnalytics?.setUserProfile("isVerified", this.userInfo?.isVerified.toString())
            hiAnalytics?.setUserProfile("gender", this.userInfo?.gender.toString())
        }
    }

    fun setEnabled(enabled: Boolean) {
        postMessageEnabled = enabled
    }

    fun setFlavor(flavor: String) {
        this.flavor = flavor
    }

    fun isPostMessageEnabled(): Boolean { return postMessageEnabled }

    fun show() {
        // These show methods check Instabug's own state rather than postMessageEnabled.
        if (Instabug.isEnabled()) BugReporting.show(0)
    }

    fun showReplies() {
        if (Instabug.isEnabled()) Replies.show()
    }

    fun showBugReporting() {
        if (Instabug.isEnabled()) BugReporting.show(2)
    }

    fun startBugReporting() {
        if (Instabug.isEnabled()) BugReporting.show(1)
    }

    fun addTags(vararg tags: String) {
        if (postMessageEnabled) {
            // Tags are reset first so each call replaces, not appends to, the previous set.
            Instabug.resetTags()
            val intArray = intArrayOf(1244819880, -829416899)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // With the usual positive scroll friction, sign gives 1 and the length is 4, all the
            // characters the two ints produce.
            val firstWord = decode(intArray, 5 - sign(scrollFriction).toInt()).intern()
            // The flavor is added as a tag unless it matches the decoded value
            if (this.flavor != firstWord) {
                Instabug.addTags(this.flavor)
            }
            Instabug.addTags(*tags)
            identifyUser()
        }
        // Runs even when Instabug is off; its own checks on enabled, the user and crashlytics
        // decide whether anything is set.
        setCrashlyticsCustomKeys()
    }

    fun logEvent(event: String, params: HashMap<String, Any>, screen: String?, javaClass: String?) {
        if (postMessageEnabled) Instabug.logUserEvent(event)
        val bundle = Bundle()
        // screen_class is put only when screen is non-empty, and may then hold a null javaClass.
        if (!screen.isNullOrEmpty()) bundle.putString("screen_name", screen)
        if (!screen.isNullOrEmpty()) bundle.putString("screen_class", javaClass)
        for ((k, v) in params) {
            // Entries with an empty key are dropped.
            if (k.isEmpty()) continue
            // Int, Float and Double keep their types; any other value, such as a Long 5 or a
            // Boolean true, goes in as "5" or "true" after limitLength(36).
            when (v) {
                is Int -> bundle.putInt(k, v)
                is Float -> bundle.putFloat(k, v)
                is Double -> bundle.putDouble(k, v)
                else -> bundle.putString(k, v.toString().limitLength(36))
            }
        }
        // Availability is checked again here with the same order as init, so the event goes to the
        // client init created; before init both clients are null and the event is dropped.
        if (MobileServices.isGoogleAvailable(application)) {
            firebaseAnalytics?.logEvent(event, bundle)
        }
        else if (MobileServices.isHuaweiAvailable(application)) {
            hiAnalytics?.onEvent(event, bundle)
        }
    }

    fun addPrivateViews(vararg views: View) {
        if (postMessageEnabled) {
            Instabug.addPrivateViews(*views)
        }
    }

    private fun identifyUser() {
        if (!postMessageEnabled) return
        val value = this.userInfo
        // A null, empty or "0" id is treated as logged out, and earlier attributes are cleared.
        if (value == null || value.id == null || value.id!!.isEmpty() || value.id == "0") {
            Instabug.clearAllUserAttributes()
            Instabug.setUserAttribute("LOGGED_IN", "No")
            Instabug.identifyUser("", "")
            return
        }
        Instabug.setUserAttribute("LOGGED_IN", "Yes")
        Instabug.setUserAttribute("USER_ID", value.id.toString())
        // The phone number goes through maskSuffix with 3, and a null number becomes an empty
        // string first.
        Instabug.setUserAttribute("PHONE", UrlUtils.maskSuffix(value.phoneNumber ?: "", 3))
        Instabug.setUserAttribute("USERNAME", value.username.toString())
        Instabug.setUserAttribute("EMAIL", UrlUtils.maskEmail(value.emailAddress ?: ""))
        Instabug.setUserAttribute(
            "MERCHANT", if (value.isMerchant) { "Yes" } else {
                "No"
            })
        // A null username or email is sent as the string "null".
        Instabug.identifyUser(
            value.username.toString(), value.emailAddress.toString()
        )
    }

    fun setUserAttribute(key: String, value: Any?) {
        // A null value is stored as the string "null".
        if (postMessageEnabled) Instabug.setUserAttribute(key, value.toString())
    }

    fun removeUserAttribute(key: String) {
        if (postMessageEnabled) Instabug.removeUserAttribute(key)
    }

    fun createInterceptor(): Interceptor {
        val interceptor = InstabugOkhttpInterceptor()
        // These headers are kept out of the network log the interceptor records.
        interceptor.excludeRequestHeaders("Authorization", "x-api-key")
        return interceptor
    }

    /**
     * Keeps the JVM name d for Java callers; without JvmOverloads they must pass both arguments.
     */
    @JvmName("d")
    fun d(message: String, e: Throwable? = null) {
        if (postMessageEnabled) {
            InstabugLog.d(message)
            // Crashlytics logging is gated by the Instabug flag here, so with it off nothing is
            // logged anywhere.
            logCrashlytics(message, e)
        }
    }

    @JvmName("v")
    fun v(message: String, e: Throwable? = null) {
        if (postMessageEnabled) {
            InstabugLog.v(message)
            logCrashlytics(message, e)
        }
    }

    @JvmName("e")
    fun e(message: String, e: Throwable? = null) {
        if (postMessageEnabled) {
            InstabugLog.e(message)
            logCrashlytics(message, e)
        }
    }

    private fun logCrashlytics(message: Any, e: Throwable?) {
        // Errors raised by Crashlytics are ignored
        try {
            // Calls getInstance directly rather than using the crashlytics field, so it does not
            // depend on init's Google branch.
            FirebaseCrashlytics.getInstance().log(message.toString())
            if (e != null) FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ignored: Exception) {
        }
    }

    private fun setCrashlyticsCustomKeys() {
        // Needs the enabled flag, a session user and a Crashlytics client; a missing one stops it
        // silently.
        if (!enabled) return
        val userInfo = userInfo ?: return
        val crashlytics = crashlytics ?: return
        crashlytics.setUserId(userInfo.id)
        crashlytics.setCustomKey("Name", userInfo.fullName)
        crashlytics.setCustomKey("Username", userInfo.username)
        crashlytics.setCustomKey("Merchant", if (userInfo.isMerchant) { "Yes" }
        else { "No" })
        crashlytics.setCustomKey("Verified", if (userInfo.isVerified) { "Yes" }
        else { "No" })
    }

    // Decodes an encrypted string constant with a 16-round Feistel cipher keyed by [cipherKey]
    private fun decode(data: IntArray, length: Int): String {
        // CipherState's index, left and right are shared, so concurrent decodes would corrupt each
        // other without this lock.
        synchronized(CipherState.lock) {
            val block = CharArray(4)
            // Each Int yields two 16-bit chars, so two ints give four chars.
            val out = CharArray(data.size shl 1)
            // reverseKey works on this copy, so cipherKey itself is never passed to it.
            val key = cipherKey.clone()
            CipherState.index = 0
            // Ints are read in pairs, so data must have an even size or data[index + 1] goes out
            // of bounds.
            while (CipherState.index < data.size) {
                block[0] = (data[CipherState.index] shr 16).toChar()
                block[1] = data[CipherState.index].toChar()
                block[2] = (data[CipherState.index + 1] shr 16).toChar()
                block[3] = data[CipherState.index + 1].toChar()
                // The four chars rebuild the two ints as left and right halves of one block.
                CipherState.left = (block[0].code shl 16) + block[1].code
                CipherState.right = (block[2].code shl 16) + block[3].code
                CipherState.reverseKey(key)
                for (round in 0 until 16) {
                    CipherState.left = CipherState.left xor key[round]
                    CipherState.right = CipherState.feistel(CipherState.left) xor CipherState.right
                    val swap = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = swap
                }
                // This swap cancels the one made in the last round before the final key words are
                // applied.
                val swap = CipherState.left
                CipherState.left = CipherState.right
                CipherState.right = swap
                CipherState.right = swap xor key[16]
                CipherState.left = CipherState.left xor key[17]
                // ushr takes the high 16 bits and toChar the low 16 bits of each half.
                block[0] = (CipherState.left ushr 16).toChar()
                block[1] = CipherState.left.toChar()
                block[2] = (CipherState.right ushr 16).toChar()
                block[3] = CipherState.right.toChar()
                CipherState.reverseKey(key)
                out[CipherState.index shl 1] = block[0]
                out[(CipherState.index shl 1) + 1] = block[1]
                out[(CipherState.index shl 1) + 2] = block[2]
                out[(CipherState.index shl 1) + 3] = block[3]
                CipherState.index += 2
            }
            // Only the first length characters are kept.
            return String(out, 0, length)
        }
    }
}
