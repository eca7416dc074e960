package o

/** A state with a label: a paged request's ([Request]: loading, idle, failed with a message, empty, done) or a campaign's ([ActiveStatus]). */
interface Status {
    data class Request(val state: LoadState, val message: String? = null) : Status

    companion object {
        fun loading(): Status = Request(LoadState.INITIAL_RUNNING)

        fun loadingInitial(): Status = loading()

        fun idle(): Status = Request(LoadState.RUNNING)

        fun loadingMore(): Status = idle()

        fun error(message: String): Status = Request(LoadState.FAILED, message)

        fun empty(): Status = Request(LoadState.EMPTY)

        fun success(): Status = Request(LoadState.SUCCESS)
    }
}
