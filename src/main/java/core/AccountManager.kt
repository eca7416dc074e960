/*
 * Keeps the signed-in user's profile, device and location data in step across local preferences,
 * the session object and the server, and clears it all on logout. Reads go through
 * UserPreferences, and the current session fills in missing fields. Network calls subscribe on the
 * io scheduler and deliver their results to callbacks on the Android main thread. saveUser writes
 * each profile to both UserPreferences and AuthStore. Logout first fetches a notification token,
 * then sends it with the refresh token; clearAllData is a separate local wipe.
 */
package core

import com.facebook.login.LoginManager
import com.belsarel.R
import com.belsarel.core_lib.model.DeviceModel
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.UserBadgeRes
import com.belsarel.android.settings.repository.req.LogoutRequest
import com.belsarel.commons.model.UserDevice
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.service.repository.SettingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.UserInfoMapper
import o.AccountRepository
import app.NotificationTokenStore as TokenPreference
import o.AppLogger as ErrorLogger
import o.DatabaseHolder as DatabaseProvider
import o.PreferencesStore as AuthStore
import o.PushTokenHelper as ServicesApiCheck
import o.UserSession as UserInfoProvider
import o.ViewModelRegistry as SessionCache

/**
 * A singleton with no cached preferences object: each accessor builds a new UserPreferences and
 * reads through it.
 */
object AccountManager {
    private val TAG = AccountManager::class.java.simpleName

