/*
 * Retrofit interface that sends chat text for moderation and returns an RxJava Single.
 */
package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveChatModerationResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveModerationService {

    /**
     * The text travels in the URL query, not in a body.
     */
    @GET("api/v1/text")
    fun moderateChat(@Query("text") text: String?): Single<Response<LiveChatModerationResponse>>

}
