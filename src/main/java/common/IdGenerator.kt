package common

import java.util.concurrent.atomic.AtomicLong

/** Hands out ids that are unique for the life of the process, counting up from 1. */
object IdGenerator {
    private val last = AtomicLong()

    fun nextId(): Long = last.incrementAndGet()
}
