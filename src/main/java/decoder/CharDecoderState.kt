package decoder

/**
 * Shared working state of the decoders some mall classes use for their hidden strings.
 */
object CharDecoderState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0
}
