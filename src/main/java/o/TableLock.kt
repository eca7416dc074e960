package o

class TableLock {
    companion object {
        @JvmField
        var first = 0
        @JvmField
        var second = 0
        @JvmField
        val lock = Any()
    }
}
