package o

import java.util.concurrent.ThreadLocalRandom

/**
 * Platform-dependent helpers that the stdlib-like copies call through [instance]; subclasses
 * replace what a newer platform does natively.
 */
open class PlatformSupport {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ReflectThrowable.addSuppressed?.invoke(cause, exception)
    }

    open fun defaultSource(): RandomSource = object : RandomSource() {
        // Keeps the upper [index] bits of a thread-local draw, none when index is zero.
        override fun next(index: Int): Int =
            ThreadLocalRandom.current().nextInt().ushr(32 - index) and (-index).shr(31)
    }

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
