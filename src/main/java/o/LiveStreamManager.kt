package o

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.LiveSettings
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.appsettings.model.AppSettingsType.HIDDEN
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.live.datamodel.LiveProfile
import com.belsarel.live.datamodel.LiveRankingsUser
import com.belsarel.lib.base.LykaBaseApplication
import java.lang.ref.WeakReference

/**
 * The live part's access point: the signed-in user, tokens and country the live screens read from
 * the app's session, the host/viewer activity flags, and the user-id codec between the app's ids and
 * the streaming SDK's. What the app offers the live screens is registered here by the app: its screens and
 * profile updater at start (LykaBaseApplication), the user's menu and page permissions, the access check and
 * the feature stats from the app settings when they arrive; until then each is null and the callers skip it. The codec is one of the code's hidden lookups: it decodes nothing and throws
 * [HiddenLookupException], so a job that passes through it stops there.
 */
class LiveStreamManager {

    /** The app's numeric form of a streaming id (hidden codec). */
    fun normalizeId(id: String): String = idCodec.decode(id)

    fun accessToken(): String = EncryptedDataManager.accessToken()

    /** Which live stream types the user's menu allows (each a MenuPermission name). */
    var menu: MenuInfo? = null

    fun menuInfo(): MenuInfo? = menu

    /** Opens a ranked user's profile from the rankings; registered by the app. */
    var userHandler: UserHandler? = null

    fun currentHandler(): UserHandler? = userHandler

    interface MenuInfo {
        val soloPermission: String?
        val multiPermission: String?
        val gamePermission: String?
    }

    interface UserHandler {
        fun openUser(activity: AppCompatActivity, user: LiveRankingsUser)
    }

    /** The user's stream permissions (each a PermissionStatus name). */
    interface PageInfo {
        fun getEntryUserToken(): String?
        fun getMultiStreamPermission(): String?
    }

    /** Which live rankings the user can take part in (each a FeatureAccess name). */
    interface LiveFeatureStats {
        fun getUltraRatingsAccess(): String?
        fun getViewsAccess(): String?
    }

    /** Whether the user may go live or open a stream: answers (allowed, message). */
    interface AccessCheck {
        fun check(context: Context, callback: (Boolean, String?) -> Unit)
    }

    /** Saves an edited live profile and answers through [UpdateCallback]. */
    interface ProfileUpdater {
        fun update(profile: LiveProfile, callback: UpdateCallback, context: Context, fragmentManager: FragmentManager)
    }

    /** The app's screens the live part opens. */
    interface Navigator {
        fun openProfile(activity: AppCompatActivity, user: LiveRankingsUser, flags: Int = 0)
        fun showProfileDialog(activity: AppCompatActivity, user: LiveRankingsUser)
        fun openChat(activity: Activity, profile: UserInfo, flags: Int = 0)
        fun startVoiceCall(activity: Activity, profile: UserInfo)
        fun startVideoCall(activity: Activity, profile: UserInfo)
        fun sendGem(fragmentManager: FragmentManager, profile: LiveProfile)
        fun openTagPicker(fragment: Fragment, selectedTags: List<String>)
        fun openLocationPicker(fragment: Fragment)
    }

    /** The live host activity now on screen. */
    object ActivityTracker {
        private var current: WeakReference<Activity>? = null

        fun attach(activity: Activity) {
            current = WeakReference(activity)
        }

        fun current(): Activity? = current?.get()
    }

    /** Encodes/decodes user ids between the app and the streaming SDK; decodes nothing (hidden lookup). */
    object IdCodec {
        @Suppress("UNUSED_PARAMETER")
        fun encode(id: String?): String = throw HiddenLookupException()

        @Suppress("UNUSED_PARAMETER")
        fun decode(id: String?): String = throw HiddenLookupException()
    }

    companion object {
        val instance: LiveStreamManager by lazy { LiveStreamManager() }

        val idCodec = IdCodec

        val activityTracker = ActivityTracker

        var navigator: Navigator? = null

        var pageInfo: PageInfo? = null

        var featureStats: LiveFeatureStats? = null

        var profileUpdater: ProfileUpdater? = null

        var accessCheck: AccessCheck? = null

        fun profileNavigator(): Navigator? = navigator

        fun getLiveFeatureStats(): LiveFeatureStats? = featureStats

        /**
         * The app settings' live switches, handed on when the settings arrive: the ranking switches are the feature
         * stats, the live start switches ([LiveSettings]) the menu and page permissions, and the live switch
         * (allowed only when ALLOW) the access check.
         */
        fun onAppSettings(settings: AppSettingsV2Data) {
            featureStats = object : LiveFeatureStats {
                override fun getUltraRatingsAccess() = settings.liveRankingsMostUltraRatedVisibility
                override fun getViewsAccess() = settings.liveRankingsMostViewedVisibility
            }
            LiveSettings(settings.liveStartSoloVisibility ?: HIDDEN.name, settings.liveStartMultiVisibility ?: HIDDEN.name,
                settings.liveStartObsVisibility ?: HIDDEN.name).let { instance.menu = it; pageInfo = it }
            accessCheck = object : AccessCheck {
                override fun check(context: Context, callback: (Boolean, String?) -> Unit) =
                    callback(VisibilityRules.isOn(settings.getSettings(settings.liveVisibility)), null)
            }
        }

        fun getRegisteredUpdater(): ProfileUpdater? = profileUpdater

        /** The live screens' injector, built once on the application. */
        private val liveComponent: LiveComponent by lazy {
            DaggerLiveComponent.builder().application(LykaBaseApplication.application).build()
        }

        fun getComponent(): LiveComponent = liveComponent

        /** The signed-in user's country, the default for the country images. */
        val countryCode: String get() = EncryptedDataManager.walletCountryCode()

        /** Whether this device is hosting a stream, or watching one. */
        var isLiveActive = false
            private set
        var isViewerActive = false
            private set

        fun setLiveActive(active: Boolean) {
            isLiveActive = active
        }

        fun setViewerActive(active: Boolean) {
            isViewerActive = active
        }

        /** A stream was created: this device now hosts it. */
        fun markStreamStarted(@Suppress("UNUSED_PARAMETER") context: Context) = setLiveActive(true)

        /** The registered [accessCheck] (going live and watching ask the same); none registered allows. */
        fun checkAccess(context: Context, callback: (Boolean, String?) -> Unit) {
            accessCheck?.check(context, callback) ?: callback(true, null)
        }

        fun verify(context: Context, callback: (Boolean, String?) -> Unit) = checkAccess(context, callback)

        fun decodeId(id: String?): String = idCodec.decode(id)

        fun decodeUserId(id: String?): String = idCodec.decode(id)

        fun toUserId(id: String): String = idCodec.decode(id)

        fun currentUserId(): String = UserSession.getUserId().toString()

        fun authToken(): String = EncryptedDataManager.accessToken()
    }
}

/** Answers a [LiveStreamManager.ProfileUpdater] with the saved profile. */
interface UpdateCallback {
    fun onUpdated(user: LiveProfile)
}
