/*
 * Passes the id to the clear listener, if one is registered, then finishes the activity.
 */
package o

import kotlin.jvm.internal.Lambda

internal class ClearPopupLambda(private val id: Long,
                                private val activity: PostActivity)
    : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        PostCallbacks.Companion.clearListener()?.invoke(id)
        activity.finish()
    }
}
