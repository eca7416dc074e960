package o

import android.content.ComponentCallbacks
import org.koin.core.Koin as DependencyContainer
import org.koin.core.context.KoinContextHandler as GlobalContainer

/**
 * An owner's own container wins; anything else falls back to the global one.
 */
fun ComponentCallbacks.getKoin(): DependencyContainer {
    return if (this is ContainerOwner) {
        getContainer()
    }
    else GlobalContainer.get()
}
