/*
 * Describes a list load's progress as a status, an optional message and an empty flag. The
 * constructor is private, so Factory is the only way to build instances. Non-failure states reuse
 * shared instances.
 */
package o

data class NetworkState private constructor(
    val status: NetworkStatus,
    val msg: String? = null,
    val empty: Boolean = false
) {


    companion object Factory{
        val success = NetworkState(NetworkStatus.SUCCESS)
        val initialRunning = NetworkState(NetworkStatus.INITIAL_RUNNING)
        val successEmpty = NetworkState(NetworkStatus.SUCCESS, null, true)
        val running = NetworkState(NetworkStatus.RUNNING)

        fun loadingInitial() = initialRunning

        fun loadingMore() = running

        fun loaded() = success

        fun empty() = successEmpty

        /**
         * Each call builds a new instance carrying the message and empty flag.
         */
        fun error(msg: String?, empty: Boolean = false) = NetworkState(NetworkStatus.FAILED, msg, empty)
    }
}
