/*
 * Holds a single process-wide id and toolbar action. Register overwrites any earlier pair, clear
 * resets both, and isRegistered looks only at the id.
 */
package o

object PendingNavigation {

    enum class ToolbarAction {
        PROFILE,
        POST
    }

    private var currentId: String? = null
    private var currentAction: ToolbarAction? = null

    val id: String?
        get() = currentId

    val action: ToolbarAction?
        get() = currentAction

    fun register(id: String, action: ToolbarAction) {
        currentId = id
        currentAction = action
    }

    fun clear() {
        currentId = null
        currentAction = null
    }

    fun isRegistered(): Boolean = currentId != null
}
