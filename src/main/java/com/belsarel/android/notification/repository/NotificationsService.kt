/*
 * Declares Retrofit endpoints to list, count, delete and mark notifications as read, and to
 * register a push token. List, delete and mark-read return a Retrofit Call that the caller must
 * execute or enqueue. Count and token return RxJava Singles. Delete uses the generic HTTP
 * annotation with hasBody = true so that its DELETE request can carry a JSON body.
 */
package com.belsarel.android.notification.repository

import com.belsarel.android.notification.repository.req.NotificationListReq
import com.belsarel.android.notification.repository.req.NotificationReq
import com.belsarel.android.notification.repository.req.NotificationSubscribeReq
import com.belsarel.android.notification.repository.res.NotificationsCountResponse
import com.belsarel.android.notification.repository.res.NotificationsGenericResponse
import com.belsarel.android.notification.repository.res.NotificationsResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

interface NotificationsService {
    @POST("/v1/notification")
    fun getNotifications(
        @Body body: NotificationListReq
    ): Call<NotificationsGenericResponse<NotificationsResponse>>

    @GET("/v1/notification/count")
    fun getNotificationCount(): Single<NotificationsGenericResponse<NotificationsCountResponse>>

    @HTTP(method = "DELETE", path = "/v1/notification", hasBody = true)
    fun deleteNotification(
        @Body body: NotificationReq
    ): Call<NotificationsGenericResponse<NotificationsResponse>>

    @PUT("/v1/notification")
    fun markAsReadNotification(
        @Body body: NotificationReq
    ): Call<NotificationsGenericResponse<NotificationsResponse>>

    /**
     * Posts under the settings path rather than the notification path, yet it returns a
     * notification response type.
     */
    @POST("/v1/settings/token")
    fun subscribeToTopic(
        @Body body: NotificationSubscribeReq
    ): Single<NotificationsGenericResponse<NotificationsResponse>>
}
