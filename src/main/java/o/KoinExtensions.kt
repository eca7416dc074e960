package o

import android.content.ComponentCallbacks

/**
 * An owner's own container wins; anything else falls back to the global one.
 */
fun ComponentCallbacks.getKoin(): DependencyContainer {
    return if (this is ContainerOwner) {
        getContainer()
    }
    else GlobalContainer.get()
}
