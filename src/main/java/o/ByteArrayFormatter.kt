package o

/** Bytes as upper-case hex digits, two a byte. */
object ByteArrayFormatter {
    fun format(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }
}
