/*
 * Holds a Koin container and creates its eager instances. init builds the application and runs
 * createInstances through the instance registry. start then creates eager instances through koin,
 * and times this only when the logger is at DEBUG.
 */
package o

import org.koin.core.logger.Level
import org.koin.core.time.measureDuration

/**
 * Koin Application class
 *
 * @property koin : Koin - Koin container
 */
class KoinApplication private constructor(){

    val koin: Koin = Koin()

    fun createInstances(){
        koin.instanceRegistry.createEagerInstances()
    }

    /**
     * Start Koin
     * @return KoinApplication
     */
    fun start(): KoinApplication {
        if (koin.logger.isAt(Level.DEBUG)) {
            val duration = measureDuration {
                koin.createEagerInstances()
            }
            // The measured duration is logged at info level, but only inside the DEBUG branch.
            koin.logger.info("instances started in $duration ms")
        } else {
            koin.createEagerInstances()
        }
        return this
    }

    companion object {
        /**
         * Create a KoinApplication
         * @return KoinApplication
         */
        fun init(): KoinApplication {
            return KoinApplication().apply {
                createInstances()
            }
        }
    }
}
