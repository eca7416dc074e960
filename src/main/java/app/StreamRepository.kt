/*
 * Turns each stream operation into a suspend call that builds a request body and passes it to the
 * api service inside withDispatcher, which returns an ApiResult wrapping the api's ResultWrapper.
 * Calls before the co-host section run on the injected ioDispatcher. The co-host calls give
 * withDispatcher no dispatcher. createStream is the only method that reads ServerFlags, and it
 * does so on every call to choose between two endpoints. The class has no mutable fields of its
 * own.
 */
package app

import kotlinx.coroutines.CoroutineDispatcher
import sg.galreno.lib.core.model.CoHostCreditModel
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.ProductModel
import sg.galreno.lib.core.model.PushViewerLikeResponse
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.request.AddCoHostRequest
import sg.galreno.lib.core.model.request.BeginStreamRequestModel
import sg.galreno.lib.core.model.request.CreateStreamRequestModel
import sg.galreno.lib.core.model.request.LeaveStreamRequestModel
import sg.galreno.lib.core.model.request.RemoveCoHostRequest
import sg.galreno.lib.core.model.request.StreamChatHistoryRequestModel
import sg.galreno.lib.core.model.request.StreamDetailRequestModel
import sg.galreno.lib.core.service.BeLiveSDKApi

/**
 * Remote data source for stream-related operations.
 * Delegates calls to [BeLiveSDKApi].
 *
 * @property api The underlying network API service.
 * @property ioDispatcher Dispatcher for IO-bound operations.
 */
