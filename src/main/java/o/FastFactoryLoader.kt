@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.FastServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

/** kotlinx-coroutines' FastServiceLoader under the name o.MainDispatcherLoader uses: the main-dispatcher factories on the class path. */
internal object FastFactoryLoader {
    fun loadFactories(): List<MainDispatcherFactory> = FastServiceLoader.loadMainDispatcherFactory()
}
