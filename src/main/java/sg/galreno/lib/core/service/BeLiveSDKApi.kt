package sg.galreno.lib.core.service

import common.ApiCall
import common.ApiEndpoint
import common.Body
import common.ChatHistoryRequestModel
import common.SdkConfigModel
import common.Tag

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

/**
 * Paths are mixed, some with a leading slash and some without, so how each resolves against the
 * base URL depends on the common.ApiEndpoint handling.
 */
interface BeLiveSDKApi {
    //User api
    @ApiEndpoint(path = "/api/users/sdk-app-login")
    suspend fun beliveSdkLoginSML(@Body request: SDKLoginRequestModel): BaseResponseModel<LoginResponseModel>

    /**
     * Same login response type as the SML login at "/api/users/sdk-app-login".
     */
    @ApiEndpoint(path = "api/users/belive-register")
    suspend fun beliveSdkRegister(@Body request: SDKRegisterRequestModel): BaseResponseModel<LoginResponseModel>

    @ApiEndpoint(path = "api/users/belive-login")
    suspend fun beliveSdkLoginWithoutSML(@Body request: SDKLoginRequestModel): BaseResponseModel<LoginResponseModel>

    @ApiEndpoint(path = "api/users/edit-profile")
    suspend fun updateUserProfile(@Body request: BlsEditProfileRequestModel): BaseResponseModel<BlsEditProfileResponseModel>

    /**
     * The body is an untyped map, so its keys are not checked when compiling.
     */
    @ApiEndpoint(path = "api/users/guest-login")
    suspend fun guestLogin(@Body params: Map<String, String>): BaseResponseModel<LoginResponseModel>

    /**
     * The token goes in a "refreshToken" tag rather than the body, and the body is passed as a raw
     * String.
     */
    @ApiEndpoint(path = "/api/users/refresh")
    suspend fun refreshToken(@Tag(value = "refreshToken") refreshToken: String, @Body body: String):
            BaseResponseModel<TokenResponseModel>


    //Stream api
    @ApiEndpoint(path = "api/streams/sdk/create")
    suspend fun createStream(@Body request: CreateStreamRequestModel): BaseResponseModel<StreamModel>

    /**
     * Same request and response types as createStream, but posted to the non-SDK path.
     */
    @ApiEndpoint(path = "api/streams/create")
    suspend fun createStreamNonSml(@Body request: CreateStreamRequestModel): BaseResponseModel<StreamModel>


    @ApiEndpoint(path = "api/streams/begin")
    suspend fun beginStream(@Body request: BeginStreamRequestModel): BaseResponseModel<Boolean>

    @ApiEndpoint(path = "api/streams/save-history-chat")
    suspend fun uploadAchievedMessages(@Body request: ChatHistoryRequestModel): BaseResponseModel<Boolean>

    /**
     * Reuses BeginStreamRequestModel as the request body, as do statistic and products.
     */
    @ApiEndpoint(path = "api/streams/end")
    suspend fun endStream(@Body request: BeginStreamRequestModel): BaseResponseModel<EndStreamDataModel>

    @ApiEndpoint(path = "api/streams/statistic")
    suspend fun streamStatistic(@Body request: BeginStreamRequestModel): BaseResponseModel<StreamStatisticModel>

    @ApiEndpoint(path = "api/streams/detail")
    suspend fun streamDetail(@Body params: Map<String, String>): BaseResponseModel<StreamModel>

    /**
     * Overloads streamDetail on parameter type: a Map goes to "api/streams/detail", while a
     * StreamDetailRequestModel goes to the "/pwd" path.
     */
    @ApiEndpoint(path = "/api/streams/detail/pwd")
    suspend fun streamDetail(@Body request: StreamDetailRequestModel): BaseResponseModel<StreamModel>

    @ApiEndpoint(path = "/api/streams/like")
    suspend fun pushViewerLike(@Body params: Map<String, String>): BaseResponseModel<PushViewerLikeResponse>

    /**
     * The position comes back as a plain String, and its parsing is left to the caller.
     */
    @ApiEndpoint(path = "api/streams/position")
    suspend fun getFloatingTextSticker(@Body params: Map<String, String>): BaseResponseModel<String>

    @ApiEndpoint(path = "api/streams/update-position")
    suspend fun storeFloatingTextPosition(@Body params: Map<String, String>): BaseResponseModel<Any>

    @ApiEndpoint(path = "/api/streams/recording")
    suspend fun saveRecord(@Body params: Map<String, String>): BaseResponseModel<Boolean>

    @ApiEndpoint(path = "api/streams/leave-stream")
    suspend fun leaveStream(@Body request: LeaveStreamRequestModel): BaseResponseModel<Boolean>

    @ApiEndpoint(path = "api/streams/products")
    suspend fun getProductListForStream(@Body request: BeginStreamRequestModel): BaseResponseModel<List<ProductModel>>

    @ApiEndpoint(path = "api/streams/add-co-host")
    suspend fun addCoHost(@Body request: AddCoHostRequest): BaseResponseModel<Boolean>

    @ApiEndpoint(path = "api/streams/remove-co-host")
    suspend fun removeCoHost(@Body request: RemoveCoHostRequest): BaseResponseModel<Boolean>

    @ApiEndpoint(path = "/api/users/products")
    suspend fun getProductListByHostId(@Body params: Map<String, String>): BaseResponseModel<List<ProductModel>>

    /**
     * Takes no parameters, so no body is sent.
     */
    @ApiEndpoint(path = "/api/settings/package-settings")
    suspend fun getBeliveSdkconfig(): BaseResponseModel<SdkConfigModel>


    /**
     * The path ends in a slash, unlike every other path here, and removing it changes the request
     * URL.
     */
    @ApiEndpoint(path = "/api/settings/force-update/")
    suspend fun checkUpdates(@Body request: VersionRequestModel): BaseResponseModel<VersionResponseModel>


    /**
     * Same endpoint and tag as refreshToken, but returns an ApiCall instead of suspending, for
     * callers outside a coroutine.
     */
    @ApiEndpoint(path = "/api/users/refresh")
    fun refreshTokenNonSuspend(@Tag(value = "refreshToken") refreshToken: String, @Body body: String):
            ApiCall<BaseResponseModel<TokenResponseModel>>

    /**
     * The stream slug goes in a "Slug" tag and no body is sent.
     */
    @ApiEndpoint(path = "api/streams/co-hosts-credits")
    suspend fun getCoHostList(@Tag(value = "Slug") slug: String): BaseResponseModel<List<CoHostCreditModel>>
}
