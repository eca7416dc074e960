/*
 * Throws the handle's failure when the context holds a TaskHandle that is no longer active.
 */
@file:JvmName("ResultChecks")

package o

fun throwIfFailed(context: TaskContext) {
    val wrapper = context[TaskHandle.Key] as TaskHandle?
    if (wrapper != null && !wrapper.isActive()) {
        throw wrapper.failure()
    }
}
