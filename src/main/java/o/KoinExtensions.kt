/*
 * Returns the component's own Koin container when it implements ContainerOwner, otherwise the
 * global Koin context.
 */
package o

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.context.KoinContextHandler

fun ComponentCallbacks.getKoin(): Koin {
    return if (this is ContainerOwner) {
        getContainer()
    }
    else KoinContextHandler.get()
}
