package o

import android.content.Context
import android.preference.PreferenceManager
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.live.LiveHandler
import com.belsarel.core_lib.model.DeviceModel

/*
 * The sign-out steps the settings screen runs after the server's log-out (core.AccountManager.logoutAccount):
 * clearing what the app keeps of the user (stored user and tokens, database, caches, preferences).
 */

/** This device's id, as the report and block requests send it. */
fun UserSession.Companion.getDevice(): DeviceModel = DeviceModel(deviceId = PreferenceCache().getDeviceId())

/**
 * Forgets the logged-in user. The tokens stay for the server's log-out, which the settings screen starts just before this and
 * which reads them as it is sent (core.AccountManager.logoutAccount); its callback drops them (SessionPreferences.clear).
 */
fun UserSession.Companion.clearSession() {
    PreferenceCache().clearUserData()
    PreferenceCache().setLoggedIn(false)
}

/** The push token of this install. */
object NotificationTokenProvider {
    fun getToken(): String = PreferencesStore.readFirebaseToken()

    fun token(): String = getToken()
}

/** The post-comment setting, kept with the user's preferences. */
class CommentSettingsStore {
    fun saveCommentStatus(status: Int) = PreferenceCache().setCommentStatus(status)
}

/** The app's database: every table emptied on sign-out. */
class LocalDatabase(private val context: Context) {
    fun clearAll() = DatabaseHolder.getDatabase().clearAllTables()
}

/** The user's stored preferences (user, flags, location, gems). */
class LocalCache private constructor() {
    fun clear() = PreferenceCache().clearAll()

    companion object {
        private val instance = LocalCache()

        fun getInstance(): LocalCache = instance
    }
}

/** The app's default shared preferences. */
object PreferenceStore {
    fun clear(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
}

/** The tokens and ids the session stored (access and refresh tokens, identity ids). */
object SessionPreferences {
    fun clear(context: Context) = PreferencesStore.clearTokens()
}

/** Signs out of the social log-in the user may have used. */
class LogoutTask(private val context: Context) {
    fun execute() = com.facebook.login.LoginManager.getInstance().logOut()
}

/** Hands out the app's services, each made on first use and made anew after a reset (sign-out). */
object ServiceLocator {
    private val services = mutableListOf<Service<*>>()

    class Service<T>(private val create: () -> T) : Lazy<T> {
        private var made: Lazy<T> = lazy(create)

        override val value: T get() = made.value

        override fun isInitialized(): Boolean = made.isInitialized()

        fun reset() {
            made = lazy(create)
        }
    }

    fun <T> lazyService(create: () -> T): Lazy<T> = Service(create).also { synchronized(services) { services += it } }

    fun reset(context: Context) = synchronized(services) { services.forEach { it.reset() } }

    /** The app settings as last fetched, for the profile page's visibility checks. */
    fun appSettingsWrapper(): AppSettingsWrapper? = object : AppSettingsWrapper {
        override val appSettings: AppSettingsV2Data
            get() = AppSettingsStore.current() ?: AppSettingsV2Data()
    }

    fun profileNavigator(): ProfileNavigator? = ProfileNavigator

    /** The live module's handler (CoreLib.initialize, which would register one, has no caller): a profile's live status and ring. */
    fun liveHandler(): LiveHandler? = com.belsarel.live.LiveViewerHandler
}

/** Looks up a hidden class from its encoded key; decodes nothing (see HiddenLookups.kt): it stops there. */
object ReflectionHelper {
    @JvmStatic
    fun resolve(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun loadClass(vararg key: Any?): Any = throw HiddenLookupException()
}
