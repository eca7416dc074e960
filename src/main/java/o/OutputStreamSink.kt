/*
 * Adapts an OutputStream to an okio Sink by writing the buffer's segments into the stream one at a
 * time. The timeout is checked before each segment. Flush and close pass straight through to the
 * stream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package o

import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount
import java.io.IOException
import java.io.OutputStream

internal class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: Timeout
) : Sink {

  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {
    // Throws if byteCount is negative or larger than the bytes held in source.
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      // Writes no more than what is left in the head segment. For example, with 10 bytes requested
      // and 4 readable in the head, this pass writes 4 and the loop continues with 6.
      val toCopy = Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy.toLong()
      source.size -= toCopy

      // Release the head segment once it has been fully written
      if (head.pos == head.limit) {
        // Unlinks the emptied segment so the next pass reads the following one, then returns it to
        // the pool for reuse.
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  @Throws(IOException::class) override fun flush() {
    out.flush()
  }

  @Throws(IOException::class) override fun close() {
    out.close()
  }

  override fun timeout(): Timeout = timeout

  override fun toString(): String = "sink($out)"
}
