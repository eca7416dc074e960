package decoder

/**
 * Shared working state of the decoders some mall classes use for their hidden strings.
 */
object ShiftDecoderState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var shift = 0

    @JvmField
    var current = '\u0000'
}
