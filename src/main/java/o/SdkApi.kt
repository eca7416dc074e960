/*
 * Declares the suspend calls for login, registration, token login, profile editing, location
 * lookup and version checks. Each call returns an ApiResponses.ApiResponse wrapping a
 * ResultWrapper of the payload, so callers unwrap the transport result first and then the wrapper.
 * fetchLocation and getVersion take a full URL from the caller instead of a fixed endpoint.
 */
package o

import sg.galreno.lib.core.model.LoginResponseModel
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.VersionResponseModel
import sg.galreno.lib.core.model.request.BlsEditProfileRequestModel
import sg.galreno.lib.core.model.request.BlsEditProfileResponseModel
import sg.galreno.lib.core.model.request.SDKLoginRequestModel
import sg.galreno.lib.core.model.request.SDKRegisterRequestModel
import sg.galreno.lib.core.model.request.VersionRequestModel

interface SdkApi {

    suspend fun login(
        request: SDKLoginRequestModel
    ): ApiResponses.ApiResponse<ResultWrapper<LoginResponseModel>>

    suspend fun register(
        request: SDKRegisterRequestModel
    ): ApiResponses.ApiResponse<ResultWrapper<LoginResponseModel>>

    suspend fun loginWithToken(
        request: SDKLoginRequestModel
    ): ApiResponses.ApiResponse<ResultWrapper<LoginResponseModel>>

    suspend fun editProfile(
        request: BlsEditProfileRequestModel
    ): ApiResponses.ApiResponse<ResultWrapper<BlsEditProfileResponseModel>>

    suspend fun fetchLocation(url: String): ApiResponses.ApiResponse<ResultWrapper<LocationModels.LocationData>>

    suspend fun getVersion(
        url: String,
        request: VersionRequestModel
    ): ApiResponses.ApiResponse<ResultWrapper<VersionResponseModel>>

}
