package app

/**
 * Ten int slots, with bit i of flags marking slot i as set. size counts set slots, not capacity.
 */
class BitFlagIntArray {
    private var flags = 0
    private val values = IntArray(10)

    // Value at index 1, or -1 when unset.
    fun slot1OrDefault(): Int {
        return if ((flags and 0x2) != 0) values[1] else -1
    }

    // Value at index 7, or 65535 when unset.
    fun slot7OrDefault(): Int {
        return if ((flags and 0x80) != 0) values[7] else 65535
    }

    fun set(index: Int, value: Int): BitFlagIntArray {
        // Indexes outside 0 to 9 are ignored silently, and nothing is recorded for them.
        if (index in 0 until values.size) {
            flags = flags or (1 shl index)
            values[index] = value
        }
        return this
    }

    fun isSet(index: Int): Boolean {
        return ((1 shl index) and flags) != 0
    }

    /**
     * This does not check isSet. An unset slot returns 0, and an index outside 0 to 9 throws.
     */
    fun get(index: Int): Int {
        return values[index]
    }

    fun size(): Int {
        return Integer.bitCount(flags)
    }

    // Value at index 4, or Int.MAX_VALUE when unset.
    fun slot4OrDefault(): Int {
        return if ((flags and 0x10) != 0) values[4] else Int.MAX_VALUE
    }

    // Value at index 5, or the given default when unset.
    fun slot5OrDefault(defaultValue: Int): Int {
        return if ((flags and 0x20) != 0) values[5] else defaultValue
    }

    /**
     * Only slots set in other overwrite this one. Slots unset there keep their current values.
     */
    fun merge(other: BitFlagIntArray) {
        for (i in values.indices) {
            if (other.isSet(i)) {
                set(i, other.get(i))
            }
        }
    }

    companion object
}
