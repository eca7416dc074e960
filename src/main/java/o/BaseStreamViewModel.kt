package o

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import common.AppDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.PushViewerLikeResponse
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel

/**
 * The stream screens' view model base: the stream calls ([streamService]), the dispatchers they
 * run on, and one mapper per call, which logs a failed answer and hands every answer on.
 */
abstract class BaseStreamViewModel(
    protected val streamService: StreamService,
    protected val chatManager: ChatManager,
    protected val chatStyleUtil: ChatStyleUtil,
) : ViewModel() {

    protected fun dispatcher(): CoroutineContext = AppDispatchers.io()

    /** The archived chat is read and styled off the main thread. */
    protected fun chatDispatcher(): CoroutineContext = Dispatchers.Default

    /** Shows the start as in progress until the server answers. */
    protected suspend fun prepareScope(scope: LiveDataScope<ResultWrapper<StreamModel>>) = scope.emit(ResultWrapper.InProgress)

    protected fun startStreamMapper(result: ResultWrapper<StreamModel>) = checked("startStream", result)
    protected fun getStreamMapper(result: ResultWrapper<StreamModel>) = checked("getStream", result)
    protected fun joinStreamMapper(result: ResultWrapper<StreamModel>) = checked("joinStream", result)
    protected fun checkStreamMapper(result: ResultWrapper<Boolean>) = checked("checkStream", result)
    protected fun endStreamMapper(result: ResultWrapper<EndStreamDataModel>) = checked("endStream", result)
    protected fun cancelStreamMapper(result: ResultWrapper<Boolean>) = checked("cancelStream", result)
    protected fun markMessagesMapper(result: ResultWrapper<Boolean>) = checked("markMessagesAchieved", result)
    protected fun updateChatStatusMapper(result: ResultWrapper<Boolean>) = checked("updateChatStatus", result)
    protected fun statisticsMapper(result: ResultWrapper<StreamStatisticModel>) = checked("getStreamStatistics", result)
    protected fun viewerLikeMapper(result: ResultWrapper<PushViewerLikeResponse>) = checked("pushViewerLike", result)
    protected fun sendFloatingTextMapper(result: ResultWrapper<Any>) = checked("sendFloatingText", result)

    protected fun reportError(e: Exception) = Logger.error(TAG, e.message, e)

    private fun <T> checked(call: String, result: ResultWrapper<T>): ResultWrapper<T> {
        when (result) {
            is ResultWrapper.GenericError -> Logger.error(TAG, "$call: ${result.code} ${result.message}")
            ResultWrapper.NetworkError -> Logger.error(TAG, "$call: network error")
            else -> {}
        }
        return result
    }

    private companion object {
        const val TAG = "BaseStreamViewModel"
    }
}
