package cipher

/**
 * Shared working state of the string decoder some service models use for their hidden strings. Its
 * key step is not written here: hidden strings stay hidden in this build, so a decode that reaches
 * it stops.
 */
object StringCipher {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var offset = 0

    fun decrypt(key: Long, chars: CharArray, length: Int): CharArray {
        throw UnsupportedOperationException("hidden string: not decoded in this build")
    }
}
