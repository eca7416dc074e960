package common

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.tukaani.xz.CorruptedInputException
import org.tukaani.xz.LZMA2Options
import org.tukaani.xz.XZ
import org.tukaani.xz.XZOutputStream

class DecompressingInputStreamTest {

    private val text = "rated 5 gems by a friend; ".repeat(400).toByteArray()

    private fun archive(check: Int): ByteArray {
        val bytes = ByteArrayOutputStream()
        XZOutputStream(bytes, LZMA2Options(), check).use {
            it.write(text, 0, 5000)
            it.endBlock()
            it.write(text, 5000, text.size - 5000)
        }
        return bytes.toByteArray()
    }

    @Test
    fun twoBlocksComeBackWholeAndAWrongStoredCheckFailsTheBlock() {
        val stream = DecompressingInputStream(ByteArrayInputStream(archive(XZ.CHECK_SHA256)), -1)
        assertArrayEquals(text, stream.readBytes())

        val bytes = archive(XZ.CHECK_CRC32)
        // The footer's backward size gives where the index starts; the last block's CRC32 ends right before it.
        val backwardSize = (java.nio.ByteBuffer.wrap(bytes, bytes.size - 8, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int + 1) * 4
        val checkEnd = bytes.size - 12 - backwardSize
        bytes[checkEnd - 1] = (bytes[checkEnd - 1].toInt() xor 1).toByte()
        val corrupted = DecompressingInputStream(ByteArrayInputStream(bytes), -1)
        assertThrows(CorruptedInputException::class.java) { corrupted.readBytes() }
    }
}
