package o

import android.content.Context
import com.belsarel.core_lib.appsettings.model.AppSettingsType

/* What the push handlers (o.HuaweiPushService, o.PushNotificationHandler) name. */

typealias PushMessageHandler = PushNotificationHandler

typealias LogHelper = AppLogger

typealias NotificationTypes = app.NotificationIntentFactory

typealias NotificationKind = app.NotificationDestination

typealias NotificationChannelId = app.ChannelId

typealias NotificationChannelName = app.ChannelName

/** Whether the app settings let notifications show. */
fun AppSettingsType.isSwitchedOn(): Boolean = VisibilityRules.isEnabled(this)

/**
 * The support chat's own pushes, which it shows itself on the channel it is given. This build's
 * support chat (a stand-in) sends no pushes, so every payload goes on to the app's handling.
 */
class SystemNotificationHandler private constructor() {
    fun handle(context: Context, data: Map<String, String>, channelId: String, channelName: String): Boolean = false

    companion object {
        private val instance = SystemNotificationHandler()

        fun getInstance(): SystemNotificationHandler = instance
    }
}
