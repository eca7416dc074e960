package o

import org.koin.core.logger.Logger
import org.koin.core.KoinApplication

/**
 * Koin 3's container as o.KoinApplication (a Koin 3 copy) uses it, over the served Koin 2 container: the eager
 * instances its registry makes and its logger are Koin 2's.
 */
class Koin {
    private val application = KoinApplication.init()

    val logger: Logger
        get() = application.koin._logger

    val instanceRegistry = InstanceRegistry()

    fun createEagerInstances() = instanceRegistry.createEagerInstances()

    /** Koin 3's InstanceRegistry: makes the container's eager (created-at-start) singletons. */
    inner class InstanceRegistry {
        fun createEagerInstances() {
            application.createEagerInstances()
        }
    }
}