    /**
     * Returns the cached user when it is complete, otherwise (or when forced) loads the profile
     * from the server.
     */
    fun fetchAccount(
        isForce: Boolean = false,
        callback: ((status: Boolean, data: User) -> Unit)?
    ) {
        // A cached user with id 0, an empty phone number or an empty username has that field
        // patched from the current session before the cache-or-server decision is made.
        var user: User? = UserPreferences().getUser()
        user?.apply { if (id == 0L) this.id = UserInfoProvider.getCurrent()?.getUserInfo()?.id?.toLong() ?: 0L }
        user?.apply { if (phoneNumber.isNullOrEmpty()) this.phoneNumber = UserInfoProvider.getCurrent()?.getUserInfo()?.phoneNumber }
        user?.apply { if (username.isNullOrEmpty()) this.username = UserInfoProvider.getCurrent()?.getUserInfo()?.username }

        when {
            // The cache is used only when the call is not forced, the id is non-zero, and both the
            // phone number and username are non-empty. A null user fails the phone check, so it
            // always goes to the server. Example: a cached id 5 with username "a" and no phone
            // number anywhere goes to the server.
            !isForce && (user == null || user!!.id != 0L) && (!user?.phoneNumber.isNullOrEmpty() && !user?.username.isNullOrEmpty()) -> {
                callback?.invoke(true, user!!)
            }
            else -> AccountRepository.getInstance().getAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    callback?.invoke(false, user ?: User())
                    DebugLog.d(TAG,
                        "getAccount onError: $it")
                }, onSuccess = {
                    it.body?.apply {
                        // A response without data becomes an empty User. follower and following
                        // are then set from the previous cached user, or to null if nothing was
                        // cached. If the body itself is null, the callback is never invoked.
                        val account = data ?: User()
                        account.follower = user?.follower
                        account.following = user?.following
                        saveUser(account)
                        callback?.invoke(true, account)
                    }
                    DebugLog.d(TAG,
                        "getAccount onSuccess: ${it.body}")
                }).addTo(getDisposables())
        }
    }

    /**
     * Returns a new CompositeDisposable on every call, shared with no other caller.
     */
    fun getDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }

    /**
     * throttleFirst lets through only the first emission in each 3-second window and drops later
     * ones in that window.
     */
    fun getUserMoments(userId: Long, callback: ((data: List<MomentDataModel>) -> Unit)?) {
        AccountRepository.getInstance().getUserMoments(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .throttleFirst(3, TimeUnit.SECONDS)
            .subscribeBy(onNext = {
                it.body?.let {
                    // The list always holds exactly one moment. The callback fires only when that
                    // moment has media contents; otherwise the caller hears nothing.
                    val data = arrayListOf<MomentDataModel>()
                    data.clear()
                    data.add(it.data ?: MomentDataModel())
                    if (it.data!!.mediaContents.isNotEmpty()) callback?.invoke(data)
                }
                DebugLog.d(TAG,
                    "getUserMoments onSuccess: ${it.body?.data}")
            }, onComplete = {

            }, onError = {
                DebugLog.d(TAG,
                    "getUserMoments onError: $it")
            })
    }

    /**
     * The callback fires once on either path. An error yields a UserBadgeRes carrying the error's
     * message, and a body-less success yields a default UserBadgeRes.
     */
    fun getUserBadge(userId: Long, callBack: (status: UserBadgeRes) -> Unit) {
        AccountRepository.getInstance().getUserBadge(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                callBack.invoke(UserBadgeRes(it.localizedMessage))
                DebugLog.d(TAG,
                    "getUserBadge onError: $it")
            }, onSuccess = {
                it.body?.apply { callBack.invoke(this) }
                    ?: callBack.invoke(UserBadgeRes())
                DebugLog.d(TAG,
                    "getUserBadge onSuccess: ${it.body?.data}")
            }).addTo(getDisposables())
    }

    fun logoutAccount(callBack: (status: Boolean, mess: String?) -> Unit) {
        // The logout request is built only after the token lookup completes. A failed lookup still
        // arrives here, with an empty token.
        fetchNotificationToken { token ->
            val settingRepo = SettingRepository.newInstance()
            val logoutRequest = LogoutRequest()
            logoutRequest.device = UserDevice().also {
                it.notificationToken = token
                it.deviceName =
                    ServicesApiCheck.getPlatformName(LykaBaseApplication.application)
            }
            logoutRequest.refreshToken = AuthStore.readRefreshToken()
            settingRepo.loggedOutAccount(logoutRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    ErrorLogger.getInstance().logError(TAG,
                        "loggedOutAccount onError: ${it.localizedMessage}",
                        it)
                    callBack.invoke(false, it.message)
                }, onSuccess = {
                    ErrorLogger.getInstance().logError(TAG,
                        "loggedOutAccount onSuccess: ${it.body}")
                    val error = it.body?.status ?: false
                    val string = it.body?.message
                        ?: LykaBaseApplication.application.resources.getString(R.string.error_something_went_wrong)
                    callBack.invoke(error, string)
                }).addTo(getDisposables())
        }
    }

    /**
     * Errors are turned into an empty-string token rather than propagated, so callers always
     * proceed. A successful token is stored in TokenPreference before the callback runs.
     */
    private fun fetchNotificationToken(callback: (token: String) -> Unit) {
        ServicesApiCheck.fetchToken(LykaBaseApplication.application)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                callback.invoke("")
                ErrorLogger.getInstance()
                    .logError(TAG, it.message, it)
            }, onSuccess = {
                TokenPreference.save(it)
                callback.invoke(it)
            }).addTo(getDisposables())
    }

    /**
     * Runs clearUserData first (stickers, user preference data, AuthStore). It then clears the
     * session cache, three database tables, the shop's in-memory data, the Facebook login and the
     * remaining preferences. Last, it blanks the stored notification token that getDeviceToken
     * returns.
     */
    fun clearAllData() {
        clearUserData()
        SessionCache.getInstance().clear()
        val db = DatabaseProvider.getDatabase()
        db.userDao().deleteAll()
        db.momentDao().deleteAll()
        db.cacheDao().deleteAll()
        ShopModuleApp.clearInMemoryData()

        LoginManager.getInstance().logOut()
        UserPreferences().clearAll()

        TokenPreference.save("")
    }

    fun getCurrentUser(): User? {
        return UserPreferences().getUser()
    }

    fun clearUserData() {
        StickerPackManager.clear()
        UserPreferences().clearUserData()
        AuthStore.clearAll()
    }

    fun saveUser(userDataModel: User) {
        DebugLog.d(
                TAG, "userData :: $userDataModel")
        UserPreferences().saveUser(userDataModel)
        val tempUserInfo = UserInfoMapper.toUserInfo(userDataModel)
        AuthStore.saveUserInfo(tempUserInfo)
    }

    /**
     * If fullName is null, the first and last names are joined with a space, and a null part
     * appears as the text "null".
     */
    fun getFullName(): String {
        return UserPreferences().getUser().fullName
            ?: "${UserPreferences().getUser().firstName} ${UserPreferences().getUser().lastName}"
    }

    fun getUsername(): String {
        return UserPreferences().getUser().username ?: ""
    }

    /**
     * Reads the id from the session rather than UserPreferences, and returns 0 when there is no
     * session or no id.
     */
    fun getUserId(): Long {
        return UserInfoProvider.getCurrent()?.getUserInfo()?.id?.toLong() ?: 0L
    }

    fun saveLocation(lat: Double, lng: Double) {
        // The arguments are passed as (lng, lat), the reverse of this method's own parameter
        // order.
        UserPreferences().setPhoneLocation(lng, lat)
    }

    fun clearLocation() {
        UserPreferences().clearPhoneLocation()
    }

    fun getLatitude(): Double {
        return UserPreferences().getLatitude()
    }

    fun getLongitude(): Double {
        return UserPreferences().getLongitude()
    }

    fun getDeviceModel(): DeviceModel {
        return DeviceModel().also {
            // deviceId and deviceImei both receive the same getDeviceId value.
            it.deviceId = UserPreferences().getDeviceId()
            it.deviceImei = UserPreferences().getDeviceId()
        }
    }

    fun getDeviceToken(): String {
        return TokenPreference.getToken()
    }
}
