package o

/**
 * Holds shared mutable seed, counter and key fields, plus a lock object to synchronize on.
 */
object MessageHandlerState {
    @JvmField
    var seed: Int = 0
    @JvmField
    var counter: Int = 0
    @JvmField
    var byteKey: Byte = 0
    @JvmField
    var charKey: Char = '\u0000'
    @JvmField
    var charBase: Char = '\u0000'

    @JvmField
    val lock: Any = Any()
}
