/*
 * Wraps StreamService flows in LiveData objects built with the liveData coroutine builder, so UI
 * observers receive each ResultWrapper the service emits. Every method follows the same path: call
 * the service, send upstream failures to logError, then emit each item into the LiveData. No state
 * is shared between calls. Each call returns a new LiveData whose block starts once it gains an
 * active observer, running on dispatcherContext.
 */
package stream

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.catch
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.chat.ChatMessageModel

class StreamLiveDataProvider(private val streamRepository: StreamService) {

    fun getStream(
        title: String,
        password: String,
        page: Int,
        limit: Int,
        isActive: Boolean,
        status: Int,
        roomType: RoomType,
    ): LiveData<ResultWrapper<StreamModel>> = liveData(
        context = dispatcherContext
    ) {
        // catch sits before collect, so it only handles exceptions thrown upstream. After logging,
        // the flow completes without emitting, so observers get no error result and keep the last
        // value.
        streamRepository.getStream(title, password, page, limit, isActive, status, roomType)
            .catch { logError(it) }
            .collect {
                emit(it)
            }
    }

    fun checkStream(
        slug: String
    ): LiveData<ResultWrapper<Boolean>> = liveData(
        context = dispatcherContext
    ) {
        streamRepository.checkStream(slug)
            .catch { logError(it) }
            .collect { emit(it) }
    }

    fun getStreamStatistics(
        slug: String
    ): LiveData<ResultWrapper<StreamStatisticModel>> = liveData(
        context = dispatcherContext
    ) {
        streamRepository.getStreamStatistics(slug)
            .catch { logError(it) }
            .collect { emit(it) }
    }

    fun getEndStreamData(
        slug: String
    ): LiveData<ResultWrapper<EndStreamDataModel>> = liveData(
        context = dispatcherContext
    ) {
        streamRepository.getEndStreamData(slug)
            .catch { logError(it) }
            .collect { emit(it) }
    }

    fun isStreamLive(slug: String): LiveData<ResultWrapper<Boolean>> = liveData(
        context = dispatcherContext
    ) {
        streamRepository.isStreamLive(slug)
            .catch { logError(it) }
            .collect { emit(it) }
    }

    /**
     * The list is forwarded as given; this method does not check whether it is empty.
     */
    fun setAchievedMessages(
        slug: String,
        achievedMessagesModels: List<ChatMessageModel>
    ): LiveData<ResultWrapper<Boolean>> = liveData(
        context = dispatcherContext
    ) {
        streamRepository.setAchievedMessages(slug, achievedMessagesModels)
            .catch { logError(it) }
            .collect { emit(it) }
    }
}
