/*
 * Exposes the SDK's network operations as suspend functions: login with or without SML,
 * registration, profile update, config fetch and update checks. Each function forwards its request
 * to the matching BeLiveSDKApi client method inside safeApiCall from BaseRepository, so callers
 * get an ApiResult. BaseRepository receives the dispatcher passed to this constructor.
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
import sg.galreno.lib.core.service.BeLiveSDKApi

class BeLiveSdkRepository(
	private val client: BeLiveSDKApi,
	ioDispatcher: Dispatcher
): BaseRepository(ioDispatcher), SdkDataSource {

	/**
	 * Both login methods take the same request model and differ only in which client endpoint they
	 * call.
	 */
	override suspend fun loginWithSml(model: SDKLoginRequestModel): ApiResult<ResultWrapper<LoginResponseModel>> =
		safeApiCall { client.beliveSdkLoginSML(model) }

	override suspend fun loginWithoutSml(model: SDKLoginRequestModel): ApiResult<ResultWrapper<LoginResponseModel>> =
		safeApiCall { client.beliveSdkLoginWithoutSML(model) }

	override suspend fun register(model: SDKRegisterRequestModel): ApiResult<ResultWrapper<LoginResponseModel>> =
		safeApiCall { client.beliveSdkRegister(model) }

	override suspend fun updateProfile(model: BlsEditProfileRequestModel): ApiResult<ResultWrapper<BlsEditProfileResponseModel>> =
		safeApiCall { client.updateUserProfile(model) }

	/**
	 * The client call takes no argument, so the key parameter does not reach the request.
	 */
	override suspend fun getConfig(key: String): ApiResult<ResultWrapper<SdkConfig>> =
		safeApiCall { client.getBeliveSdkconfig() }

	override suspend fun checkUpdates(
		key: String,
		request: VersionRequestModel
	): ApiResult<ResultWrapper<VersionResponseModel>> =
		safeApiCall { client.checkUpdates(request) }
}
