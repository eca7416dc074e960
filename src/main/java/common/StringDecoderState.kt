package common

/**
 * Shared working state of the decoders some mall classes use for their hidden strings.
 */
object StringDecoderState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var rotation = 0

    @JvmField
    var current = '\u0000'
}
