package o

/**
 * Keeps the post or profile a deep link opened the app with, until the home screen shows it.
 */
class ToolbarWidgetWrapper {

    enum class ClientTransaction {
        POST,
        PROFILE
    }

    private var id: String? = null
    private var type: ClientTransaction? = null

    fun TargetApi(id: String, type: ClientTransaction) {
        this.id = id
        this.type = type
    }

    fun hasPending(): Boolean = id != null && type != null

    fun getId(): String? = id

    fun getType(): ClientTransaction? = type

    fun clear() {
        id = null
        type = null
    }

    companion object {
        @JvmField
        val value = ToolbarWidgetWrapper()
    }
}
