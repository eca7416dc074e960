package app

/**
 * Source of text lines for ChunkReader; readLine reads at most limit characters.
 */
interface LineSource {
    fun readLine(limit: Long): String
}
