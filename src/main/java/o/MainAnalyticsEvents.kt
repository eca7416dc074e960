/*
 * Sends user identity, app-open and screen-view events to an AnalyticsClient that is built lazily
 * from the given context. identifyUser and trackAppOpen both classify the user as a merchant or a
 * regular user. trackScreenView gathers login, wallet, account and optional follower and location
 * data into a JSON object keyed by display names. It does this only after the companion's decode
 * helper passes its check, so session data is never read when the check fails. decode works on the
 * shared DecodeState while holding its lock and mixes in companion fields set by initCipherKeys.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.belsarel.commons.model.UserInfo
import org.json.JSONObject

class MainAnalyticsEvents(private val context: Context) {

    /**
     * The client is built on the first analytics() call, by which time the constructor has already
     * stored context.
     */
    private val lazyAnalytics = lazy {
        AnalyticsClient(appContext())
    }

    fun appContext(): Context {
        return context
    }

    private fun analytics(): AnalyticsClient {
        return lazyAnalytics.value
    }

    fun identifyUser(user: UserInfo) {
        // The user is sent as MERCHANT when isMerchant is true and as USER otherwise, together
        // with the id and username.
        analytics().identify(user.let {
            val accountType = if (user.isMerchant) AccountType.MERCHANT else AccountType.USER
            AnalyticsUser(
                it.id,
                it.username,
                accountType
            )
        })
    }

    fun trackAppOpen(user: UserInfo) {
        // Unlike identifyUser, this sends the enum's label string as the property value.
        val accountType = if (user.isMerchant) AccountType.MERCHANT.label else AccountType.USER.label

        val accountTypeKey = "Account Type"

        val map = JSONObject().apply {
            put(accountTypeKey, accountType)
        }

        analytics().track(user.id, "Open Mobile App", map)
    }

    fun trackScreenView(
        screen: AppScreen,
        className: String,
        followerCount: Int? = null,
        followingCount: Int? = null,
        valoLatitude: Double? = null,
        valoLongitude: Double? = null
    ) {
        var isDevBuild: Boolean

        // Screen views are only tracked when the decoded value is "dev" or "alpha"
        isDevBuild = decode(
            MotionEvent.axisFromString("") + 1,
            charArrayOf(),
            charArrayOf(),
            charArrayOf(),
            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 15509).toChar()
        ).intern() == "dev"

        if (!isDevBuild) {
            // The sign of the scroll friction sets the offset: positive friction gives 0, zero
            // gives 1 and negative gives 2.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            isDevBuild = decode(
                1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                charArrayOf(),
                charArrayOf(),
                charArrayOf(),
                (15509 - TextUtils.getTrimmedLength("")).toChar()
            ).intern() == "alpha"

            // The method returns before reading any session state, so nothing is tracked when
            // neither check matches.
            if (!isDevBuild) return
        }

        val isUserLogged =  LoginState.isLoggedIn()
        val isWalletActivated = UserSession().wallet().isWalletActivated
        // A null username makes JSONObject.put remove the key, so "Username" is left out.
        // walletAddress falls back to an empty string when no account is current.
        val username = AccountStore.current()?.userInfo()?.username
        val walletAddress = AccountStore.current()?.userInfo()?.id ?: ""

        val eventProps = JSONObject().apply {
            val featureKey = "Feature"
            put(featureKey, screen.feature())

            val moduleKey = "Module"
            put(moduleKey, screen.module())

            val screenKey = "Screen"
            put(screenKey, screen.screenName())

            val classNameKey = "Class Name"
            put(classNameKey, className)

            val isUserLoggedKey = "Is User Logged"
            put(isUserLoggedKey, isUserLogged)

            val isWalletActivatedKey = "Is Wallet Activated"
            put(isWalletActivatedKey, isWalletActivated)

            val usernameKey = "Username"
            put(usernameKey, username)

            val gemBalanceKey = "Gem Balance"
            // The balance is read from a new UserSession on each call, as is the wallet-activated
            // flag above.
            put(gemBalanceKey, UserSession().wallet().totalGem)

            // Follower counts and coordinates are added only when the caller passes them; the
            // default nulls leave these keys out.
            if (followerCount != null) {
                val followerCountKey = "Number of Followers"
                put(followerCountKey, followerCount)
            }

            if (followingCount != null) {
                val followingCountKey = "Number of Followings"
                put(followingCountKey, followingCount)
            }

            if (valoLatitude != null) {
                // The escaped dollar sign keeps a literal $ in the key instead of starting a
                // string template.
                val latitudeKey = "\$latitude"
                put(latitudeKey, valoLatitude)
            }

            if (valoLongitude != null) {
                val longitudeKey = "\$longitude"
                put(longitudeKey, valoLongitude)
            }
        }

        // The event is attributed to the account id, which is an empty string when no account is
        // current.
        analytics().track(walletAddress, "View App Screen", eventProps)

        AppLogger.debug(TAG, "View App Screen properties: $eventProps")
    }

    companion object {
        /**
         * These values are mixed into every character that decode produces; initCipherKeys sets
         * them.
         */
        private var cipherChar = '\u0000'
        private var cipherKey = 0L
        private var cipherMask = 0

        /**
         * Runs on first access to the companion, so the values are set before decode can read
         * them.
         */
        init {
            initCipherKeys()
        }

        private val TAG = "MainAnalyticsEvents"

        internal fun initCipherKeys() {
            cipherChar = '\u0000'
            cipherKey = 888231886975246407L
            cipherMask = 0
        }

        // Decodes an obfuscated string from the given key, input and seed arrays
        private fun decode(offset: Int, key: CharArray, input: CharArray, seed: CharArray, mask: Char): String {
            // The lock serialises use of DecodeState.index and scratch, which are shared by all
            // callers.
            synchronized(DecodeState.lock) {
                // Working on copies leaves the caller's arrays unchanged between calls.
                val keyState = key.clone()
                val seedState = seed.clone()
                keyState[0] = (mask.code xor keyState[0].code).toChar()
                seedState[2] = (seedState[2].code + offset).toChar()
                val length = input.size
                val out = CharArray(length)
                DecodeState.index = 0
                while (DecodeState.index < length) {
                    // Each step rewrites one slot of the four-slot key and seed state, chosen by
                    // the index modulo 4. The new key char is then XORed with the input char and
                    // the companion values.
                    val i1 = (DecodeState.index + 2) % 4
                    val i2 = (DecodeState.index + 3) % 4
                    DecodeState.scratch = ((keyState[DecodeState.index % 4].code * 32718 + seedState[i1].code) % 65535).toChar()
                    seedState[i2] = ((keyState[i2].code * 32718 + seedState[i1].code) / 65535).toChar()
                    keyState[i2] = DecodeState.scratch
                    val position = DecodeState.index
                    val inputChar = input[DecodeState.index]
                    out[position] = (keyState[i2].code.toLong() xor inputChar.code.toLong() xor cipherKey xor
                            cipherMask.toLong() xor cipherChar.code.toLong()).toInt().toChar()
                    DecodeState.index++
                }
                return String(out)
            }
        }
    }

}
