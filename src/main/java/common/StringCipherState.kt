package common

/**
 * Shared working state of the string decoders some data sources use for their hidden strings.
 */
object StringCipherState {

    @JvmField
    val lock = Any()

    @JvmField
    var index = 0
}