class StreamRepository constructor(
    val api: BeLiveSDKApi,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), StreamService {

    /**
     * Builds a CreateStreamRequestModel from the arguments plus fixed location, tag and event
     * values, then sends that one body to whichever create endpoint the flag selects.
     */
    override suspend fun createStream(
        streamTitle: String,
        streamPassword: String,
        streamMode: Int,
        wowzaVideoResolution: Int,
        screenTypeFlag: Boolean,
        streamType: Int,
        roomType: RoomType,
    ): ApiResult<ResultWrapper<StreamModel?>> =
        withDispatcher(ioDispatcher) {
            val body = CreateStreamRequestModel().apply {
                this.streamTitle = streamTitle
                this.streamPassword = streamPassword
                this.streamMode = streamMode
                // Country code, address, tag, event and coordinates are the same fixed values for
                // every stream created here, so callers cannot set them.
                mCountryCode = "sg"
                address = "singapore"
                tagId = 0
                eventId = 0
                longitude = 0.0
                latitude = 0.0
                this.wowzaVideoResolution = wowzaVideoResolution
                // The Boolean goes to the server as an integer: true becomes 1 and false becomes
                // 0.
                mScreenType = if (screenTypeFlag) 1 else 0
                this.streamType = streamType
                // RoomType is converted with toServerValue, so the body holds the server's form
                // and not the enum itself.
                this.roomType = roomType.toServerValue()
            }
            // Route to the SML endpoint when the flag is on; legacy endpoint otherwise.
            if (ServerFlags.sml.value.isEnabled()) {
                api.createStream(body)
            } else {
                api.createStreamNonSml(body)
            }
        }

    /**
     * Sends a BeginStreamRequestModel that carries only the stream id.
     */
    override suspend fun beginStream(streamId: String): ApiResult<ResultWrapper<Boolean?>> =
        withDispatcher(ioDispatcher) {
            val body = BeginStreamRequestModel(streamId = streamId)
            api.beginStream(body)
        }

    override suspend fun streamDetailBySlug(slug: String): ApiResult<ResultWrapper<StreamModel?>> =
        withDispatcher(ioDispatcher) {
            // Looking up by slug sends a one-key map instead of StreamDetailRequestModel, and both
            // lookups use api.streamDetail.
            val body = mapOf("slug" to slug)
            api.streamDetail(body)
        }

    override suspend fun streamDetail(
        streamId: String,
        streamPassword: String,
    ): ApiResult<ResultWrapper<StreamModel?>> =
        withDispatcher(ioDispatcher) {
            // The password is sent with the id in the same body, so a caller must pass it even to
            // look up a stream by id.
            val body = StreamDetailRequestModel(
                streamId = streamId,
                streamPassword = streamPassword,
            )
            api.streamDetail(body)
        }

    override suspend fun endStream(streamId: String): ApiResult<ResultWrapper<EndStreamDataModel?>> =
        withDispatcher(ioDispatcher) {
            // Reuses BeginStreamRequestModel with only the stream id as the body for the end call.
            // getProductListForStream and streamStatistic do the same.
            val body = BeginStreamRequestModel(streamId = streamId)
            api.endStream(body)
        }

    override suspend fun saveRecord(slug: String): ApiResult<ResultWrapper<Boolean?>> =
        withDispatcher(ioDispatcher) {
            // Sends the slug as a one-key map, as pushViewerLike and streamDetailBySlug also do.
            val body = mapOf("slug" to slug)
            api.saveRecord(body)
        }

    override suspend fun uploadAchievedMessages(
        streamId: String,
        messages: List<ChatMessageModel>,
    ): ApiResult<ResultWrapper<Boolean?>> =
        withDispatcher(ioDispatcher) {
            // The whole message list goes out in one request.
            val body = StreamChatHistoryRequestModel(streamId = streamId, chatHistory = messages)
            // This body is passed through build() before sending, while the other methods hand
            // their request model or map to the api directly.
            api.uploadAchievedMessages(body.build())
        }

    override suspend fun getProductListForStream(streamId: String): ApiResult<ResultWrapper<List<ProductModel>?>> =
        withDispatcher(ioDispatcher) {
            val body = BeginStreamRequestModel(streamId = streamId)
            api.getProductListForStream(body)
        }

    override suspend fun getProductListByHostId(hostId: Int): ApiResult<ResultWrapper<List<ProductModel>?>> =
        withDispatcher(ioDispatcher) {
            // The numeric host id is sent as a string under the key userId, so 42 becomes "42".
            val body = mapOf("userId" to hostId.toString())
            api.getProductListByHostId(body)
        }

    override suspend fun leaveStream(
        userId: Int,
        streamOwnerId: String,
    ): ApiResult<ResultWrapper<Boolean?>> =
        withDispatcher(ioDispatcher) {
            // The streamOwnerId argument fills the request's streamId field, next to the caller's
            // userId.
            val body = LeaveStreamRequestModel(userId = userId, streamId = streamOwnerId)
            api.leaveStream(body)
        }

    override suspend fun streamStatistic(streamId: String): ApiResult<ResultWrapper<StreamStatisticModel?>> =
        withDispatcher(ioDispatcher) {
            val body = BeginStreamRequestModel(streamId = streamId)
            api.streamStatistic(body)
        }

    override suspend fun pushViewerLike(slug: String): ApiResult<ResultWrapper<PushViewerLikeResponse?>> =
        withDispatcher(ioDispatcher) {
            val body = mapOf("slug" to slug)
            api.pushViewerLike(body)
        }

    override suspend fun storeFloatingTextPosition(params: Map<String, String>): ApiResult<ResultWrapper<Any?>> =
        withDispatcher(ioDispatcher) {
            // The params map goes to the api unchanged, so callers choose its keys and values.
            api.storeFloatingTextPosition(params)
        }

    override suspend fun getFloatingTextSticker(params: Map<String, String>): ApiResult<ResultWrapper<String?>> =
        withDispatcher(ioDispatcher) {
            // Like storeFloatingTextPosition, this forwards the caller's map as is. The sticker
            // comes back as a nullable String inside the ResultWrapper.
            api.getFloatingTextSticker(params)
        }

    // -------------------------------------------------------------------------
    // Co-hosting (these use the base class's default dispatcher)
    // -------------------------------------------------------------------------

    /**
     * Adds a co-host to the stream.
     */
    override suspend fun addCoHost(request: AddCoHostRequest): ApiResult<ResultWrapper<Boolean?>> =
        withDispatcher { api.addCoHost(request) }

    /**
     * Removes a co-host from the stream.
     */
    override suspend fun removeCoHost(request: RemoveCoHostRequest): ApiResult<ResultWrapper<Boolean?>> =
        withDispatcher { api.removeCoHost(request) }

    /**
     * Returns the current co-host list for the stream.
     */
    override suspend fun getCoHostList(streamId: String): ApiResult<ResultWrapper<List<CoHostCreditModel>?>> =
        withDispatcher { api.getCoHostList(streamId) }
}
