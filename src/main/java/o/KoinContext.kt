package o

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Global Koin context
 */
interface KoinContext {

    /**
     * Koin instance
     */
    fun get(): Koin

    /**
     * Register Koin Application
     * @param koinApplication KoinApplication instance
     */
    fun register(koinApplication: KoinApplication)

    /**
     * Koin instance
     */
    fun getOrNull(): Koin?
}
