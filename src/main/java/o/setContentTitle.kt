package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The view models' background dispatcher (their liveData blocks call the network on it). */
object setContentTitle {
    @JvmStatic
    fun SuppressLint(): CoroutineDispatcher = Dispatchers.IO
}
