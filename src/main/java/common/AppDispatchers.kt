package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the view models run their network calls on. */
object AppDispatchers {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
