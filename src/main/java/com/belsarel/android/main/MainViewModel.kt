/*
 * Backs the main screen: it mirrors the gem balance and the account lockout flag into LiveData,
 * reads feature visibility from cached app settings, and handles notification tokens, topic
 * subscription and logout. Network and storage work runs as Rx streams subscribed on the io
 * scheduler and observed on the main thread. Every subscription goes into one CompositeDisposable,
 * which is cleared in onCleared. Creating the model already starts a token fetch. The injected
 * announcementManager must be set before openHome is called.
 */
package com.belsarel.android.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppSettingsCache
import app.GemStorage
import app.GemManager
import app.NotificationTokenStore
import app.ServicesApiCheck
import app.getNotificationToken
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.android.settings.repository.req.LogoutRequest
import com.belsarel.commons.model.UserDevice
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.Gem
import com.belsarel.service.LykaService
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import o.AccountRepository
import o.AnnouncementManager
import o.AppDataReset
import o.AppLogger
import o.ChatOpener
import o.ContractHelper
import o.DeviceInfo
import o.NetworkConfig
import o.PreferenceCache
import o.PreferencesStore
import o.CustomTabsWarmer
import o.AppLogger as LogManager
import o.NotificationHelper
import o.RxBus
import o.SessionStarter
import o.TopicManager
import o.TopicSubscriber
import o.UserStore
import o.UserSession
import o.VisibilityRules
import org.jetbrains.anko.doAsync

class MainViewModel : ViewModel() {

    @Inject
    lateinit var announcementManager: AnnouncementManager

    /**
     * Read once, on first access, so the buy-gem checks keep using that snapshot even if the cache
     * changes later.
     */
    val appSettings: AppSettingsV2Data? by lazy { AppSettingsCache.load() }
    private val _lockedOut = MutableLiveData<Boolean>()

    private var walletRepository: WalletRepository = WalletRepository.newInstance()
    private val accountRepository = AccountRepository.getInstance()

    val contractHelper: ContractHelper by lazy {
        ContractHelper()
    }

    private val disposables = CompositeDisposable()
    private val _gem = MutableLiveData<Gem>()

    val gem: LiveData<Gem>
        get() {
            return _gem
        }

    val lockedOut: LiveData<Boolean>
        get() {
            return _lockedOut
        }

    /**
     * The token fetch runs when the model is built, so the token stores are filled before any
     * caller asks.
     */
    init {
        // Only the side effects of fetching the token are needed here
        fetchToken {

        }
    }

    private fun setDefaultGem() {
        _gem.value = GemStorage().getGem()
    }

