/*
 * Retrofit interface for reporting a live stream or a user in a stream; each POST returns a Single
 * that emits the raw Response.
 */
package com.belsarel.live.repository

import com.belsarel.live.datamodel.ReportStreamRequest
import com.belsarel.live.datamodel.ReportStreamResponse
import com.belsarel.live.datamodel.ReportUserRequest
import com.belsarel.live.datamodel.ReportUserResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportLiveService {
    @POST("api/v1/live-stream/report")
    fun reportStream(@Body body: ReportStreamRequest?): Single<Response<ReportStreamResponse>>

    /**
     * Uses its own request type and posts to the /user subpath of the stream report endpoint.
     */
    @POST("api/v1/live-stream/report/user")
    fun reportUser(@Body body: ReportUserRequest?): Single<Response<ReportUserResponse>>
}
