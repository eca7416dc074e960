/*
 * Drives the registration and login flows. Repository calls run on the io scheduler and deliver on
 * the main thread, and outcomes reach the UI through LiveData fields or caller callbacks. Both
 * login paths first fetch a notification token, then hand it to a token callback that sends the
 * request. A successful account response ends in onUserReady, which resets and stores the user and
 * starts three follow-up loads. All subscriptions share one CompositeDisposable, which is cleared
 * with the view model.
 */
package o

import o.ApiResult as ApiResponse
import app.Resource
import app.AppSettingsRepository
import app.MomentTokenStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.appsettings.model.MomentTokenSettingsBase
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Base
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.onboarding.model.RegistrationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class RegistrationViewModel : ViewModel() {

    /**
     * Created on first access through the provider object; the token callbacks reach it through
     * this internal property.
     */
    internal val repository by lazy(RegistrationRepositoryProvider)
    /**
     * FacebookLoginTokenCallback reads this to chain the settings load after a successful login.
     */
    internal val settingsStore by lazy(SettingsStoreProvider)
    private val appSettingsRepository = AppSettingsRepository()
    /**
     * Passed unchanged to both app settings requests; it starts empty.
     */
    var appSettingsKey = ""
    private val socialUploadRepository by lazy(SocialUploadRepositoryProvider)
    private val socialRepository by lazy(SocialRepositoryProvider)

    /**
     * Built lazily from socialRepository, so neither is created until first used.
     * FacebookLoginTokenCallback also saves the login token through it.
     */
    internal val userStore: UserStore by lazy { UserStore(socialRepository) }
    /**
     * Holds every subscription started here and in the callbacks; clear, unlike dispose, leaves it
     * usable for later subscriptions.
     */
    internal val disposables = CompositeDisposable()

    /**
     * The login callbacks set this with value, which is valid only because each of them is
     * delivered on the main thread.
     */
    val loginResult = MutableLiveData<Resource<AuthResult>>()
    val passwordState = MutableLiveData<LoginState>()
    val usernameState = MutableLiveData<Resource<ValidationState>>()
    val settingsLoaded = MutableLiveData<Resource<Boolean>>()

    fun setOnboardingComplete() {
        userStore.setLoggedIn(true)
    }

    fun saveUser(userData: User) {
        userStore.setUser(userData)
    }

    fun clearUser() {
        userStore.clear()
    }

    /**
     * Publishes true to settingsLoaded on success and false on error; the loaded settings
     * themselves are not read here.
     */
    fun loadAppSettings() {
        appSettingsRepository.getAppSettingsV2(appSettingsKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::onAppSettingsLoaded, ::onAppSettingsError)
            .addTo(disposables)
    }

    private fun onAppSettingsLoaded(it: Resource<AppSettingsV2Base>) {
        settingsLoaded.postValue(Resource(true))

    }

    private fun onAppSettingsError(e: Throwable) {
        settingsLoaded.postValue(Resource(false))
        AppLogger.error(TAG, "getAppSettingsV2 Error ${e.localizedMessage}", e)
    }

    fun loadMomentTokenSettings() {
        appSettingsRepository.getMomentTokenSettings(appSettingsKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::onMomentTokenLoaded, ::onMomentTokenError)
            .addTo(disposables)
    }

    /**
     * Saves key and expiry, replacing null fields with empty strings. A null body or null data
     * skips the save.
     */
    private fun onMomentTokenLoaded(it: Resource<MomentTokenSettingsBase>) {
        it.data?.data?.apply {
            MomentTokenStore.save(
                key ?: "",
                expires ?: ""
            )
        }
    }

    private fun onMomentTokenError(e: Throwable) {
        AppLogger.error(TAG, "getMomentTokenSettings Error ${e.localizedMessage}", e)
    }

    /**
     * subscribeBy takes onError first by position, so onUsernameError is the error handler and
     * onUsernameResult the success handler.
     */
    fun validateUsername(username: String) {
        repository.validateUsername(RegistrationData().apply { this.username = username })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(::onUsernameError, ::onUsernameResult)
            .addTo(disposables)
    }

    private fun onUsernameError(it: Throwable) {
        usernameState.value = Resource(ValidationState.Error())
        AppLogger.getInstance().logError(TAG, "onError : ${it.localizedMessage}", it)
    }

    /**
     * A null body or null status counts as invalid and yields Error with the server message, which
     * may itself be null.
     */
    private fun onUsernameResult(it: ApiResponse<GeneralResponse>) {
        if (it.data?.status == true)
            usernameState.value = Resource(ValidationState.Success(true))
        else
            usernameState.value = Resource(ValidationState.Error(it.data?.message))

        AppLogger.getInstance().logDebug(TAG, "onSuccess : ${it.data}")
    }

    /**
     * callBack receives (valid, message) on the main thread; on a stream error the message is
     * null.
     */
    fun validateEmailAddress(emailAddress: String, callBack: (Boolean, String?) -> Unit) {
        repository.validateEmailAddress(RegistrationData().apply {
            this.emailAddress = emailAddress
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = EmailValidationErrorCallback(callBack),
                onSuccess = EmailValidationSuccessCallback(callBack)
            )
            .addTo(disposables)
    }

    fun validatePhoneNumber(phoneNumber: String, callBack: (Boolean, String?) -> Unit) {
        repository.validatePhoneNumber(RegistrationData().apply {
            this.phoneNumber = phoneNumber
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = PhoneValidationErrorCallback(callBack),
                onSuccess = PhoneValidationSuccessCallback(callBack)
            )
            .addTo(disposables)
    }

    /**
     * As with usernames, onError comes first by position in subscribeBy, so onPasswordError
     * handles failures.
     */
    fun validatePassword(password: String) {
        repository.validatePassword(RegistrationData().apply {
            this.password = password
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(::onPasswordError, ::onPasswordResult)
            .addTo(disposables)
    }

    private fun onPasswordError(it: Throwable) {
        passwordState.value = LoginState.Completed(false, null)
        AppLogger.error(TAG, "onError : ${it.message}", it)
    }

    /**
     * The whole response body is published with the flag so observers can read its message; a null
     * body gives false and null.
     */
    private fun onPasswordResult(it: ApiResponse<GeneralResponse>) {
        passwordState.value = LoginState.Completed(it.data?.status == true, it.data)
    }

    /**
     * Registration follows the same order as Facebook login: fetch a notification token first,
     * then the callback sends the request with it.
     */
    fun registerAccount(registrationData: RegistrationData) {
        fetchNotificationToken(RegistrationTokenCallback(registrationData, this))
    }

    fun loginWithFacebook(username: String, fbId: String, fbAccessToken: String) {
        fetchNotificationToken(FacebookLoginTokenCallback(FacebookLoginReq().apply {
            facebookId = fbId
        }.apply {
            accessToken = fbAccessToken
            userName = username
            isUserNameNominated = true
        }, this))
    }

    /**
     * TokenSaveCallback stores the token before passing it on, and TokenErrorCallback passes an
     * empty string, so the login callback runs whether or not a token was obtained.
     */
    private fun fetchNotificationToken(callback: (String) -> Unit) {
        NotificationService.getToken(LykaBaseApplication.application)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(TokenErrorCallback(callback), TokenSaveCallback(callback))
            .addTo(disposables)
    }

    /**
     * Called only from onUserReady. Errors here are only logged, so the login result already
     * posted is not changed.
     */
    private fun loadSocialMediaIdentityPool() {
        socialUploadRepository.getMediaIdentityPoolId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = MediaIdentityPoolErrorCallback,
                onSuccess = IdentityPoolSuccessCallback
            )
            .addTo(disposables)
    }

    /**
     * Reached from the login success callbacks after a true status. Clearing before saving removes
     * any earlier user's data, and a null user is stored as an empty User. The three loads are
     * then started without waiting on one another.
     */
    internal fun onUserReady(user: User?) {
        clearUser()
        saveUser(user ?: User())
        setOnboardingComplete()
        loadMomentTokenSettings()
        loadAppSettings()
        loadSocialMediaIdentityPool()
    }

    /**
     * Clearing here cancels pending requests, so no callback updates LiveData after the view model
     * is gone.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    companion object {
        /**
         * Also used as the log tag by the callback classes.
         */
        internal const val TAG = "RegistrationViewModel"
    }
}
