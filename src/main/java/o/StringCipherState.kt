package o

/**
 * Shared working state of the string decoders some classes use for their hidden strings.
 */
object StringCipherState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var step = 0

    @JvmField
    var key = 0
}
