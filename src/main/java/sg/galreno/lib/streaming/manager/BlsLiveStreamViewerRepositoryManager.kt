/*
 * Bridges a stream viewer's lifecycle to its stream and chat data. StreamService calls are wrapped
 * as LiveData built on the IO dispatcher. A lazily created ChatMessageRepository holds the chat
 * connection that loadUrl, getChatMessages and release share. The manager observes its owner's
 * lifecycle from construction and disconnects chat on ON_DESTROY.
 */
package sg.galreno.lib.streaming.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import common.AppDispatchers
import o.ChatMessageRepository
import o.Logger
import o.StreamService
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.chat.ChatMessageModel

class BlsLiveStreamViewerRepositoryManager(
  lifecycleOwner: LifecycleOwner, private val streamRepository: StreamService
) : LifecycleObserver {
  private val lifecycle = lifecycleOwner.lifecycle
  private val repository by lazy { ChatMessageRepository() }

  init {
    // Registering here means the owner never has to call release itself, because ON_DESTROY does
    // it.
    lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    Logger.debug("BlsLiveStreamViewerRepositoryManager ---> Lifecycle.Event.ON_START")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    Logger.debug("BlsLiveStreamViewerRepositoryManager ---> Lifecycle.Event.ON_DESTROY")
    release()
  }

  fun release() = repository.disconnect()

  /**
   * The flow runs only while the LiveData has active observers. An exception is logged and ends
   * collection without emitting anything, so observers then receive no further value.
   */
  fun getStream(slug: String): LiveData<ResultWrapper<StreamModel>> = liveData(AppDispatchers.io()) {
    streamRepository.getStream(slug)
      .catch { Logger.error(it) }
      .collect { emit(it) }
  }

  fun joinStream(title: String, password: String): LiveData<ResultWrapper<StreamModel>> = liveData(AppDispatchers.io()) {
    streamRepository.joinStream(title, password)
      .catch { Logger.error(it) }
      .collect { emit(it) }
  }

  fun checkPermission(id: Int, slug: String): LiveData<ResultWrapper<Boolean>> = liveData(AppDispatchers.io()) {
    streamRepository.checkPermission(id, slug)
      .catch { Logger.error(it) }
      .collect { emit(it) }
  }

  /**
   * The default scope is cancelled when the owner is destroyed, so a connect still running at that
   * point is dropped.
   */
  fun loadUrl(url: String, scope: CoroutineScope = lifecycle.coroutineScope) {
    // Already connected, nothing to load
    if (repository.isConnected()) {
      return
    }
    scope.launch(AppDispatchers.io()) {
      repository.connect(url)
    }
  }

  fun getChatMessages(
    from: Long, to: Long, scope: CoroutineScope = lifecycle.coroutineScope
  ): LiveData<List<ChatMessageModel>> {
    val messages = MutableLiveData<List<ChatMessageModel>>()
    // The returned LiveData holds no value until getMessages finishes, after which postValue
    // delivers the list.
    scope.launch(AppDispatchers.main()) {
      val data = repository.getMessages(from, to)
      messages.postValue(data)
    }
    return messages
  }

  /**
   * This uses the same wrapping as getStream, here for the stream's statistics.
   */
  fun getStreamStatistics(slug: String): LiveData<ResultWrapper<StreamStatisticModel>> = liveData(AppDispatchers.io()) {
    streamRepository.getStreamStatistics(slug)
      .catch { Logger.error(it) }
      .collect { emit(it) }
  }
}
