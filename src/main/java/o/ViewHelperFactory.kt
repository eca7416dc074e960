/*
 * Extension functions wrap byte sources and sinks in buffering types, and createHelper returns a
 * discarding sink.
 */
package o

fun ByteSource.buffer(): BufferedByteSource = BufferingByteSource(this)

fun ByteSink.buffer(): BufferedByteSink = BufferingByteSink(this)

fun createHelper(): ByteSink {
    return DiscardingByteSink()
}
