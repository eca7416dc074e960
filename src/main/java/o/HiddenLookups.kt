@file:Suppress("UNUSED_PARAMETER")

package o

/*
 * The shared helpers the code hides its own class names and strings behind. They hold the state
 * and offer the members the callers use, and decode nothing: a lookup or cipher step throws
 * HiddenLookupException, so a job that passes through one stops there.
 */

class HiddenLookupException : UnsupportedOperationException("a name the code hides is not decoded")

/** Resolves a hidden class (or object) from its encoded key. */
object ClassResolver {
    @JvmStatic
    fun resolve(vararg key: Any?): Any = throw HiddenLookupException()
}

/** Locates a hidden class from its encoded key. */
object ClassLocator {
    @JvmStatic
    fun locate(vararg key: Any?): Any = throw HiddenLookupException()
}

/** Finds a hidden class from its encoded key. */
object ClassLookup {
    @JvmStatic
    fun find(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun resolve(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun load(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun value(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun lookup(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun loadClass(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun lookupClass(vararg key: Any?): Any = throw HiddenLookupException()

    @JvmStatic
    fun classOf(vararg key: Any?): Any = throw HiddenLookupException()
}

/** Decodes a hidden class from its encoded key. */
object ClassDecoder {
    @JvmStatic
    fun decode(vararg key: Any?): Any = throw HiddenLookupException()
}

/** The hidden-class lookup the Kotlin callers reach as `MediaSessionCompat$MediaSessionImplBase$Command`. */
object `MediaSessionCompat$MediaSessionImplBase$Command` {
    @JvmStatic
    fun value(vararg key: Any?): Any = throw HiddenLookupException()
}

/** The state the string decoders share while they run (guarded by [lock]). */
object DecoderState {
    @JvmField val lock = Any()
    @JvmField var index = 0
    @JvmField var length = 0
    @JvmField var count = 0
    @JvmField var counter = 0
    @JvmField var shift = 0
    @JvmField var rotation = 0
    @JvmField var position = 0
    @JvmField var pos = 0
    @JvmField var step = 0
    @JvmField var key = 0
    @JvmField var mask = 0
    @JvmField var current = '\u0000'
    @JvmField var previous = '\u0000'
    @JvmField var scratch = '\u0000'

    @JvmStatic
    fun prepare(vararg key: Any?): CharArray = throw HiddenLookupException()

    @JvmStatic
    fun decrypt(vararg key: Any?): CharArray = throw HiddenLookupException()

    @JvmStatic
    fun unpack(vararg key: Any?): CharArray = throw HiddenLookupException()
}

/** The shared counters of o.AccountViewModel's string decoder, under the names it gives them (guarded by [SuppressLint]). */
object sendMetadata {
    @JvmField val SuppressLint = Any()
    @JvmField var value = 0
    @JvmField var TargetApi = 0
}

/** The state of the block-cipher string decoders (guarded by [lock]); their rounds are not run here. */
object CipherState {
    @JvmField val lock = Any()
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var left = 0
    @JvmField var right = 0

    @JvmStatic
    fun feistel(half: Int): Int = throw HiddenLookupException()

    @JvmStatic
    fun round(half: Int): Int = throw HiddenLookupException()

    @JvmStatic
    fun roundFunction(half: Int): Int = throw HiddenLookupException()

    @JvmStatic
    fun reverseKey(key: IntArray): Unit = throw HiddenLookupException()

    @JvmStatic
    fun updateKey(key: IntArray): Unit = throw HiddenLookupException()

    @JvmStatic
    fun toggleKey(key: IntArray): Unit = throw HiddenLookupException()

    @JvmStatic
    fun scramble(key: IntArray): Unit = throw HiddenLookupException()

    @JvmStatic
    fun prepareKey(key: IntArray): Unit = throw HiddenLookupException()

    @JvmStatic
    fun update(keys: IntArray): Unit = throw HiddenLookupException()

    @JvmStatic
    fun permuteKeys(keys: IntArray): Unit = throw HiddenLookupException()
}

/** The state one profile decoder shares while it runs (guarded by [extraCallback]), under the name its caller uses. */
object `MediaSessionCompat$MediaSessionImplBase` {
    @JvmField val extraCallback = Any()
    @JvmField var SuppressLint = 0
    @JvmField var ClientTransaction = '\u0000'
    @JvmField var TargetApi = '\u0000'
    @JvmField var getActivityToken = 0
    @JvmField var onNavigationEvent = 0
    @JvmField var value = 0
    @JvmField var onPostMessage = 0
}

/** The state two campaign and ranking decoders share while they run (guarded by [ClientTransaction]), under the name their callers use. */
object `MediaSessionCompat$MediaSessionImplApi21` {
    @JvmField val ClientTransaction = Any()
    @JvmField var value = 0
    @JvmField var getActivityToken = '\u0000'
}
