package app

import android.content.Context
import android.provider.Settings
import com.belsarel.commons.model.UserInfo
import com.belsarel.lib.base.LykaBaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import o.CustomTabsWarmer
import o.NotificationRepository
import o.PreferencesStore
import o.WorkScheduler
import java.util.UUID

/** Tells crash reporting and analytics who is signed in. */
class UserTracker(private val context: Context) {

    fun setUser(user: UserInfo) {
        FirebaseCrashlytics.getInstance().setUserId(user.id)
        FirebaseAnalytics.getInstance(context).setUserId(user.id)
    }

    fun setUserProperties(user: UserInfo) {
        FirebaseAnalytics.getInstance(context).apply {
            setUserProperty("username", user.username)
            setUserProperty("merchant", user.isMerchant.toString())
            setUserProperty("verified", user.isVerified.toString())
        }
    }
}

/** The work that runs in the background while the user is signed in: the periodic token refresh. */
object BackgroundSync {

    class Scheduler(private val workScheduler: WorkScheduler) {
        fun schedule() = workScheduler.schedulePeriodicRefresh()
    }

    fun getScheduler(): Scheduler = Scheduler(WorkScheduler(LykaBaseApplication.getAppContext()))
}

/** What the main screen sets up once it is open: the browser for links and this device's push subscription. */
object AppInitializer {

    fun initialize(context: Context) {
        CustomTabsWarmer.instance.warmUp()
        NotificationRepository.subscribeToNotificationTopic(context)
    }
}

/**
 * The device's advertising id, sent with each API call (PreferencesStore). Without Play services'
 * ad-id client, it is a random id made once per install; the vendor id is the device's ANDROID_ID.
 */
class AdvertisingRepository(private val context: Context) {

    private var disposable: Disposable? = null

    fun init(onSuccess: (advertisingId: String, advertisingVendorId: String) -> Unit, onFail: (message: String) -> Unit) {
        disposable = Single.fromCallable {
            val advertisingId = PreferencesStore.readAdvertisingId().ifEmpty {
                UUID.randomUUID().toString().also { PreferencesStore.saveAdvertisingId(it) }
            }
            advertisingId to (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (advertisingId, vendorId) -> onSuccess(advertisingId, vendorId) }, { onFail(it.message ?: "") })
    }

    fun dispose() {
        disposable?.dispose()
    }
}
