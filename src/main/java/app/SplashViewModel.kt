/*
 * Drives the splash screen. setup stores the OS version and device details, then requests
 * maintenance status right away. The result is posted to maintenanceState, while a counter tracks
 * how many responses reported maintenance. navigate then picks the intro, home or login screen
 * from the session. For logged-in users it first starts background fetches for app settings, the
 * moment token and, if none is stored, the media identity pool. Network work subscribes on the IO
 * scheduler, but screen changes are set directly and so expect the main thread.
 */
package app

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.appsettings.model.AppMaintenanceAnnouncement
import com.belsarel.android.appsettings.model.AppMaintenanceV2Data
import com.belsarel.commons.repository.network.error.toApiErrorResponse
import com.belsarel.commons.repository.network.response.AnnouncementResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class SplashViewModel : ViewModel() {

    companion object {
        private val TAG = "SplashViewModel"
    }

    private val appSettingsRepo = AppSettingsRepository()
    private val repository by lazy { MediaIdentityRepository.getInstance() }
    /**
     * Collects the maintenance and identity-pool subscriptions so they can be disposed together.
     */
    private val disposables = CompositeDisposable()
    private val session by lazy { UserSession(ClientInfo()) }
    /**
     * Set by setup and sent with every settings and maintenance request, so setup should run
     * before any fetch.
     */
    private var osVersion: String = ""

    private val maintenanceLiveData = MutableLiveData<UiState<AppMaintenanceV2Data>>()
    val maintenanceState: LiveData<UiState<AppMaintenanceV2Data>> get() = maintenanceLiveData

    private val screenLiveData = MutableLiveData<UiState<Screen>>()
    val screenState: LiveData<UiState<Screen>> get() = screenLiveData

    /**
     * Both flags are read from the session on every access, not cached here.
     */
    private val isFirstLaunch: Boolean get() = session.isFirstLaunch
    val isLoggedIn: Boolean get() = session.isLoggedIn

    /**
     * The notification prompt is for users who are logged in, since only they get pushes.
     */
    fun shouldShowPrompt(): Boolean = isLoggedIn

    /**
     * Maintenance
     */
    private var maintenanceCount = 0
    /**
     * True only once more than two responses reported maintenance. For example, three fetches each
     * flagging maintenance give a count of 3, which makes this true; nothing here resets the
     * count.
     */
    val isMaintenanceConfirmed get() = maintenanceCount > 2

    /**
     * Setup initializers
     */
    fun setup(deviceId: String, countryCode: String, androidOs: String) {
        osVersion = androidOs
        val userAgent = DeviceInfo.userAgent()
        ClientInfo().apply {
            this.deviceId = deviceId
            this.countryCode = countryCode
            this.userAgent = userAgent
        }
        // Maintenance is requested immediately, using the OS version stored above.
        fetchMaintenance()
    }


    fun fetchAppSettings() {
        appSettingsRepo.getAppSettingsV2(osVersion)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {},
                onError = {
                    AppLogger.error(TAG, "getAppSettingsV2 error ${it.toApiErrorResponse()}", it)
                }
            )
    }

    fun fetchMomentToken() {
        appSettingsRepo.getMomentTokenSettings(osVersion)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { resource ->
                    resource.data?.data?.let { tokenSettings ->
                        MomentTokenStore.save(key = tokenSettings.key ?: "", expires = tokenSettings.expires ?: "")
                    }
                },
                {
                    AppLogger.error(TAG, "getMomentTokenSettings Error ${it.localizedMessage}", it)
                }
            )
    }

    fun showAnnouncement(fragmentManager: FragmentManager, announcement: AppMaintenanceAnnouncement) {
        // Copies the maintenance announcement into the result shape that AnnouncementMapper
        // accepts.
        val result = AnnouncementResult(
            id = announcement.id,
            type = announcement.type,
            title = announcement.title,
            message = announcement.message,
            imageUrl = announcement.imageUrl,
            linkUrl = announcement.linkUrl,
            screenLocation = announcement.screenLocation
        )
        val announcementList = AnnouncementMapper.map(result)
        AnnouncementDialog().show(
            fragmentManager,
            announcementList,
            showAvoidBtn = true,
            showAvoidBtnWithComplete = true
        )
    }

    /**
     * Maintenance V2
     */
    private val maintenanceRepository = MaintenanceRepository()
    fun fetchMaintenance() {
        maintenanceRepository.getAppMaintenanceV2(osVersion)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ resource ->
                resource.data?.let { response ->
                    if (response.meta?.statusCode == 200) {
                        if (response.data?.status == true) {
                            if (response.data.isMaintenance == true) {
                                maintenanceCount += 1
                            }
                        }
                    }
                }
                // The state is posted whatever the code. success is false for any non-200 or
                // missing meta, and data and message pass through as received.
                val maintenance = resource.data?.data
                val success = resource.data?.meta?.statusCode == 200
                val message =  resource.data?.meta?.message
                maintenanceLiveData.postValue(
                    UiState(maintenance, success, message)
                )
            }, {
                // On a failed request, observers get null data with the throwable instead.
                maintenanceLiveData.postValue(
                    UiState(null, error = it)
                )
                AppLogger.error(TAG, "getAppMaintenanceV2 Error ${it.localizedMessage}", it)
            }).addTo(disposables)
    }

    /**
     * Re-requests maintenance; each call that reports maintenance raises the counter again.
     */
    fun refresh() {
        fetchMaintenance()
    }

    fun fetchMediaIdentityPool() {
        disposables.add(
            repository.getMediaIdentityPoolId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy({
                    AppLogger.error(TAG, "getMediaIdentityPoolId Error ${it.localizedMessage}", it)
                }, { resource ->
                    resource.data?.data?.identityPoolId?.let { poolId ->
                        IdentityPoolStore.set(poolId)
                    }
                })
        )
    }


    fun navigate() {
        // Branch order matters: a first launch shows the intro even when the session is logged in.
        when {
            isFirstLaunch -> setScreen(Screen.INTRO_SLIDE_SCREEN)
            isLoggedIn -> {
                // These fetches run in the background and are not awaited, so the home screen is
                // emitted at once.
                fetchAppSettings()
                fetchMomentToken()
                // The pool is fetched only when no id is stored yet.
                if (IdentityPoolStore.get().isEmpty()) {
                    fetchMediaIdentityPool()
                }
                setScreen(Screen.HOME_SCREEN)
            }
            else -> setScreen(Screen.LOGIN_SCREEN)
        }
    }

    private fun setScreen(menu: Screen) {
        // Uses value rather than postValue, so this must run on the main thread.
        screenLiveData.value = UiState(menu)
    }
}
