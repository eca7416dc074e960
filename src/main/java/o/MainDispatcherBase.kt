package o

/**
 * Base for the main-thread dispatcher; [toString] reports it as "Dispatchers.Main" or
 * "Dispatchers.Main.immediate" when it is one of those instances.
 */
abstract class MainDispatcherBase : Dispatcher() {
    abstract fun immediate(): MainDispatcherBase

    override fun toString() = describe() ?: (DebugStrings.classSimpleName(this) + "@" + DebugStrings.hexAddress(this))

    /**
     * Returns null for dispatchers that are neither Main nor Main.immediate, so toString falls
     * back to class name and hex address.
     */
    protected fun describe(): String? {
        val main = MainDispatchers.getMain()
        if (this === main) return "Dispatchers.Main"
        // A main dispatcher may not support immediate(), and that case is treated as no match.
        val immediate = try {
            main.immediate()
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) return "Dispatchers.Main.immediate"
        return null
    }
}
