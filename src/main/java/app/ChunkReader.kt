/*
 * Reads lines from a LineSource under one shared length budget and gathers them into OkHttp
 * Headers until the first empty line.
 */
package app

import java.io.IOException
import okhttp3.Headers

class ChunkReader(private val source: LineSource) {
    private var limit = 256 * 1024L

    @Throws(IOException::class)
    fun nextChunk(): String {
        val chunk = source.readLine(limit)
        // The budget shrinks across all calls, e.g. 262144 becomes 262124 after a 20-character
        // chunk.
        limit -= chunk.length.toLong()
        return chunk
    }

    // Collects lines up to the first empty one
    @Throws(IOException::class)
    fun readAll(): Headers {
        val targetOutput = Headers.Builder()
        while (true) {
            val next = nextChunk()
            if (next.isEmpty()) break
            targetOutput.add(next)
        }
        return targetOutput.build()
    }

    companion object
}
