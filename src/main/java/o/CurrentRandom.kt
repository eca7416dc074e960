/*
 * Backs the random wrapper with the calling thread's ThreadLocalRandom, fetched on each call.
 */
package o

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class CurrentRandom : JavaRandomWrapper() {
    override fun javaRandom(): Random = ThreadLocalRandom.current()
}
