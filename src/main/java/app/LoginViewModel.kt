/*
 * Signs a user in with an account and password or with Facebook credentials, publishing each
 * outcome to loginResult and counting failed attempts. Both flows first fetch a notification
 * token, attach it to the request, call the login endpoint, store the returned token and then
 * fetch the session, so onSuccess only ever sees the session result. A successful session leads to
 * onLoginSuccess, which updates the user store and starts separate loads for app settings, the
 * moment token and the media identity pool. Every subscription goes into one CompositeDisposable
 * that onCleared empties; network work subscribes on the io scheduler and results are observed on
 * the main thread.
 */
package app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.repository.network.request.LoginReq
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.LoginRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoginViewModel : ViewModel() {

    /**
     * Raised by failed account and Facebook logins; only a successful account login resets it to
     * 0. It is public, so the screen can read or reset it.
     */
    var loginAttempts = 0
    private val maxLoginAttempts = 5

    private val loginRepository: LoginRepository by lazy { LoginRepository.newInstance() }
    private val sessionRepository: SessionRepository by lazy { SessionRepository.instance() }
    private val appSettingsRepository = AppSettingsRepository()
    private val socialRepository: SocialRepository by lazy { SocialRepository.create() }
    private val disposables = CompositeDisposable()
    private val deviceInfo: DeviceInfo by lazy { DeviceInfo() }
    private val userStore: UserStore by lazy { UserStore(deviceInfo) }

    val loginResult = MutableLiveData<Resource<LoginResult>>()

    /**
     * Set in saveDevice; loginWithAccount compares it with "PH" to choose the request's country
     * code.
     */
    private var countryCode = ""

    /**
     * Remembers the selected country for later account logins, then clears the stored user data
     * and marks the user as logged out.
     */
    fun saveDevice(deviceId: String, countryCode: String) {
        val uuid = DeviceIdProvider.getDeviceId()
        this.countryCode = countryCode
        DeviceInfo().also {
            it.deviceId = deviceId
            it.countryCode = countryCode
            it.uuid = uuid
        }

        userStore.clear()
        setLoggedIn(false)
    }

    fun setLoggedIn(loggedIn: Boolean = true) {
        userStore.setLoggedIn(loggedIn)
    }

    fun saveUser(userData: User) {
        userStore.saveUser(userData)
    }

    fun clearLoginState() {
        userStore.clearLogin()
    }

    /**
     * Becomes true once five failures are counted and stays true until loginAttempts is reset.
     */
    fun isMaxAttemptsReached(): Boolean {
        return loginAttempts >= maxLoginAttempts
    }

    /**
     * Holds the last values passed to loginWithFacebook; callers can read them, but only that
     * method sets them.
     */
    var fbToken = ""
        private set
    var fbId = ""
        private set

    /**
     * Matches fixed phrases inside a server message without regard to case, so "please LOGIN VIA
     * APPLE" counts as an Apple login.
     */
    fun isSocialLogin(message: String): Boolean {
        return isFacebookLogin(message) || isAppleLogin(message) || isGoogleLogin(message)
    }

    fun isFacebookLogin(message: String): Boolean {
        return message.contains("Login via Facebook", ignoreCase = true)
    }

    fun isAppleLogin(message: String): Boolean {
        return message.contains("Login via Apple", ignoreCase = true)
    }

    fun isGoogleLogin(message: String): Boolean {
        return message.contains("Login via Google", ignoreCase = true)
    }

    /**
     * Checks Facebook, then Apple, then Google, so a message naming two providers gets the first
     * one's label; a message naming none gets the plain OK label.
     */
    fun socialLoginLabel(message: String): String {
        return when {
            isFacebookLogin(message) -> StringProvider.get(R.string.onboarding_login_via_facebook_label)
            isAppleLogin(message) -> StringProvider.get(R.string.onboarding_login_via_apple_label)
            isGoogleLogin(message) -> StringProvider.get(R.string.onboarding_login_via_google_label)
            else -> StringProvider.get(R.string.dialog_positive_ok)
        }
    }

    /**
     * Saves the token before handing it on; on failure it logs the error and still calls onToken
     * with an empty string, so the login goes ahead without a token instead of stopping.
     */
    private fun subscribeNotificationToken(onToken: (String) -> Unit) {
        ServicesApiCheck.getNotificationToken(LykaBaseApplication.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    NotificationTokenStore.save(it)
                    onToken(it)
                },
                onError = {
                    onToken("")
                    AppLogger.instance().logError(TAG, it.message, it)
                }
            ).addTo(disposables)
    }

    fun loginWithAccount(userAccount: String, password: String) {

        val loginReq = LoginReq().apply {
            username = userAccount
            this.password = password
        }

        // 11-digit numbers starting with "09" are sent as PH numbers when another country is selected
        loginReq.countryCode = if (isPhoneNumber(userAccount) && userAccount.startsWith("09") && userAccount.length == 11 && countryCode != "PH")
            "PH"
        else
            DeviceInfo().defaultCountryCode()

        subscribeNotificationToken { token ->
            loginReq.device?.notificationToken = token
            // A login response with status true stores the returned token and switches the chain
            // to a session fetch; any other response becomes an error.
            loginRepository.doLoginAccount(loginReq)
                .flatMap { resources ->
                    val accountRes = resources.data
                    if (accountRes?.status == true) {
                        accountRes.data?.token?.let {
                            userStore.saveToken(it)
                        }
                        // The session result replaces the login response, so onSuccess checks the
                        // session's status and user, not the login's.
                        sessionRepository.getSession()

                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                    } else {
                        // The rejected attempt is counted once, in onError, after the throw below
                        // ends the chain.
                        loginResult.value = Resource(LoginResult.Failure())
                        throw Exception()

                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        loginAttempts++
                        AppLogger.error(TAG, "login error: ${it.message}", it)
                        loginResult.value = Resource(LoginResult.Failure())
                    },
                    onSuccess = {
                        val accountRes = it.data
                        if (accountRes?.status == true) {
                            // A success resets the count, for example from 3 back to 0, so
                            // isMaxAttemptsReached turns false again.
                            loginAttempts = 0
                            loginResult.value = Resource(LoginResult.Success(true))
                            onLoginSuccess(accountRes.data)
                        } else {
                            // A session answered without status true also counts as a failed
                            // attempt and passes the session's message to the failure.
                            loginAttempts++
                            loginResult.value = Resource(LoginResult.Failure(accountRes?.message))
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Stores the Facebook id and token on the view model before the request is built, so callers
     * can read them after the call.
     */
    fun loginWithFacebook(fbId: String, fbToken: String) {
        this.fbId = fbId
        this.fbToken = fbToken
        val req = FacebookLoginReq().apply {
            facebookId = fbId
            accessToken = fbToken
        }

        subscribeNotificationToken { token ->
            req.device?.notificationToken = token
            loginRepository.loginFaceBookAccount(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Unlike the account flow, this flow counts the failed attempt before the
                    // throw, and onError does not count it again.
                    if (it.data?.status == true) {
                        it.data?.data?.token?.let { token -> userStore.saveToken(token) }
                        sessionRepository.getSession()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                    } else {
                        loginAttempts++
                        loginResult.value = Resource(LoginResult.Failure(code = it.data?.code.orEmpty()))
                        // The throw ends the chain, so onError runs and posts a failure without
                        // the code set just above.
                        throw Exception()
                    }
                }
                .subscribeBy(
                    onError = {
                        AppLogger.error(TAG, "onError : " + it.localizedMessage, it)
                        loginResult.value = Resource(LoginResult.Failure())
                    },
                    onSuccess = {
                        val accountRes = it.data
                        if (accountRes?.status == true) {
                            loginResult.value = Resource(LoginResult.Success(true))
                            onLoginSuccess(accountRes.data)
                        } else {
                            loginResult.value = Resource(LoginResult.Failure(accountRes?.message))
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Runs after the session succeeds. The store updates happen in this order, one after another,
     * while the three loads start without waiting for each other.
     */
    private fun onLoginSuccess(it: User?) {
        clearLoginState()
        // A null user is stored as a default User, so the store always receives an object.
        saveUser(it ?: User())
        userStore.clear()
        setLoggedIn()
        loadMomentToken()
        loadAppSettings()
        loadMediaIdentityPoolId()
    }

    /**
     * Both settings requests read this key, so it must be set before a login succeeds.
     */
    var settingsKey: String = ""
    val settingsLoaded = MutableLiveData<Resource<Boolean>>()

    /**
     * Reports only success or failure through settingsLoaded; postValue allows the value to be set
     * from any thread.
     */
    fun loadAppSettings() {
        appSettingsRepository
            .getAppSettingsV2(settingsKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                settingsLoaded.postValue(Resource(true))
            }, {
                settingsLoaded.postValue(Resource(false))
                AppLogger.error(TAG, "getAppSettingsV2 Error ${it.localizedMessage}", it)
            }).addTo(disposables)
    }

    fun loadMomentToken() {
        appSettingsRepository.getMomentTokenSettings(settingsKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Saves the key and expiry only when the response holds settings; a missing field
                // is saved as an empty string.
                it.data?.data?.let { momentTokenSettings ->
                    MomentTokenStore.save(
                        momentTokenSettings.key.orEmpty(),
                        momentTokenSettings.expires.orEmpty()
                    )
                }
            }, {
                AppLogger.error(TAG, "getMomentTokenSettings Error ${it.localizedMessage}", it)
            }).addTo(disposables)
    }

    /**
     * Stores the identity pool id only when one is present; a null id or an error leaves the store
     * unchanged and is only logged.
     */
    private fun loadMediaIdentityPoolId() {
        socialRepository.getMediaIdentityPoolId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    val identityPoolId = it.data?.data?.identityPoolId
                    if (identityPoolId != null) {
                        MediaIdentityPoolStore.save(identityPoolId)
                    }
                },
                onError = { e ->
                    AppLogger.error(TAG, "getMediaIdentityPoolId Error ${e.localizedMessage}", e)
                }
            ).let(disposables::add)
    }

    /**
     * Clearing the pending requests here stops callbacks from writing LiveData or stores after the
     * view model is gone; unlike dispose, clear leaves the container usable.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        private val TAG = "LoginViewModel"
    }
}
