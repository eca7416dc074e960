/*
 * Exposes stream lifecycle requests and chat reads to the UI as LiveData. Each request method
 * wraps a flow from streamService in a liveData builder on dispatcher(). Most of them map each
 * ResultWrapper through a mapper before emitting it. Every call returns a fresh LiveData, and its
 * request starts when that LiveData is first observed. Floating text is sent as a gson JSON string
 * and parsed back the same way. Chat reads go through one lazily created ChatConnection:
 * connectChat must run before getMessages or getFloatingText can post anything, and onCleared
 * closes the connection.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.PushViewerLikeResponse
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.chat.FloatingTextModel

class StreamViewModel(streamRepository: StreamService, chatManager: ChatManager, chatStyleUtil: ChatStyleUtil, private val gson: Gson) :
    BaseStreamViewModel(streamRepository, chatManager, chatStyleUtil) {

    fun onReady() {}
    fun onNavigate() {}
    fun onMessage(message: String) {}
    fun onFinish(){}

    fun setFlag(flag:Boolean = false){}
    fun reset(){}
    fun createEvent(): Event<Boolean>{ return Event(false, false, null)}
    fun validateFloatingText(floatingTextModel: FloatingTextModel){}
    fun stop(){}
    fun validateUser(customerId: Int, username: String, password: String, displayName: String, avatarUrl: String, slug: String, hostUserName: String){}
    fun updateStatistics(streamStatistics: StreamStatisticModel){}

    private var chatConnection: ChatConnection? = null

    /**
     * Only this request hands its builder scope to prepareScope before calling the service. Each
     * result is then passed through startStreamMapper and emitted in the order the flow produces
     * it.
     */
    fun startStream(title: String, password: String, streamType: Int, streamMode: Int, isEnable: Boolean): LiveData<ResultWrapper<StreamModel>> {
        return liveData (context = dispatcher()) {
            prepareScope(this)
            streamService.startStream(title, password, streamType, streamMode, isEnable)
                .map      { startStreamMapper(it) }
                .collect  { emit(it) }
        }
    }

    /** Tells the server the stream is on air. */
    fun beginStream(slug: String): LiveData<ResultWrapper<Boolean>> = liveData(context = dispatcher()) {
        // Results are emitted exactly as the service returns them, with no mapper applied.
        streamService.beginStream(slug).collect { emit(it) }
    }

    /** Keeps the ended stream's recording. */
    fun saveStream(slug: String): LiveData<ResultWrapper<Boolean>> = liveData(context = dispatcher()) {
        streamService.saveStream(slug).collect { emit(it) }
    }

    /**
     * Like every request method here, calling this twice sends two requests, because each call
     * builds a new liveData block.
     */
    fun getStream(slug: String): LiveData<ResultWrapper<StreamModel>> {
        return liveData(context = dispatcher()) {
            streamService.getStream(slug)
                .map      { getStreamMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun joinStream(title: String, password: String): LiveData<ResultWrapper<StreamModel>> {
        return liveData(context = dispatcher()) {
            streamService.joinStream(title, password)
                .map      { joinStreamMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun checkStream(slug: String): LiveData<ResultWrapper<Boolean>> {
        return liveData(context = dispatcher()) {
            streamService.checkStream(slug)
                .map      { checkStreamMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun endStream(slug: String): LiveData<ResultWrapper<EndStreamDataModel>> {
        return liveData(context = dispatcher()) {
            streamService.endStream(slug)
                .map      { endStreamMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun cancelStream(slug: String): LiveData<ResultWrapper<Boolean>> {
        return liveData(context = dispatcher()) {
            streamService.cancelStream(slug)
                .map      { cancelStreamMapper(it) }
                .collect  { emit(it) }
        }
    }

    /**
     * The whole list goes to the service unchanged in a single call, and one mapped result per
     * flow emission comes back.
     */
    fun markMessagesAchieved(slug: String, achievedMessagesModels: List<ChatMessageModel>): LiveData<ResultWrapper<Boolean>> {
        return liveData(context = dispatcher()) {
            streamService.markMessagesAchieved(slug, achievedMessagesModels)
                .map      { markMessagesMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun updateChatStatus(status: Int, slug: String): LiveData<ResultWrapper<Boolean>> {
        return liveData(context = dispatcher()) {
            streamService.updateChatStatus(status, slug)
                .map      { updateChatStatusMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun getStreamStatistics(slug: String): LiveData<ResultWrapper<StreamStatisticModel>> {
        return liveData(context = dispatcher()) {
            streamService.getStreamStatistics(slug)
                .map      { statisticsMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun pushViewerLike(slug: String): LiveData<ResultWrapper<PushViewerLikeResponse>> {
        return liveData(context = dispatcher()) {
            streamService.pushViewerLike(slug)
                .map      { viewerLikeMapper(it) }
                .collect  { emit(it) }
        }
    }

    fun sendFloatingText(floatingTextModel: FloatingTextModel, slug: String): LiveData<ResultWrapper<Any>> {
        return liveData(context = dispatcher()) {
            try {
                // The model becomes a JSON string first, so "Data" in the map holds a String
                // rather than a nested object.
                val data = gson.toJson(floatingTextModel)
                val map = hashMapOf<String, Any?>(
                    "Slug" to slug,
                    "Data" to data
                )

                streamService.sendFloatingText(map)
                    .map        { sendFloatingTextMapper(it) }
                    .collect    { emit(it) }
            } catch (e: Exception) {
                // An exception from serializing or from the flow is reported and ends the builder
                // without emitting, so observers get no value for that call.
                reportError(e)
            }
        }
    }

    fun getFloatingTextByMap(slug: String): LiveData<FloatingTextModel?> {
        return liveData(context = dispatcher()) {
            try {
                // Only the slug is sent; the service's Success payload is expected to be the JSON
                // form of a FloatingTextModel.
                val map = hashMapOf<String, Any?>("Slug" to slug)
                streamService.getFloatingText(map)
                    .collect  {
                        // Only a Success result is parsed with gson; any other ResultWrapper case
                        // is emitted as null.
                        val text = if (it is ResultWrapper.Success) gson.fromJson(it.data, FloatingTextModel::class.java) else null
                        emit(text)
                    }
            } catch (e: Exception) {
                reportError(e)
            }
        }
    }


    override fun onCleared() {
        // Closes the chat connection, if one was ever created, before the base class cleanup runs.
        chatConnection?.close()
        super.onCleared()
    }

    // Creates the chat connection on first use and connects it in the background unless it is already connected.
    fun connectChat(url: String) {
        // Reuses the stored connection, so repeated calls do not create a second instance; the
        // first call stores the new one before any connect attempt.
        val connection = chatConnection ?: ChatConnection().also {
            chatConnection = it
        }
        if (!connection.isConnected()) {
            viewModelScope.launch(dispatcher()) {
                // Reads the field rather than the local, so this connects whatever connection is
                // stored when the coroutine actually runs.
                chatConnection?.connect(url)
            }
        }
    }

    fun getMessages(minIndex: Long, maxIndex: Long): LiveData<List<ChatMessageModel>> {
        val messagesLiveData = MutableLiveData<List<ChatMessageModel>>()
        // Runs on chatDispatcher(). If connectChat has not created a connection yet, nothing is
        // posted and the returned LiveData never gets a value.
        viewModelScope.launch(chatDispatcher()) {
            chatConnection?.let {
                val messages = it.getMessages(minIndex, maxIndex)
                for (message in messages) {
                    // Only messages without a styled form are bound, so messages that are already
                    // styled are not styled again.
                    if (message.styledMessage == null) {
                        chatStyleUtil.bindChatMessage(message)
                    }
                }
                // postValue can be called from any thread, which matches a coroutine on
                // chatDispatcher().
                messagesLiveData.postValue(messages)
            }
        }
        return messagesLiveData
    }

    fun getFloatingText(floatingTextTime: Long): LiveData<FloatingTextModel?> {
        val floatingTextLiveData = MutableLiveData<FloatingTextModel?>()

        viewModelScope.launch(chatDispatcher()) {
            chatConnection?.let {
                // Whatever the connection returns for floatingTextTime, including null, is posted
                // as is.
                val message = it.getFloatingText(floatingTextTime)
                floatingTextLiveData.postValue(message)
            }
        }
        return floatingTextLiveData
    }
}
