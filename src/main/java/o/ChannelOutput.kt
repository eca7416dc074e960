/*
 * Declares a writer that is both an okio Sink and a NIO WritableByteChannel. Every write method
 * except writeAll returns the same ChannelOutput, so calls can be chained. The interface also
 * exposes the backing Buffer and an OutputStream view.
 */
package o

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.ByteString
import okio.Sink
import okio.Source

public interface ChannelOutput : Sink, WritableByteChannel {
    @Throws(IOException::class)
    public fun writeArray(source: ByteArray): ChannelOutput

    public fun outputStream(): OutputStream

    @Throws(IOException::class)
    public fun writeLong(value: Long): ChannelOutput

    /**
     * Returns a Long rather than the writer, so it ends a call chain.
     */
    @Throws(IOException::class)
    public fun writeAll(source: Source): Long

    @Throws(IOException::class)
    public fun writeByte(value: Int): ChannelOutput

    @Throws(IOException::class)
    public fun writeString(value: String): ChannelOutput

    @Throws(IOException::class)
    public fun writeBytes(bytes: ByteString): ChannelOutput

    public fun buffer(): Buffer

    /**
     * Redeclared from Sink so that Java callers see the IOException in its signature.
     */
    @Throws(IOException::class)
    override fun flush()

    public fun getBuffer(): Buffer

    @Throws(IOException::class)
    public fun writeSubstring(value: String, beginIndex: Int, endIndex: Int): ChannelOutput

    @Throws(IOException::class)
    public fun emit(): ChannelOutput

    @Throws(IOException::class)
    public fun writeShort(value: Int): ChannelOutput

    @Throws(IOException::class)
    public fun flushBuffered(): ChannelOutput

    @Throws(IOException::class)
    public fun writeInt(value: Int): ChannelOutput

    @Throws(IOException::class)
    public fun writeDecimal(value: Long): ChannelOutput

    @Throws(IOException::class)
    public fun writeArrayRange(source: ByteArray, offset: Int, byteCount: Int): ChannelOutput
}
