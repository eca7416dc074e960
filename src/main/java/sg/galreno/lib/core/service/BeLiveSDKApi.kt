/*
 * Declares the backend calls as a Retrofit interface. Retrofit builds the implementation, and each
 * method maps to one HTTP request whose body the configured converter serializes. Every method
 * except refreshTokenNonSuspend is a suspend function returning a BaseResponseModel directly, so
 * callers run them inside a coroutine and see HTTP or parsing failures as thrown exceptions. Some
 * paths start with a slash and some do not; Retrofit resolves a leading slash against the host
 * root, so the two forms differ when the base URL has its own path segment.
 */
package sg.galreno.lib.core.service

import retrofit2.Call
import sg.galreno.lib.core.model.request.StreamChatHistoryRequestModel as ChatHistoryRequestModel
import common.SdkConfigModel

import sg.galreno.lib.core.model.BaseResponseModel
import sg.galreno.lib.core.model.CoHostCreditModel
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.LoginResponseModel
import sg.galreno.lib.core.model.ProductModel
import sg.galreno.lib.core.model.PushViewerLikeResponse
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.TokenResponseModel
import sg.galreno.lib.core.model.VersionResponseModel
import sg.galreno.lib.core.model.request.AddCoHostRequest
import sg.galreno.lib.core.model.request.BeginStreamRequestModel
import sg.galreno.lib.core.model.request.BlsEditProfileRequestModel
import sg.galreno.lib.core.model.request.BlsEditProfileResponseModel
import sg.galreno.lib.core.model.request.CreateStreamRequestModel
import sg.galreno.lib.core.model.request.LeaveStreamRequestModel
import sg.galreno.lib.core.model.request.RemoveCoHostRequest
import sg.galreno.lib.core.model.request.SDKLoginRequestModel
import sg.galreno.lib.core.model.request.SDKRegisterRequestModel
import sg.galreno.lib.core.model.request.StreamDetailRequestModel
import sg.galreno.lib.core.model.request.VersionRequestModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface BeLiveSDKApi {
    //User api
    @POST("/api/users/sdk-app-login")
    suspend fun beliveSdkLoginSML(@Body request: SDKLoginRequestModel): BaseResponseModel<LoginResponseModel>

    @POST("api/users/belive-register")
    suspend fun beliveSdkRegister(@Body request: SDKRegisterRequestModel): BaseResponseModel<LoginResponseModel>

    /**
     * Takes the same request type as beliveSdkLoginSML but posts to a different path, without a
     * leading slash.
     */
    @POST("api/users/belive-login")
    suspend fun beliveSdkLoginWithoutSML(@Body request: SDKLoginRequestModel): BaseResponseModel<LoginResponseModel>

    @POST("api/users/edit-profile")
    suspend fun updateUserProfile(@Body request: BlsEditProfileRequestModel): BaseResponseModel<BlsEditProfileResponseModel>

    /**
     * The map becomes a flat JSON object, with keys sent exactly as the caller supplies them.
     */
    @POST("api/users/guest-login")
    suspend fun guestLogin(@Body params: Map<String, String>): BaseResponseModel<LoginResponseModel>

    /**
     * The refresh token travels only in the refreshToken header; the String body is encoded by
     * whatever converter is configured.
     */
    @POST("/api/users/refresh")
    suspend fun refreshToken(@Header("refreshToken") refreshToken: String, @Body body: String):
            BaseResponseModel<TokenResponseModel>


    //Stream api
    @POST("api/streams/sdk/create")
    suspend fun createStream(@Body request: CreateStreamRequestModel): BaseResponseModel<StreamModel>

    /**
     * Sends the same body type as createStream to a different endpoint.
     */
    @POST("api/streams/create")
    suspend fun createStreamNonSml(@Body request: CreateStreamRequestModel): BaseResponseModel<StreamModel>


    @POST("api/streams/begin")
    suspend fun beginStream(@Body request: BeginStreamRequestModel): BaseResponseModel<Boolean>

    /**
     * ChatHistoryRequestModel is the import alias for StreamChatHistoryRequestModel.
     */
    @POST("api/streams/save-history-chat")
    suspend fun uploadAchievedMessages(@Body request: ChatHistoryRequestModel): BaseResponseModel<Boolean>

    /**
     * BeginStreamRequestModel is reused as the body for begin, end, statistic and product calls.
     */
    @POST("api/streams/end")
    suspend fun endStream(@Body request: BeginStreamRequestModel): BaseResponseModel<EndStreamDataModel>

    @POST("api/streams/statistic")
    suspend fun streamStatistic(@Body request: BeginStreamRequestModel): BaseResponseModel<StreamStatisticModel>

    /**
     * Overloaded with the next method: Kotlin picks by argument type, so a Map goes to detail and
     * a StreamDetailRequestModel goes to detail/pwd.
     */
    @POST("api/streams/detail")
    suspend fun streamDetail(@Body params: Map<String, String>): BaseResponseModel<StreamModel>

    @POST("/api/streams/detail/pwd")
    suspend fun streamDetail(@Body request: StreamDetailRequestModel): BaseResponseModel<StreamModel>

    @POST("/api/streams/like")
    suspend fun pushViewerLike(@Body params: Map<String, String>): BaseResponseModel<PushViewerLikeResponse>

    @POST("api/streams/position")
    suspend fun getFloatingTextSticker(@Body params: Map<String, String>): BaseResponseModel<String>

    /**
     * Typed as Any, so the result data is whatever the converter produces, with no fixed shape.
     */
    @POST("api/streams/update-position")
    suspend fun storeFloatingTextPosition(@Body params: Map<String, String>): BaseResponseModel<Any>

    @POST("/api/streams/recording")
    suspend fun saveRecord(@Body params: Map<String, String>): BaseResponseModel<Boolean>

    @POST("api/streams/leave-stream")
    suspend fun leaveStream(@Body request: LeaveStreamRequestModel): BaseResponseModel<Boolean>

    @POST("api/streams/products")
    suspend fun getProductListForStream(@Body request: BeginStreamRequestModel): BaseResponseModel<List<ProductModel>>

    @POST("api/streams/add-co-host")
    suspend fun addCoHost(@Body request: AddCoHostRequest): BaseResponseModel<Boolean>

    @POST("api/streams/remove-co-host")
    suspend fun removeCoHost(@Body request: RemoveCoHostRequest): BaseResponseModel<Boolean>

    @POST("/api/users/products")
    suspend fun getProductListByHostId(@Body params: Map<String, String>): BaseResponseModel<List<ProductModel>>

    /**
     * A GET with no parameters, so the response depends only on the base URL and any headers added
     * elsewhere.
     */
    @GET("/api/settings/package-settings")
    suspend fun getBeliveSdkconfig(): BaseResponseModel<SdkConfigModel>


    /**
     * The trailing slash is part of the requested path.
     */
    @POST("/api/settings/force-update/")
    suspend fun checkUpdates(@Body request: VersionRequestModel): BaseResponseModel<VersionResponseModel>


    /**
     * Same endpoint and tag as refreshToken, but returns a Call instead of suspending, for
     * callers outside a coroutine.
     */
    @POST("/api/users/refresh")
    fun refreshTokenNonSuspend(@Header("refreshToken") refreshToken: String, @Body body: String):
            Call<BaseResponseModel<TokenResponseModel>>

    /**
     * A GET with no body; the stream is selected only by the Slug header.
     */
    @GET("api/streams/co-hosts-credits")
    suspend fun getCoHostList(@Header("Slug") slug: String): BaseResponseModel<List<CoHostCreditModel>>
}
