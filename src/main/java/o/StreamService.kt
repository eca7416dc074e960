package o

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST
import sg.galreno.lib.core.model.BaseResponseModel
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.ProductModel
import sg.galreno.lib.core.model.PushViewerLikeResponse
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.request.BeginStreamRequestModel
import sg.galreno.lib.core.model.request.CreateStreamRequestModel
import sg.galreno.lib.core.model.request.StreamChatHistoryRequestModel
import sg.galreno.lib.core.model.request.StreamDetailRequestModel
import sg.galreno.lib.core.service.BeLiveSDKApi

/**
 * The streaming SDK's stream calls as flows: each emits the server's answer (Success,
 * GenericError with the server's code, or NetworkError).
 */
interface StreamService {
    /** [mode] is the host's streaming mode and [resolution] its video width (app.LiveHostActivity's createStream). */
    fun startStream(title: String, password: String, mode: Int, resolution: Int, isEnable: Boolean): Flow<ResultWrapper<StreamModel>>
    fun getStream(slug: String): Flow<ResultWrapper<StreamModel>>
    fun joinStream(title: String, password: String): Flow<ResultWrapper<StreamModel>>
    fun checkStream(slug: String): Flow<ResultWrapper<Boolean>>
    fun checkPermission(id: Int, slug: String): Flow<ResultWrapper<Boolean>>
    fun endStream(slug: String): Flow<ResultWrapper<EndStreamDataModel>>
    fun cancelStream(slug: String): Flow<ResultWrapper<Boolean>>
    fun markMessagesAchieved(slug: String, messages: List<ChatMessageModel>): Flow<ResultWrapper<Boolean>>
    fun updateChatStatus(status: Int, slug: String): Flow<ResultWrapper<Boolean>>
    fun getStreamStatistics(slug: String): Flow<ResultWrapper<StreamStatisticModel>>
    fun pushViewerLike(slug: String): Flow<ResultWrapper<PushViewerLikeResponse>>
    fun sendFloatingText(params: Map<String, Any?>): Flow<ResultWrapper<Any>>
    fun getFloatingText(params: Map<String, Any?>): Flow<ResultWrapper<String>>
    fun beginStream(slug: String): Flow<ResultWrapper<Boolean>>
    fun saveStream(slug: String): Flow<ResultWrapper<Boolean>>
    fun fetchProductsBySlug(slug: String): Flow<ResultWrapper<List<ProductModel>>>
    fun fetchProductsById(id: Int): Flow<ResultWrapper<List<ProductModel>>>
}

/** The chat switch of a stream, which [BeLiveSDKApi] has no call for. */
interface StreamChatApi {
    @POST("api/streams/chat-status")
    suspend fun updateChatStatus(@Body params: Map<String, String>): BaseResponseModel<Boolean>
}

/** [StreamService] on the SDK's API ([BeLiveSDKApi]) of the configured server. */
class RemoteStreamService(
    private val api: BeLiveSDKApi,
    private val chatApi: StreamChatApi,
) : StreamService {

    override fun startStream(title: String, password: String, mode: Int, resolution: Int, isEnable: Boolean) = call {
        api.createStream(CreateStreamRequestModel(streamTitle = title, streamPassword = password, streamMode = mode,
            wowzaVideoResolution = resolution, mScreenType = if (isEnable) 1 else 0))
    }

    override fun getStream(slug: String) = call { api.streamDetail(mapOf("slug" to slug)) }

    override fun joinStream(title: String, password: String) = call { api.streamDetail(StreamDetailRequestModel(title, password)) }

    /** Whether the stream is live now. */
    override fun checkStream(slug: String) = call {
        api.streamStatistic(BeginStreamRequestModel(slug)).let { r ->
            BaseResponseModel(r.code, r.message, r.codeDetails, r.data?.status == StreamStatisticModel.STREAM_STATE_STREAMING)
        }
    }

    /** Whether user [id] may enter the stream: the server gives them its details or refuses. */
    override fun checkPermission(id: Int, slug: String) = call {
        api.streamDetail(mapOf("slug" to slug)).let { r -> BaseResponseModel(r.code, r.message, r.codeDetails, r.data != null) }
    }

    override fun endStream(slug: String) = call { api.endStream(BeginStreamRequestModel(slug)) }

    /** Ends a stream that has not gone live; true once the server has closed it. */
    override fun cancelStream(slug: String) = call {
        api.endStream(BeginStreamRequestModel(slug)).let { r -> BaseResponseModel(r.code, r.message, r.codeDetails, r.data != null) }
    }

    override fun markMessagesAchieved(slug: String, messages: List<ChatMessageModel>) = call {
        api.uploadAchievedMessages(StreamChatHistoryRequestModel(slug, messages))
    }

    override fun updateChatStatus(status: Int, slug: String) = call {
        chatApi.updateChatStatus(mapOf("slug" to slug, "status" to status.toString()))
    }

    override fun getStreamStatistics(slug: String) = call { api.streamStatistic(BeginStreamRequestModel(slug)) }

    override fun pushViewerLike(slug: String) = call { api.pushViewerLike(mapOf("slug" to slug)) }

    override fun sendFloatingText(params: Map<String, Any?>) = call { api.storeFloatingTextPosition(params.strings()) }

    override fun getFloatingText(params: Map<String, Any?>) = call { api.getFloatingTextSticker(params.strings()) }

    override fun beginStream(slug: String) = call { api.beginStream(BeginStreamRequestModel(slug)) }

    /** Keeps the stream's recording. */
    override fun saveStream(slug: String) = call { api.saveRecord(mapOf("slug" to slug, "isRecording" to "true")) }

    override fun fetchProductsBySlug(slug: String) = call { api.getProductListForStream(BeginStreamRequestModel(slug)) }

    override fun fetchProductsById(id: Int) = call { api.getProductListByHostId(mapOf("hostId" to id.toString())) }

    private fun Map<String, Any?>.strings() = entries.associate { (k, v) -> k to v?.toString().orEmpty() }

    /** A data-less success (the server's `data: null`) comes out as Success(null). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(request: suspend () -> BaseResponseModel<T>): Flow<ResultWrapper<T>> = flow {
        val result = try {
            val response = request()
            if (response.code == 200) ResultWrapper.Success(response.data as T)
            else ResultWrapper.GenericError(response.code, response.message ?: "Unknown Error")
        } catch (e: HttpException) {
            ResultWrapper.GenericError(e.code(), e.message())
        } catch (e: IOException) {
            ResultWrapper.NetworkError
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    companion object {
        /** The service on the app's HTTP client for the configured server. */
        @JvmStatic
        fun create(): StreamService = BaseRepository().retrofit.let {
            RemoteStreamService(it.create(BeLiveSDKApi::class.java), it.create(StreamChatApi::class.java))
        }
    }
}
