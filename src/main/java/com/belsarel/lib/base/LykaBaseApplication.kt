package com.belsarel.lib.base

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.DatabaseProvider
import app.ExploreManager
import app.ExploreScreens
import app.LiveProfileUpdater
import app.LiveScreens
import app.TermsLinkHandler
import com.belsarel.R
import com.belsarel.mall.core.app.ShopModuleApp
import o.AppContextHolder
import o.CommonsLib
import o.LiveStreamManager
import o.PreferencesStore
import o.ReportingUtils
import o.WorkScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.startKoin
import stream.streamModule
import java.util.concurrent.Executors

/**
 * The application named by the manifest. Holds the process-wide instance the screens read their
 * context, resources and preferences from, and does the start-up work nothing else calls.
 */
open class LykaBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        CommonsLib.context = this
        AppContextHolder.setContext(this)
        // The aars' manifests are not merged, so WorkManager does not start itself; its executors
        // stay off the main thread because Room refuses it.
        // WorkManager is process-wide: an Application made again in the same process (as tests
        // do) keeps the first one.
        try {
            WorkManager.initialize(
                this,
                Configuration.Builder()
                    .setExecutor(Executors.newFixedThreadPool(2))
                    .setTaskExecutor(Executors.newSingleThreadExecutor())
                    .build()
            )
        } catch (alreadyInitialized: IllegalStateException) {
        }
        WorkScheduler(this).schedulePeriodicRefresh()
        ShopModuleApp.onCreate(this)
        ShopModuleApp.setFileAuthorities(getString(R.string.file_authorities))
        // The mall reads the signed-in state from ShopModuleApp: what the app keeps from an earlier
        // run (the stores hand on each change as they save it).
        ShopModuleApp.isUserLoggedIn = isLoggedIn()
        ShopModuleApp.isUserWalletActivated = getSharedPreferences("LykaPrefCache", Context.MODE_PRIVATE)
            .getBoolean("isWalletActivated", false)
        ShopModuleApp.notificationToken = PreferencesStore.readFirebaseToken()
        ShopModuleApp.userCountryCode = PreferencesStore.readWalletCountryCode()
        DatabaseProvider.initDatabase(this)
        o.DatabaseHolder.initDatabase(this)
        ReportingUtils.init(this, "", false)
        // The explore screens' component; they open the app's screens through ExploreScreens. No video
        // cache is made for the explore list.
        ExploreManager.getInstance().initialize(this, null, ExploreScreens)
        // The links the profile editors open (settings, terms, the site page, a profile).
        TermsLinkHandler().attach(this)
        // The app's screens and follow dialogs the live part opens (rankings, profile sheet, create form).
        LiveScreens().also { LiveStreamManager.navigator = it; LiveStreamManager.instance.userHandler = it }
        LiveStreamManager.profileUpdater = LiveProfileUpdater()
        // Koin for the streaming SDK's screens. Koin is process-wide too: an Application made again
        // in the same process keeps the first.
        if (KoinContextHandler.getOrNull() == null) {
            startKoin {
                androidContext(this@LykaBaseApplication)
                modules(streamModule)
            }
        }
    }

    /**
     * Reads the flag the login flow stores in the "LykaPrefCache" preferences.
     */
    fun isLoggedIn(): Boolean =
        (app ?: this).getSharedPreferences("LykaPrefCache", Context.MODE_PRIVATE)
            .getBoolean("LoggedIn", false)

    /** The holder its callers reach as `LykaBaseApplication.getActivityToken.getActivityToken()`. */
    object getActivityToken {
        fun getActivityToken(): LykaBaseApplication = application
    }

    companion object {
        /** The tag the screens log the app's own failures under. */
        const val TAG = "LykaBaseApplication"

        private var app: LykaBaseApplication? = null

        val application: LykaBaseApplication
            get() = checkNotNull(app) { "LykaBaseApplication has not been created" }

        val instance: LykaBaseApplication
            @JvmName("instance") get() = application

        @JvmStatic
        fun application(): LykaBaseApplication = application

        @JvmStatic
        fun getInstance(): LykaBaseApplication = application

        @JvmStatic
        fun getAppContext(): Context = application.applicationContext

        @JvmStatic
        fun appContext(): Context = application.applicationContext
    }
}
