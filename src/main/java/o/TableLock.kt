/*
 * Holds four mutable static Ints and a monitor object as JVM fields.
 */
package o

class TableLock {
    companion object {
        @JvmField
        var first = 0
        @JvmField
        var second = 0
        @JvmField
        var seed = 0
        @JvmField
        var pos = 0
        @JvmField
        val lock = Any()
    }
}
