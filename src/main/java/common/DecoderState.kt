package common

/**
 * Shared working state of the decoders some mall classes use for their hidden strings.
 */
object DecoderState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0
}
