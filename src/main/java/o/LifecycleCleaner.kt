/*
 * Waits for the owner's ON_DESTROY event, then unregisters itself and runs the given CleanupTask.
 * It only acts once the caller has added it as an observer of that owner.
 */
package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/***
 ** Trigger cleanup with lifecycle event
 */

class LifecycleCleaner(
    private val owner: LifecycleOwner,
    private val target: CleanupTask
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        owner.lifecycle.removeObserver(this)
        target.cleanUp()
    }
}
