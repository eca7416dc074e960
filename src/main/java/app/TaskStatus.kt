/*
 * Lists the states a task can be in, from start to end.
 */
package app

enum class TaskStatus {
    STATUS_INIT,
    STATUS_RUNNING,
    STATUS_SUCCESS,
    STATUS_BLOCKED,
    STATUS_ERROR
}
