package shared

/**
 * Shared working state of the decoder some mall modules use for their hidden strings.
 */
object CharCipherState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0
}
