package o

/**
 * Platform-dependent helpers that the stdlib-like copies call through [instance]; subclasses
 * replace what a newer platform does natively.
 */
open class PlatformSupport {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ReflectThrowable.addSuppressed?.invoke(cause, exception)
    }

    open fun defaultSource(): RandomSource = CurrentRandom()

    open fun createService(): PlatformService = PlatformService()

    private object ReflectThrowable {
        val addSuppressed = Throwable::class.java.methods.find { it.name == "addSuppressed" }
    }

    companion object {
        @JvmField
        val instance: PlatformSupport = Api24PlatformSupport()
    }
}

open class PlatformService

class Api24PlatformService : PlatformService()
