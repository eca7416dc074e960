package runtime

/**
 * Shared working state of the string decoder some mall models use for their hidden strings. Its
 * key step is not written here: hidden strings stay hidden in this build, so a decode that reaches
 * it stops.
 */
object StringCipher {

    @JvmField
    val lock = Any()

    @JvmField
    var value = 0

    @JvmField
    var offset = 0

    fun transform(key: Long, chars: CharArray, shift: Int): CharArray {
        throw UnsupportedOperationException("hidden string: not decoded in this build")
    }
}
