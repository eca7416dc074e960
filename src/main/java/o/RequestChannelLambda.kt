/*
 * Passes the id to the request-channel listener, if one is registered, then finishes the activity.
 */
package o

import kotlin.jvm.internal.Lambda

internal class RequestChannelLambda(private val id: Long,
                                    private val activity: PostActivity)
    : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        PostCallbacks.Companion.requestChannelListener()?.invoke(id)
        activity.finish()
    }
}
