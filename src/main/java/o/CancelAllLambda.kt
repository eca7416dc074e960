/*
 * Passes the id to the cancel-all listener, if one is registered, then finishes the activity.
 */
package o

import kotlin.jvm.internal.Lambda

internal class CancelAllLambda(private val id: Long,
                      private val activity: PostActivity)
    : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        PostCallbacks.Companion.cancelAllListener()?.invoke(id)
        activity.finish()
    }
}
