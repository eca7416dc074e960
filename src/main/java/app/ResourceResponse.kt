package app

/** A finished request's answer as the ultra-rate send screens read it: its data, whether it succeeded, and the message to show. */
class ResourceResponse<T>(private val data: T?, private val success: Boolean, private val message: String?) {
    /** The view models post only finished requests. */
    fun isDone(): Boolean = true

    fun isSuccess(): Boolean = success

    fun getData(): T? = data

    fun getMessage(): String? = message
}
