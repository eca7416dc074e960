/*
 * Builds one main-thread coroutine dispatcher for the process. It either collects every
 * MainDispatcherFactory, or uses a fallback when no factory yields a dispatcher or loading throws.
 * dispatcher is set once, when the object is first initialised, so every reader shares that single
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package o

import java.util.ServiceLoader
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.systemProp
import kotlinx.coroutines.internal.tryCreateDispatcher

internal object MainDispatcherLoader {
    /**
     * When the property is unset it reads as true, so FastFactoryLoader is the default path.
     */
    private val USE_FAST_SERVICE_LOADER =
        systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val dispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (USE_FAST_SERVICE_LOADER) {
                FastFactoryLoader.loadFactories()
            } else {
                // Passing the factory interface's own class loader makes discovery independent of
                // the calling thread's context class loader.
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }
            // The factory with the highest load priority wins; a fallback is used when it yields nothing
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createFallbackDispatcher()
        } catch (e: Throwable) {
            // Any throwable during discovery or creation is handed to the fallback as its cause,
            // so initialisation itself does not fail.
            createFallbackDispatcher(e)
        }
    }
}
