package o

import org.koin.core.Koin
import org.koin.core.context.KoinContextHandler

/**
 * Koin's KoinComponent under the name o/KoinExtensions.kt checks for: an owner that hands out its
 * own container, by default the global one.
 */
interface ContainerOwner {
    fun getContainer(): Koin = KoinContextHandler.get()
}
