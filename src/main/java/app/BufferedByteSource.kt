/*
 * Declares a buffered reading contract that joins okio's Source with NIO's ReadableByteChannel, so
 * one object can be handed to okio code and to channel-based code. Implementers must supply both
 * parents' read methods, and a single close() serves both. The interface holds no state and fixes
 * no call order. Every reading or matching method declares IOException, while inputStream, buffer,
 * currentBuffer and peekSource do not.
 */
package app

import okio.Buffer
import okio.ByteString
import okio.Options
import okio.Sink
import okio.Source

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

// Byte source that reads through an internal buffer.
interface BufferedByteSource : Source, ReadableByteChannel {
    @Throws(IOException::class)
    fun indexOfBytes(bytes: ByteString): Long

    @Throws(IOException::class)
    fun readBytes(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun isExhausted(): Boolean

    @Throws(IOException::class)
    fun readLongValue(): Long

    @Throws(IOException::class)
    fun readAllBytes(): ByteArray

    @Throws(IOException::class)
    fun readInto(buffer: Buffer, byteCount: Long)

    @Throws(IOException::class)
    fun fillArray(target: ByteArray)

    @Throws(IOException::class)
    fun readText(charset: Charset): String

    @Throws(IOException::class)
    fun matchesAt(offset: Long, bytes: ByteString): Boolean

    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray

    /**
     * This adapter, like buffer, currentBuffer and peekSource, declares no IOException, so Java
     * callers need no try block to obtain it.
     */
    fun inputStream(): InputStream

    fun buffer(): Buffer

    @Throws(IOException::class)
    fun readByteSequence(): ByteString

    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun readAll(sink: Sink): Long

    fun currentBuffer(): Buffer

    @Throws(IOException::class)
    fun readIntValue(): Int

    @Throws(IOException::class)
    fun readEncodedLong(): Long

    @Throws(IOException::class)
    fun readNumericLong(): Long

    @Throws(IOException::class)
    fun skipBytes(byteCount: Long)

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun requireBytes(byteCount: Long)

    @Throws(IOException::class)
    fun readByteValue(): Byte

    /**
     * Returns this same interface type, so the result offers every read declared here.
     */
    fun peekSource(): BufferedByteSource

    @Throws(IOException::class)
    fun readShortValue(): Short

    @Throws(IOException::class)
    fun readTextLine(): String

    @Throws(IOException::class)
    fun indexOfAnyByte(bytes: ByteString): Long

    @Throws(IOException::class)
    fun readCountedText(byteCount: Long): String

    @Throws(IOException::class)
    fun readRemainingText(): String
}