    /**
     * The stored gem is shown at once; only the error path touches _gem again, by re-reading the
     * stored value.
     */
    fun loadGems() {

        setDefaultGem()

        walletRepository.getGemsV2()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    setDefaultGem()
                }
            ).addTo(disposables)
    }

    fun observeGems() {
        // Each Gem sent on the bus is saved first and then posted, so a later setDefaultGem reads
        // the same value; postValue delivers on the main thread whatever thread the bus emits on.
        RxBus.listen(Gem::class.java)
            .subscribeBy(
                onError = { AppLogger.e(TAG, "Error: ${it.message}", it) },
                onNext = {
                    GemStorage().saveGem(it)
                    _gem.postValue(it)
                }
            ).addTo(disposables)
    }

    /**
     * An error counts as not locked out, and so does a missing isLockedOut (null == true is
     * false). A reply with status not true or no data posts nothing and keeps the previous value.
     */
    fun checkIfUserBlocked(){
        accountRepository.getProfileIsBlocked()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    AppLogger.d(TAG, "Error getIsUserBlocked: ${error.message}")
                    _lockedOut.postValue(false)
                },
                onNext = {
                    if (it.data?.status == true){
                        val result = it.data?.data
                        if (result != null){
                            AppLogger.d(TAG, "Success getIsUserBlocked: $result")

                            _lockedOut.postValue(result.isLockedOut == true)
                        }
                    }
                }
            ).addTo(disposables)
    }
    /**
     * Skips all work once TopicManager says no subscription is needed.
     */
    fun subscribeTopic(context: Context) {
        LogManager.instance.d(TAG, "hasSubscribeTopicNeeded :: ${TopicManager.instance.isSubscribeNeeded()}")
        if (!TopicManager.instance.isSubscribeNeeded()) return


        TopicSubscriber.current.subscribe(context) { isSubscribed ->
            LogManager.instance.d(TAG, "subscribeToNotificationTopic Main :: $isSubscribed")

            // Marks the topic as subscribed whatever isSubscribed reports.
            TopicManager.instance.markSubscribed()
        }
    }

    /**
     * On error the callback still runs, so callers always hear back. Only a success stores the
     * token, both in TopicManager and in NotificationTokenStore, which logout later reads.
     */
    private fun fetchToken(callback: (String) -> Unit) {
        ServicesApiCheck.getNotificationToken(LykaBaseApplication.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    callback("")
                    LogManager.instance.e(TAG, "onError : ${error.localizedMessage}", error)
                },
                onSuccess = {
                    callback(it)
                    LogManager.instance.i(TAG, "onSuccess : $it")
                    TopicManager.instance.saveToken(it)
                    NotificationTokenStore.save(it)
                }
            )
            .addTo(disposables)
    }

    fun warmUpCustomTabs() {
        CustomTabsWarmer.instance.warmUp()
    }

    fun currentUser() = UserSession.instance.current()?.user()

    /**
     * Each buy-gem check returns false when no settings are cached. Otherwise it asks
     * VisibilityRules about the buyGemVisibility value.
     */
    fun isBuyGemNotHidden() = with(appSettings) {
        this ?: return@with false
        return@with VisibilityRules.isHidden(settings = getSettings(buyGemVisibility)).not()
    }

    fun isBuyGemShown() = with(appSettings) {
        this ?: return@with false
        return@with  VisibilityRules.isShown(settings = getSettings(buyGemVisibility))
    }

    /**
     * Gives the same result as isBuyGemEnabled, since both call VisibilityRules.isOn on the same
     * setting.
     */
    fun isBuyGemOn() = with(appSettings) {
        this ?: return@with false
        return@with  VisibilityRules.isOn(settings = getSettings(buyGemVisibility))
    }

    fun isBuyGemEnabled() = with(appSettings) {
        this ?: return@with false
        return@with  VisibilityRules.isOn(settings = getSettings(buyGemVisibility))
    }

    fun isNotificationsOn() = with(appSettings) {
        this ?: return@with false
        return@with  VisibilityRules.isEnabled(settings = getSettings(notificationsVisibility))
    }

    /**
     * Reads the cache again instead of using appSettings. With no cached settings, null != HIDDEN
     * holds, so chat counts as visible; only an explicit HIDDEN gives false.
     */
    fun isChatVisible() =
        AppSettingsCache.load()?.run {
            return@run this.getSettings(chatVisibility)
        } != AppSettingsType.HIDDEN

    fun checkContract(context: Context) {
        contractHelper.check(context)
    }

    /**
     * When access starts, the stored data is cleared on a background thread while the session,
     * user attach and chat opener run on the calling thread. The callback fires whether access
     * started or not.
     */
    fun initTopicSubscription(context: Context,callBack: (status: Boolean, token: String) -> Unit){
        NotificationHelper.instance.requestAccess { isStarted, token ->
            if (isStarted){
                doAsync {
                    AppDataReset.clear(context)
                    NotificationHelper.instance.reset()
                }

                SessionStarter.instance.session().start()
                UserSession.instance.attach(context = context)
                ChatOpener(context = context).open()
            }
            callBack(isStarted, token)
        }
    }

    /**
     * Builds a new UserSession on each call rather than using UserSession.instance.
     */
    fun isLoggedIn(): Boolean = UserSession().isLoggedIn

    fun getUserInfo(): UserInfo? = UserSession().getUserInfo()

    /**
     * These three checks compare buyGemVisibility to one fixed type each and give false when
     * settings are missing.
     */
    fun isComingSoon() = appSettings?.run { getSettings(buyGemVisibility) == AppSettingsType.COMING_SOON } ?: false

    fun isMallUnavailable() = appSettings?.run { getSettings(buyGemVisibility) == AppSettingsType.UNAVAILABLE } ?: false

    fun isMallDisabled() = appSettings?.run { getSettings(buyGemVisibility) == AppSettingsType.MAINTENANCE } ?: false

    fun getRelationshipValidator(): ContractHelper = contractHelper

    fun loadGemManager() = GemManager.fetchState()

    fun openChat(context: Context) = ChatOpener(context).open()

    fun refreshNotifications(context: Context) = subscribeTopic(context)

    /**
     * Signs this device out on the server, then forgets the stored user and its tokens; the callback tells whether it
     * completed and, when not, whether the server refused the session (401).
     */
    fun logout(context: Context, callback: (completed: Boolean, authFailed: Boolean) -> Unit) {
        // The request carries the saved notification token and refresh token, so the server can
        // drop this device's registration.
        val request = LogoutRequest(
            device = UserDevice(deviceName = DeviceInfo.describe(context)).also {
                it.notificationToken = NotificationTokenStore.getToken()
            },
            refreshToken = PreferencesStore.readRefreshToken()
        )
        NetworkConfig.retrofit(NetworkConfig.endpoint()).create(LykaService::class.java)
            .loggedOutAccount(body = request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    AppLogger.e(TAG, "logout: ${error.message}", error)
                    callback(false, false)
                },
                onSuccess = { result ->
                    if (result.isSuccessful()) {
                        // Local user data and tokens are wiped only after a successful reply. A
                        // failed or refused call leaves the stored session as it was.
                        PreferenceCache().clearUserData()
                        UserStore().setLoggedIn(false)
                        PreferencesStore.clearTokens()
                    }
                    callback(result.isSuccessful(), result.code() == 401)
                }
            ).addTo(disposables)
    }

    /**
     * Uses the injected announcementManager; calling this before injection throws for an
     * uninitialized lateinit property.
     */
    fun openHome(fragmentManager: FragmentManager){
        announcementManager.showAnnouncement(
            fragmentManager,
            featureTag = "main",
            screenLocation = "home"
        )
    }

    /**
     * Clearing here stops pending streams, so their callbacks cannot post to LiveData or call back
     * after the model is gone.
     */
    override fun onCleared() {
        super.onCleared()

        clearDisposables()
    }

    /**
     * clear() rather than dispose() keeps the container usable, so later calls can still add
     * subscriptions.
     */
    fun clearDisposables() {
        disposables.clear()
    }


    companion object {
        val TAG: String = MainViewModel::class.java.simpleName
    }
}
