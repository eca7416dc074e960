/*
 * Adapts a java.util.Random supplied by subclasses to Kotlin's Random, deriving nextBits from its
 * nextInt through RandomBits.takeUpperBits.
 */
package o

import java.util.Random
import kotlin.random.Random as BaseRandom

abstract class RandomIntSource : BaseRandom() {

    abstract fun random(): Random

    override fun nextInt(): Int = random().nextInt()

    override fun nextBits(upperBound: Int): Int = RandomBits.takeUpperBits(random().nextInt(), upperBound)
}
