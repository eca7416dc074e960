package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The coroutine context the view models' liveData blocks run their requests in. */
object DispatcherProvider {
    fun defaultContext(): CoroutineContext = Dispatchers.IO
}
