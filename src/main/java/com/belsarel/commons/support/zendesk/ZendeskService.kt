package com.belsarel.commons.support.zendesk

import com.belsarel.commons.repository.network.request.ZendeskChatRequest
import com.belsarel.commons.repository.network.request.ZendeskRegisterRequest
import com.belsarel.commons.repository.network.response.ZendeskChatResponse
import com.belsarel.commons.repository.network.response.ZendeskRegisterResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each call returns a Single, so the request is made only when subscribed and emits one
 * Response or an error.
 */
interface ZendeskService {

    @POST("api/v1/zendesk/generate-chat-jwt")
    fun generateChatJWT(@Body request: ZendeskChatRequest): Single<Response<ZendeskChatResponse>>

    @POST("api/v1/zendesk/register")
    fun register(@Body registerRequest: ZendeskRegisterRequest): Single<Response<ZendeskRegisterResponse>>
}
