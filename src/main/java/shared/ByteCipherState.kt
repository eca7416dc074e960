package shared

/**
 * Shared working state of the decoder some mall modules use for their hidden strings.
 */
object ByteCipherState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0

    @JvmField
    var position = 0

    @JvmField
    var xorKey: Byte = 0

    @JvmField
    var current = '\u0000'

    @JvmField
    var previous = '\u0000'
}
