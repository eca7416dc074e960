package o

import java.util.Random

/**
 * RandomSource that draws from the java.util.Random a subclass supplies.
 */
abstract class JavaRandomWrapper : RandomSource() {
    abstract fun javaRandom(): Random

    // Keeps the upper [index] bits of one draw, none when index is zero.
    override fun next(index: Int): Int = javaRandom().nextInt().ushr(32 - index) and (-index).shr(31)

    override fun nextInt(): Int = javaRandom().nextInt()
}
