package o

/**
 * A paged load's state as its data source posts it; its name (or an error's message) is its text.
 */
interface Status {

    class Named(private val name: String) : Status {
        override fun toString() = name
    }

    companion object {
        fun loading(): Status = Named("Loading")

        fun idle(): Status = Named("Idle")

        fun empty(): Status = Named("Empty")

        fun success(): Status = Named("Success")

        fun error(message: String): Status = Named(message)
    }
}
