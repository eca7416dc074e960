package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/** Runs a view model's request with a time limit (milliseconds); past it the block is cancelled with a timeout exception. */
object getNonContextualActions {
    suspend fun <T> ClientTransaction(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)
}
