/*
 * Logs follower load errors with the error's message under FollowerDataSource's tag.
 */
package o

internal object FollowerErrorLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        AppLogger.error(FollowerDataSource.TAG, it.message, it)
    }
}
