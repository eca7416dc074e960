/*
 * Persists the signed-in user, wallet gem figures, phone location and assorted flags in one
 * private SharedPreferences file, read back through typed getters with fixed fallbacks. All
 * storage goes through the nullable prefs field, so with no context writes are dropped and most
 * getters return a fallback or null. Setters write with commit(), which blocks until the file is
 * written, except setTopViewersReward, which uses apply(). setLoggedIn, saveGem, clearGem and
 * clearAll copy the stored login and wallet flags into ShopModuleApp, and saveUser pushes the user
 * into UserInfoHolder, so those copies follow the file.
 */
package o

import android.content.Context
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.belsarel.core_lib.model.Gem
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.toUserInfo
import com.belsarel.mall.core.app.ShopModuleApp
import java.lang.reflect.Field

class PreferenceCache {

    /**
     * Null when AppContextHolder has no context at construction; the lookup runs once per
     * instance, so an instance built before a context exists never gains storage.
     */
    private val prefs = AppContextHolder.getContext()?.getSharedPreferences("LykaPrefCache", Context.MODE_PRIVATE)

    fun setFirstTimeLaunch(isFirstTimeLaunch: Boolean) {
        prefs?.edit()?.apply {
            putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTimeLaunch)
            commit()
        }
    }

    fun isFirstTimeLaunch(): Boolean {
        // A missing key reads as true, but with no prefs the answer is false, so a first launch is
        // reported only when storage exists.
        return prefs?.getBoolean(IS_FIRST_TIME_LAUNCH, true) ?: false
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        prefs?.edit()?.apply {
            putBoolean(LOGGED_IN, isLoggedIn)
            commit()
        }
        // The flag is read back rather than taken from the argument, so ShopModuleApp gets false
        // when prefs is null even if true was passed.
        ShopModuleApp.isUserLoggedIn = isLoggedIn()
    }

    fun isLoggedIn(): Boolean {
        return prefs?.getBoolean(LOGGED_IN, false) ?: false
    }

    fun saveUser(userDataModel: User) {
        // The in-memory user info is set before the write, so it changes even when prefs is null
        // and nothing is persisted.
        UserInfoHolder.Companion.setUserInfo(userDataModel.toUserInfo())
        prefs?.edit()?.apply {
            putString(USER_DATA, userDataModel.toJson())
            commit()
        }
    }

    fun setCommentStatus(status: Int){
        prefs?.edit()?.apply {
            putInt(COMMENT_STATUS, status)
            commit()
        }
    }

    fun getCommentStatus(): Int? {
        // Returns 1 when the key is unset and null only when prefs is null.
        return prefs?.getInt(COMMENT_STATUS, 1)
    }

    fun getUser(): User {
        // A missing key and a null prefs both become the empty string, which yields a fresh User()
        // without touching the parser.
        return (prefs?.getString(USER_DATA, "") ?: "").let { userResponse ->
            AppLogger.Companion.log("getUserData", "userResponse: $userResponse")
            if (userResponse == "") {
                User()
            } else {
                // The Moshi instance is fetched reflectively from a resolved holder class.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // ClassResolver.resolve receives three arguments built from platform constants at
                // run time. The public field getActivityToken of the returned class is read with a
                // null receiver, so it must be static.
                val field: Field = (ClassResolver.resolve(
                    ((ViewConfiguration.getJumpTapTimeout() shr 16) + 6359).toChar(),
                    29 - zoomControlsTimeout.compareTo(0L),
                    AndroidCharacter.getMirror('0').code - 31
                ) as Class<*>).getField("getActivityToken")
                val holder = field.get(null)
                // The method asInterface of a second resolved class is invoked on that holder, and
                // its result is cast to Moshi.
                val moshi: Moshi? = try {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassResolver.resolve(
                        (6359 - View.combineMeasuredStates(0, 0)).toChar(),
                        ExpandableListView.getPackedPositionChild(0L) + 29,
                        18 - currentThreadTimeMillis.compareTo(-1L)
                    ) as Class<*>).getMethod("asInterface").invoke(holder) as Moshi?
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown inside the called method in
                    // InvocationTargetException; rethrowing the cause surfaces the original
                    // exception to getUser's caller.
                    throw e.cause ?: e
                }
                val adapter : JsonAdapter<User>? = moshi?.adapter(User::class.java)

                // A null Moshi or adapter, or JSON null, gives an empty User(); malformed JSON
                // makes fromJson throw instead.
                adapter?.fromJson(userResponse) ?: User()
            }
        }
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Read-modify-write: the whole saved user is loaded, its phone number is replaced, and the
        // result is saved again, which also refreshes UserInfoHolder. With no prefs, a blank User
        // carrying only this number reaches UserInfoHolder.
        getUser().let {

            it.phoneNumber = phoneNumber

            saveUser(it)
        }
    }

    fun setVideoPath(video: String) {
        prefs?.edit()?.apply {
            putString(VIDEO_PATH, video)
            commit()
        }
    }

    fun getVideoPath(): String {
        return prefs?.getString(VIDEO_PATH, "") ?: ""
    }

    fun saveMap(customMap: Map<String, Any>) {
        val gson = Gson()
        // Gson writes the map as a JSON object, which getMap parses back.
        val jsonString = gson.toJson(customMap)
        prefs?.edit()?.apply {
            putString(MAP, jsonString)
            commit()
        }
    }

    fun saveGem(gem: Gem) {
        AppLogger.Companion.log("general", "GemData :: $gem")
        prefs?.edit()?.apply {
            putString(GEM_DATA_TOTAL_GEM, "${gem.totalGem}")
            putString(GEM_DATA_MAX_FRAGMENT, "${gem.maximumFragment}")
            putString(GEM_DATA_BONUS_GEM_RATE, "${gem.bonusGemRate}")
            putString(GEM_DATA_WITHDRAWAL_GEM_RATE, "${gem.widthdrawalFeeRate}")
            // If either string is null, putString with null acts as a removal, so getGem later
            // sees its fallback.
            putString(GEM_DATA_ENCASH, gem.allowEncashment)
            putString(GEM_DATA_CURRENCY_CODE, gem.currencyCode)
            putString(GEM_DATA_GEM_RATE, "${gem.gemRate}")
            // A null isWalletActivated is saved as false.
            putBoolean(IS_WALLET_ACTIVATED, gem.isWalletActivated == true)
            commit()
        }
        // The flag is read back after the commit, so the ShopModuleApp copy matches what was
        // stored; with no prefs it is false.
        ShopModuleApp.isUserWalletActivated = prefs?.getBoolean(IS_WALLET_ACTIVATED, false) == true
    }

    fun getGem(): Gem {
        return Gem().apply {
            totalGem = (prefs?.getString(GEM_DATA_TOTAL_GEM, "0.0") ?: "0.0").toDouble()
            gemFragment = (prefs?.getString(GEM_DATA_GEM_FRAGMENT, "0.0") ?: "0.0").toDouble()
            maximumFragment = (prefs?.getString(GEM_DATA_MAX_FRAGMENT, "0.0") ?: "0.0").toDouble()
            bonusGemRate = (prefs?.getString(GEM_DATA_BONUS_GEM_RATE, "0.0") ?: "0.0").toDouble()
            widthdrawalFeeRate = (prefs?.getString(GEM_DATA_WITHDRAWAL_GEM_RATE, "0.0") ?: "0.0").toDouble()
            allowEncashment = prefs?.getString(GEM_DATA_ENCASH, "no") ?: "no"
            currencyCode = prefs?.getString(GEM_DATA_CURRENCY_CODE, "PHP") ?: "PHP"
            gemRate = (prefs?.getString(GEM_DATA_GEM_RATE, "0.0") ?: "0.0").toDouble()
            isWalletActivated = prefs?.getBoolean(IS_WALLET_ACTIVATED, false) ?: false
        }
    }

    fun clearGem() {
        prefs?.edit()?.apply {
            // These are the same keys getGem reads, so afterwards getGem returns only fallbacks
            // and the wallet copy in ShopModuleApp becomes false.
            remove(GEM_DATA_TOTAL_GEM)
            remove(GEM_DATA_GEM_FRAGMENT)
            remove(GEM_DATA_MAX_FRAGMENT)
            remove(GEM_DATA_BONUS_GEM_RATE)
            remove(GEM_DATA_WITHDRAWAL_GEM_RATE)
            remove(GEM_DATA_ENCASH)
            remove(GEM_DATA_CURRENCY_CODE)
            remove(GEM_DATA_GEM_RATE)
            remove(IS_WALLET_ACTIVATED)
            commit()
        }
        ShopModuleApp.isUserWalletActivated = prefs?.getBoolean(IS_WALLET_ACTIVATED, false) == true
    }

    fun getMap(): Map<String, Any> {
        // The default map is serialised only to serve as the fallback string, so a missing key and
        // a stored map take the same parse path.
        val json = Gson().toJson(DefaultPreferences.defaultMap())
        val mapData = prefs?.getString(MAP, json)
        // Gson parses JSON numbers in an untyped map as Double, so an Int 3 passed to saveMap
        // comes back as 3.0.
        val type = object : TypeToken<HashMap<String?, Any?>?>() {}.type
        val gson = Gson()
        return gson.fromJson<Any>(mapData, type) as Map<String, Any>
    }

    fun setPhoneLocation(longitude: Double, latitude: Double) {
        prefs?.edit()?.apply {
            // Coordinates are kept as strings; Double.toString keeps full precision, so a value
            // such as 121.0537 round-trips exactly.
            putString(PHONE_LONGITUDE, longitude.toString())
            putString(PHONE_LATITUDE, latitude.toString())
            commit()
        }
    }

    fun clearPhoneLocation() {
        prefs?.edit()?.apply {
            remove(PHONE_LONGITUDE)
            remove(PHONE_LATITUDE)
            commit()
        }
    }

    fun getPhoneLongitude(): Double {
        // Before any setPhoneLocation, or after clearPhoneLocation, this returns the fixed
        // fallback instead of a missing marker, so callers can't tell a stored location from none;
        // getPhoneLatitude behaves the same way with 14.55.
        return (prefs?.getString(PHONE_LONGITUDE, "121.05") ?: "121.05").toDouble()
    }

    fun getPhoneLatitude(): Double {
        return (prefs?.getString(PHONE_LATITUDE, "14.55") ?: "14.55").toDouble()
    }

    /** The phone's location under the names common.DeviceInfo reads. */
    fun getLatitude(): Double = getPhoneLatitude()

    fun getLongitude(): Double = getPhoneLongitude()

    fun clearVideoPath() {
        prefs?.edit()?.apply {
            remove(VIDEO_PATH)
            commit()
        }
    }

    fun setCanSendGem(canSendGem: Boolean) {
        prefs?.edit()?.apply {
            putBoolean(CAN_SEND_GEM, canSendGem)
            commit()
        }
    }

    fun canSendGem(): Boolean {
        // A missing key reads as true, but false when prefs is null.
        return prefs?.getBoolean(CAN_SEND_GEM, true) ?: false
    }

    fun setHasPasscode(hasPasscode: Boolean) {
        prefs?.edit()?.apply {
            putBoolean(HAS_PASSCODE, hasPasscode)
            commit()
        }
    }

    fun hasPasscode(): Boolean {
        return prefs?.getBoolean(HAS_PASSCODE, false) ?: false
    }

    fun setDeviceId(deviceId: String) {
        prefs?.edit()?.apply {
            putString(DEVICE_ID, deviceId)
            commit()
        }
    }

    fun getDeviceId(): String {
        return prefs?.getString(DEVICE_ID, "") ?: ""
    }

    fun setCountry(country: String) {
        prefs?.edit()?.apply {
            putString(COUNTRY_CODE, country)
            commit()
        }
    }

    fun getCountry(): String {
        return prefs?.getString(COUNTRY_CODE, "PH") ?: "PH"
    }

    fun setUserAgent(userAgent: String) {
        prefs?.edit()?.apply {
            putString(USER_AGENT, userAgent)
            commit()
        }
    }

    fun setMainCurrentScreen(screenNo: Int) {
        prefs?.edit()?.apply {
            putInt(MAIN_CURRENT_SCREEN, screenNo)
            commit()
        }
    }

    fun setLastFollowTicket(ticketId: String) {
        prefs?.edit()?.apply {
            putString(LastFollow_TICKET, ticketId)
            commit()
        }
    }

    fun getLastFollowTicket(): String? {
        // Returns "" when the key is unset and null only when prefs is null.
        return prefs?.getString(LastFollow_TICKET, "")
    }

    fun clearUserData() {
        // Removes only the saved user; this method leaves UserInfoHolder as it is.
        prefs?.edit()?.apply {
            remove(USER_DATA)
            commit()
            commit()
        }
    }

    /** The saved user under the name the profile's empty-posts row calls. */
    fun getUserDetails(): User = getUser()

    fun clearAll() {
        prefs?.edit()?.apply {
            // clear() wipes every key in this file, including flags whose getters fall back to
            // true.
            clear()
            commit()
            commit()
        }
        // Both copies are recomputed from the emptied file, so each becomes false.
        ShopModuleApp.isUserLoggedIn = isLoggedIn()
        ShopModuleApp.isUserWalletActivated = prefs?.getBoolean(IS_WALLET_ACTIVATED, false) == true
    }

    fun getTopViewersReward(): Int? {
        // Returns 1000000 when the key is unset and null only when prefs is null.
        return prefs?.getInt(PREF_LIVE_DATA_TOP_VIEWERS_REWARD, 1000000)
    }

    /**
     * apply() updates memory at once and writes to disk in the background; the expression yields
     * Unit, or null when prefs is null.
     */
    fun setTopViewersReward(reward: Int) = prefs?.edit()?.run {
        putInt(PREF_LIVE_DATA_TOP_VIEWERS_REWARD, reward)
        apply()
    }

    /**
     * Key names under which each value is stored; renaming one leaves data already saved under the
     * old name unreachable.
     */
    companion object {
        const val PHONE_LATITUDE = "phone_latitude"
        const val PHONE_LONGITUDE = "phone_longitude"
        const val GEM_DATA_TOTAL_GEM = "gem_totalGem"
        const val GEM_DATA_BONUS_GEM_RATE = "gem_bonusGemRate"
        const val GEM_DATA_MAX_FRAGMENT = "gem_maximumFragment"
        const val GEM_DATA_GEM_FRAGMENT = "gem_gemFragment"
        const val GEM_DATA_WITHDRAWAL_GEM_RATE = "gem_widthdrawalFeeRate"
        const val GEM_DATA_CURRENCY_CODE = "gem_currencyCode"
        const val GEM_DATA_ENCASH = "gem_allowEncashment"
        const val GEM_DATA_GEM_RATE = "gem_gemRate"
        const val IS_WALLET_ACTIVATED = "isWalletActivated"
        const val HAS_PASSCODE = "hasPasscode"
        const val DEVICE_ID = "device_id"
        const val COUNTRY_CODE = "country_code"
        const val USER_AGENT = "user_Agent"
        const val CAN_SEND_GEM = "canSendGem"
        const val VIDEO_PATH = "videoPath"
        const val MAP = "map"
        const val COMMENT_STATUS = "CommentStatus"
        const val IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"
        const val LOGGED_IN = "LoggedIn"
        const val USER_DATA = "UserDataV2"
        const val LastFollow_TICKET = "LastFollowTicket"
        const val MAIN_CURRENT_SCREEN = "Main_Current_Screen"
        private const val PREF_LIVE_DATA_TOP_VIEWERS_REWARD = "PREF_LIVE_DATA_TOP_VIEWERS_REWARD"
    }
}
