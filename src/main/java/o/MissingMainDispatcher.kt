package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The Main dispatcher o.MainDispatcherLoader falls back to when no factory gives one (kotlinx-coroutines'
 * MissingMainCoroutineDispatcher, private there): every use fails, carrying the cause of the failed load.
 */
internal fun createFallbackDispatcher(cause: Throwable? = null): MainCoroutineDispatcher = MissingMainDispatcher(cause)

private class MissingMainDispatcher(private val cause: Throwable?) : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable): Unit =
        throw IllegalStateException("Module with the Main dispatcher is missing", cause)
}
