/*
 * Copies the stream to out in chunks of bufferSize bytes until read returns -1, then returns the
 * total bytes copied; neither stream is closed.
 */
package o

import java.io.InputStream
import java.io.OutputStream

fun InputStream.transferTo(out: OutputStream, bufferSize: Int): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
