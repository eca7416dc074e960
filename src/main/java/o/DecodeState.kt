package o

/**
 * Shared working state of the decoders some mall classes use for their hidden strings.
 */
object DecodeState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var length = 0

    @JvmField
    var shift = 0

    @JvmField
    var current = '\u0000'
}
