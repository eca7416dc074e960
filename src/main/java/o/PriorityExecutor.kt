/*
 * Supplies the given Executor to BaseExecutor, calling initialize once at construction.
 */
package o

import java.util.concurrent.Executor

internal class PriorityExecutor(
    private val executor: Executor
) : BaseExecutor() {

    init {
        initialize()
    }

    override fun getExecutor(): Executor {
        return executor
    }
}
