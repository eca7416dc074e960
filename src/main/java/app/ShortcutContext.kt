package app

/**
 * Shared context holder whose coroutine context is always the empty one.
 */
object ShortcutContext : ContextOwner {
    override val coroutineContext: ExecutionContext
        get() = EmptyExecutionContext.INSTANCE
}
