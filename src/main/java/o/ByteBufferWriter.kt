package o

import java.nio.ByteBuffer

/** Writes unsigned values big-endian into a buffer, as the mp4 boxes store them. */
object ByteBufferWriter {
    fun writeUInt8(bb: ByteBuffer, value: Int) {
        bb.put((value and 0xFF).toByte())
    }

    fun writeUInt16(bb: ByteBuffer, value: Int) {
        writeUInt8(bb, value shr 8)
        writeUInt8(bb, value)
    }
}
