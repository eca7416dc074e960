package common

/**
 * Shared working state of the block decoder that some data sources use for their hidden strings.
 * Its two key steps are not written here: hidden strings stay hidden in this build, so a decode
 * that reaches them stops.
 */
object BlockCipherState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var left = 0

    @JvmField
    var right = 0

    fun prepareKeys(keys: IntArray) {
        throw UnsupportedOperationException("hidden string: not decoded in this build")
    }

    fun roundFunction(value: Int): Int {
        throw UnsupportedOperationException("hidden string: not decoded in this build")
    }
}
