/*
 * Declares Retrofit endpoints for notification settings, each returning an RxJava Single that
 * yields one reply or an error. getSettings fetches the whole settings object. The other calls
 * POST back one piece: a push-disable request or one of the nested config sections of
 * NotificationSettingsResponse. All of them share NotificationsDisableResponse as their reply
 * type.
 */
package com.belsarel.android.notification.repository

import com.belsarel.android.notification.repository.req.NotificationDisableReq
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import com.belsarel.android.notification.repository.res.NotificationsDisableResponse
import com.belsarel.android.notification.repository.res.NotificationsGenericResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationSettingsService {
    @GET("/v1/settings")
    fun getSettings(
    ): Single<NotificationsGenericResponse<NotificationSettingsResponse>>

    /**
     * The body pairs a push on/off flag with a timeToSkip value.
     */
    @POST("/v1/settings/push")
    fun disabledPushNotification(
        @Body body: NotificationDisableReq
    ): Single<NotificationsDisableResponse>

    /**
     * Sends the same MomentsConfig type that getSettings returns, so the read shape and the write
     * shape match.
     */
    @POST("/v1/settings/moments")
    fun momentsConfig(
        @Body body: NotificationSettingsResponse.MomentsConfig
    ): Single<NotificationsDisableResponse>

    @POST("/v1/settings/posts")
    fun postsConfig(
        @Body body: NotificationSettingsResponse.PostsConfig
    ): Single<NotificationsDisableResponse>

    @POST("/v1/settings/followers")
    fun followersConfig(
        @Body body: NotificationSettingsResponse.FollowersConfig
    ): Single<NotificationsDisableResponse>

    @POST("/v1/settings/chat")
    fun chatConfig(
        @Body body: NotificationSettingsResponse.ChatConfig
    ): Single<NotificationsDisableResponse>

    @POST("/v1/settings/wallet")
    fun walletConfig(
        @Body body: NotificationSettingsResponse.WalletConfig
    ): Single<NotificationsDisableResponse>
}
