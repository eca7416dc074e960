/*
 * Registers a handler so that cancelling the task also reaches the given future.
 */
@file:JvmName("FutureBinder")

package o

import java.util.concurrent.Future

fun cancelFutureOnCancel(id: CancellableTask<*>, future: Future<*>) {
    id.invokeOnCancel(CancelFutureHandler(future))
}
