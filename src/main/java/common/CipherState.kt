package common

/**
 * Shared working state of the block decoder some mall classes use for their hidden strings. Its
 * two key steps are not written here: hidden strings stay hidden in this build, so a decode that
 * reaches them stops.
 */
object CipherState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var position = 0

    @JvmField
    var left = 0

    @JvmField
    var right = 0

    fun update(keys: IntArray) {
        throw UnsupportedOperationException("hidden string: not decoded in this build")
    }

    fun feistel(value: Int): Int {
        throw UnsupportedOperationException("hidden string: not decoded in this build")
    }
}
