/*
 * Handles a push notification broadcast by reporting the notification as read and opening a
 * screen. When the extras carry a notificationId, a read call is enqueued with this receiver as
 * its Retrofit callback, so onResponse and onFailure only log the outcome. A logged-in user goes
 * straight to the intent built from the extras, while anyone else gets the splash activity with
 * the extras copied over.
 */
package com.belsarel.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belsarel.android.notification.repository.res.NotificationsGenericResponse
import com.belsarel.android.notification.repository.res.NotificationsResponse
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity
import app.NotificationIntentFactory
import com.belsarel.lib.base.LykaBaseApplication
import o.Logger
import o.NotificationRepository as NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushNotificationReceiver : BroadcastReceiver(),
    Callback<NotificationsGenericResponse<NotificationsResponse>> {

    /**
     * A broadcast without extras is ignored. The read call goes out whether or not the user is
     * logged in.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        extras?.let {
            Logger.d(TAG, "Extras keys : ${it.keySet()}")
            // Mark as read
            it.getString("notificationId")?.let { NotificationService.markAsRead(it).enqueue(this) }
            if (LykaBaseApplication().isLoggedIn()) {
                // A null intent from the factory means no screen opens. NEW_TASK is required
                // because a receiver context is not an activity.
                NotificationIntentFactory.createIntentFromBundle(context, it)?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
            } else {
                val intentNotification = SplashScreenActivity.newIntent(context)
                intentNotification.putExtras(intent)
                intentNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intentNotification)
            }
        }
    }

    /**
     * Retrofit calls this for any HTTP response, error status codes included. Only transport
     * failures reach onFailure.
     */
    override fun onResponse(
        call: Call<NotificationsGenericResponse<NotificationsResponse>>,
        response: Response<NotificationsGenericResponse<NotificationsResponse>>
    ) {
        Logger.d(TAG, "Mark notification as read success")
    }

    override fun onFailure(
        call: Call<NotificationsGenericResponse<NotificationsResponse>>,
        t: Throwable
    ) {
        Logger.e(TAG, "Mark notification as read failed", t)
    }

    companion object {
        private const val TAG = "PushNotificationReceiver"
    }
}
