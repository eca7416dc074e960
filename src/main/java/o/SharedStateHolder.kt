package o

/**
 * Holds a shared count and a marker, plus a lock to synchronize on.
 */
object SharedStateHolder {
    @JvmField
    var count: Int = 0

    @JvmField
    var marker: Char = '\u0000'

    @JvmField
    val lock: Any = Any()
}
