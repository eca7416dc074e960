/*
 * Describes the state of a load as a status, an optional failure message and an empty flag. The
 * companion hands out shared instances for success, initial running, running and success-empty,
 * and loaded and empty are aliases for two of them. Only create builds a new object, and it always
 * has status FAILED. Equality and hashing use all three fields, so two separately created failures
 * with the same message and flag are equal.
 */
package common

class NetworkState private constructor(
    val status: Status,
    private val msg: String? = null,
    val empty: Boolean = false
) {



    companion object {

        private val successInstance = NetworkState(Status.SUCCESS)

        private val initialRunningInstance = NetworkState(Status.INITIAL_RUNNING)

        private val successEmptyInstance = NetworkState(Status.SUCCESS, empty = true)

        private val runningInstance = NetworkState(Status.RUNNING)


        fun success() = successInstance

        fun initialRunning() = initialRunningInstance

        fun running() = runningInstance

        fun successEmpty() = successEmptyInstance

        fun loaded() = success()

        fun empty() = successEmpty()

        /**
         * Each call returns a new instance, and empty is false unless the caller passes it.
         */
        fun create(msg: String?, empty: Boolean = false): NetworkState {
            return NetworkState(Status.FAILED, msg, empty)
        }

    }

    /**
     * Checking identity first returns true at once for the shared instances; other objects are
     * compared field by field.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true

        if (other !is NetworkState)
            return false

        if (status != other.status)
            return false


        if (msg != other.msg)
            return false


        if (empty != other.empty)
            return false


        return true

    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null message adds 0, so SUCCESS with no message and empty false hashes to 961 times
        // the status hash.
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + if (empty) 1 else 0

        return result
    }

    override fun toString() =
        "NetworkState(status=$status, msg=$msg, empty=$empty)"

}
