/*
 * Byte and Int helpers: a bounds check, range comparison, hex formatting and byte-order reversal.
 */
package o

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount catches either being negative in one test; comparing size -
    // offset avoids overflow from offset + byteCount. Example: size 10, offset 8, count 3 throws
    // since 2 < 3.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/** Returns true if the range within [a] is equal to the range within [b]. */
internal fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    // No bounds checks here; callers must keep both ranges inside their arrays.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

internal fun Byte.toHexString(): String {
    // The 0xf masks keep both indices in 0..15 even when a negative byte is sign-extended by shr.
    val result = charArrayOf(HEX_DIGITS[this.toInt() shr 4 and 0xf], HEX_DIGITS[this.toInt() and 0xf])
    return String(result)
}

/** Returns this [Int] as a hex string. */
internal fun Int.toHexString(): String {
    // Handled early because stripping zeros from all-zero digits would leave an empty string.
    if (this == 0) return "0"

    val result = CharArray(8)
    result[0] = HEX_DIGITS[this shr 28 and 0xf]
    result[1] = HEX_DIGITS[this shr 24 and 0xf]
    result[2] = HEX_DIGITS[this shr 20 and 0xf]
    result[3] = HEX_DIGITS[this shr 16 and 0xf]
    result[4] = HEX_DIGITS[this shr 12 and 0xf]
    result[5] = HEX_DIGITS[this shr 8 and 0xf]
    result[6] = HEX_DIGITS[this shr 4 and 0xf]
    result[7] = HEX_DIGITS[this and 0xf]

    // Leading zero digits are skipped, so 0x1A keeps only its last two digits.
    var i: Int
    i = 0
    while (i < result.size) {
        if (result[i] != '0') break
        i++
    }
    return String(result, i, result.size - i)
}

internal fun Short.reverseBytes(): Short {
    val i = this.toInt() and 0xffff
    // Swaps the two bytes: 0x1234 becomes 0x3412.
    return ((i and 0xff00 ushr 8) or
            (i and 0x00ff shl 8)).toShort()
}

internal fun Int.reverseBytes(): Int {
    // ushr keeps the top byte from spreading its sign bit: 0x12345678 becomes 0x78563412.
    return ((this and -0x1000000 ushr 24) or (this and 0x00ff0000 ushr 8) or
            (this and 0x0000ff00 shl 8) or (this and 0x000000ff shl 24))
}
