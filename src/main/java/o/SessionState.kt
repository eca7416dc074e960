package o

/**
 * Holds shared mutable key, base, seed, offset, step and multiplier fields, plus a lock object to
 * synchronize on.
 */
object SessionState {

    @JvmField
    var charKey: Char = '\u0000'

    @JvmField
    var counter: Int = 0

    @JvmField
    var charBase: Char = '\u0000'

    @JvmField
    var seed: Int = 0

    @JvmField
    var offset: Int = 0
    @JvmField
    var step: Int = 0

    @JvmField
    var multiplier: Int = 0

    @JvmField
    val lock: Any = Any()
}
