/*
 * Turns push data maps into system notifications for the logged-in user. onNewToken submits a new
 * token while logged in. tryHandle consumes pushes sent while logged out, pushes the system
 * handler takes, and cancel requests; it returns false for anything else. handleNotification
 * checks the owner and the visibility setting, builds a broadcast intent carrying every data
 * entry, makes sure the channel exists and posts the notification. Non-group pushes first load a
 * thumbnail with Glide. idFor shares the notificationIds map between posting and cancelling, so a
 * cancel reaches the notification posted under the same key.
 */
package o

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat

import com.belsarel.R
import com.belsarel.android.notification.PushNotificationReceiver

import java.util.Date
import app.AppSettingsCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PushNotificationHandler(
    val context: Context
) {

    companion object {
        private const val TAG = "PushNotificationHandler"
    }

    /**
     * Maps each non-empty notificationId from push data to the int id first assigned to it;
     * entries are never removed while this handler lives.
     */
    private val notificationIds: MutableMap<String, Int> = mutableMapOf()

    fun onNewToken(token: String?) {
        AppLogger.log(TAG, "Receive new token: $token")
        val isLogin = LoginState().isLoggedIn()
        if (isLogin && token != null) {
            PushTokenManager.submitToken(context, token)
        }
    }

    /**
     * True means the push needs nothing more (logged out, taken by the system handler on the other
     * channel, or a cancel request); false means nothing was done with it.
     */
    fun tryHandle(
        data: Map<String, String>
    ): Boolean {
        AppLogger.instance().write(TAG, "data : $data")
        val isLogin = LoginState().isLoggedIn()
        if (!isLogin) return true
        if (SystemNotificationHandler.getInstance().handle(
                context,
                data,
                NotificationChannelId.OTHER_CHANNEL_ID.value,
                NotificationChannelName.SYSTEM_NOTIFICATION_CHANNEL_NAME.value
            )) {
            return true
        }
        if (NotificationTypes.notificationType(data["type"]) == NotificationKind.CANCEL_NOTIFICATION) {
            cancelNotification(data)
            return true
        }
        return false
    }

    fun handleNotification(data: Map<String, String>) {
        PushTokenManager.onNotificationReceived()
        AppLogger.instance().write(TAG, "data : $data")
        // A push with a notificationId keeps the id first given to that key; two pushes without
        // one within the same second get the same id, so the later one replaces the earlier one
        // and its pending intent.
        val notificationId = idFor(data)
        // A push posts only when ownerUserId equals the current session's user id; two nulls count
        // as equal, so a push without ownerUserId passes when no session id is found.
        val ownerUserId: String? = data["ownerUserId"]
        val userId = UserSession.current()?.userInfo()?.id
        if (userId != ownerUserId) return
        val appSettings = AppSettingsCache.load()
        // A missing settings cache or visibility entry, or a switched-off setting, drops the push
        // silently.
        val notificationSettings = appSettings?.getSettings(appSettings.notificationsVisibility)
        if (notificationSettings == null || !notificationSettings.isSwitchedOn()) return
        val title: String? = data["title"]
        val body: String? = data.bodyOf()
        val type: String? = data["type"]
        val thumbnailUrl: String? = data["thumbnailUrl"]
        val isGroup = data["isGroup"]?.toBoolean() ?: false

        val targetIntent = Intent(context, PushNotificationReceiver::class.java)
        // Every data entry becomes a string extra, so PushNotificationReceiver gets the same keys
        // the push carried.
        for ((key, value) in data) {
            targetIntent.putExtra(key, value)
        }

        // The request code is the notification id, and FLAG_UPDATE_CURRENT makes a later push with
        // the same id overwrite the extras of this PendingIntent.
        val contentIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            targetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O; recreating an existing channel id does
        // not duplicate it, so this can run on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NotificationTypes.channelId(type),
                    NotificationTypes.channelName(type),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        val notificationBuilder = NotificationCompat.Builder(
            context,
            NotificationTypes.channelId(type)
        )

        notificationBuilder.setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.ic_lyka_notif)
        // Title and body are set only when non-empty; the body fills both the collapsed text and
        // the expanded BigTextStyle.
        if (!title.isNullOrEmpty()) notificationBuilder.setContentTitle(title)
        notificationBuilder
            .setChannelId(NotificationTypes.channelId(type))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        if (!body.isNullOrEmpty()) {
            notificationBuilder
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
        }

        if (isGroup) {
            AppLogger.instance().write(TAG, "type: $type === isGroup: $isGroup")
            notificationBuilder.setLargeIcon(iconFor(type))
            notificationManager.notify(notificationId, notificationBuilder.build())
        } else {
            // The thumbnail is loaded at 50 by 50; a failed load posts with a placeholder instead,
            // but a cleared request posts nothing.
            Glide.with(context)
                .asBitmap()
                .load(thumbnailUrl)
                .into(object : CustomTarget<Bitmap>(50, 50) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        AppLogger.instance().write(TAG, "onLoadFailed: $errorDrawable")
                        val defaultIcon = if (type.isGemOrFollowType()) {
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.placeholder_user_avatar
                            )
                        } else {
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.ranking_empty_post_placeholder
                            )
                        }
                        notificationBuilder.setLargeIcon(defaultIcon)
                        notificationManager.notify(notificationId, notificationBuilder.build())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        AppLogger.instance().write(TAG, "onLoadCleared: $placeholder")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        notificationBuilder.setLargeIcon(resource)
                        notificationManager.notify(notificationId, notificationBuilder.build())
                    }

                })
        }
    }

    /**
     * Follower and gem types get the avatar placeholder on failure, all others the empty-post one;
     * null gives false.
     */
    private fun String?.isGemOrFollowType(): Boolean =
        when (this) {
            "NEW_FOLLOWER", "RECEIVE_GEM", "BUY_GEM", "SEND_GEM" -> true
            else -> false
        }

    /**
     * NEW_FOLLOWER and NEW_COMMENT get their own group icons; any other type, including null, gets
     * the rating avatar icon.
     */
    fun iconFor(type: String?): Bitmap {
        val notifIcon = when (type) {
            "NEW_FOLLOWER" -> R.drawable.icon_group_follow
            "NEW_COMMENT" -> R.drawable.icon_group_multiple_comments
            else -> R.drawable.icon_group_ultra_rating_avatar
        }
        return BitmapFactory.decodeResource(context.resources, notifIcon)
    }

    /**
     * Body "A" gives "A" whatever message holds; an empty or missing body with message "Hi" gives
     * "Hi"; neither key gives null.
     */
    private fun Map<String, String>.bodyOf(): String? {
        val body = get("body")
        return get( if (!body.isNullOrEmpty()) "body" else "message")
    }

    /**
     * A cancel whose notificationId was seen before hits the stored id; an unseen key gets a fresh
     * time id, which is stored for that key.
     */
    private fun cancelNotification(data: Map<String, String>) {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(idFor(data))
    }

    private fun idFor(data: Map<String, String>): Int {
        val key = data["notificationId"]
        return if (!key.isNullOrEmpty()) {
            notificationIds[key]
                ?: currentTimeId().also {
                    notificationIds.put(key, it)
                }
        } else {
            currentTimeId()
        }
    }

    /**
     * Whole seconds since the epoch, taken modulo Int.MAX_VALUE so the value fits an Int; for
     * example 5,500 ms gives 5.
     */
    fun currentTimeId() = (Date().time/1000 % Int.MAX_VALUE).toInt()
}
