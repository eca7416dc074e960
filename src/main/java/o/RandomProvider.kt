/*
 * Gives each thread its own java.util.Random, created by the ThreadLocal on that thread's first
 * javaRandom() call, so no two threads use one generator.
 */
package o

import java.util.Random

class RandomProvider : JavaRandomWrapper() {
    private val implStorage = Storage()

    override fun javaRandom(): Random = implStorage.get()

    class Storage internal constructor() : ThreadLocal<Random>() {
        protected fun createRandom(): Random {
            return Random()
        }

        public override fun initialValue(): Random {
            return createRandom()
        }
    }

}
