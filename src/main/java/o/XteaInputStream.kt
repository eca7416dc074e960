/*
 * Decrypts an input stream made of 8-byte blocks with a TEA-style cipher, returning plaintext
 * through the usual read, skip and available calls. fillBlock loads and decrypts one block at a
 * time, and it reads one byte ahead so it can tell when the current block is the last one. That
 * last block is then trimmed by the padding length stored in its final byte. In mode 3 each block
 * is also xored with the previous ciphertext block, starting from the given iv. The key words are
 * derived once in the constructor from the first two key ints and keyMode.
 */
package o

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

class XteaInputStream @Throws(IOException::class) constructor(
    inputStream: InputStream,
    keys: IntArray,
    keyMode: Int,
    iv: ByteArray,
    rounds: Int,
    mode: Int
) : FilterInputStream(inputStream) {

    private var lo = 0
    private var mulA = 0
    private var xorB = 0
    private var hi = 0
    /**
     * Int.MAX_VALUE marks that the lookahead byte has not been read yet.
     */
    private var nextByte = Int.MAX_VALUE
    private var block = ByteArray(BLOCK_SIZE)
    private var chainIv = ByteArray(BLOCK_SIZE)
    private var chainBuf = ByteArray(BLOCK_SIZE)
    /**
     * Starting at BLOCK_SIZE makes the first fillBlock call load a block.
     */
    private var blockPos = BLOCK_SIZE
    private var blockLen = BLOCK_SIZE
    private val mode: Int
    private var rounds: Int

    init {
        this.mode = mode
        // The rounds are clamped to the range 5 to 16, so 20 becomes 16 and 3 becomes 5.
        this.rounds = rounds.coerceAtLeast(5).coerceAtMost(16)
        if (mode == 3) {
            System.arraycopy(iv, 0, chainIv, 0, BLOCK_SIZE)
        }
        // Both ints are masked before combining, so a negative keys[1] cannot sign-extend into the
        // high word taken from keys[0].
        setKeys(keys[0].toLong() and 0xFFFFFFFFL shl 32 or (keys[1].toLong() and 0xFFFFFFFFL), keyMode)
    }

    override fun read(): Int {
        fillBlock()
        if (blockPos >= blockLen) {
            return -1
        }
        return block!![blockPos++].toInt() and 0xFF
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val end = off + len
        for (i in off until end) {
            fillBlock()
            if (blockPos >= blockLen) {
                // This returns the number of bytes copied; with off 0 and len 10, stopping at i 4
                // gives 10 - 6 = 4.
                return if (i == off) -1 else len - (end - i)
            }
            b[i] = block!![blockPos++]
        }
        return len
    }

    override fun skip(n: Long): Long {
        var i: Long = 0
        // Skipping reads and decrypts byte by byte, because decryption must still run over every
        // block.
        while (i < n && read() != -1) ++i
        return i
    }

    override fun available(): Int {
        fillBlock()
        // Only the bytes left in the current decrypted block are counted, never bytes further down
        // the stream.
        return blockLen - blockPos
    }

    override fun markSupported(): Boolean {
        return false
    }

    private fun setKeys(key: Long, mode: Int) {
        if (mode == 0) {
            setKeysFromLong(key)
            return
        }
        // A nonzero keyMode mixes itself into the key words by multiplication and xor.
        lo = key.toInt()
        mulA = lo * mode
        xorB = mode xor lo
        hi = (key shr 32).toInt()
    }

    private fun setKeysFromLong(key: Long) {
        lo = key.toInt()
        val shifted = key shr 3
        mulA = (DELTA * shifted shr 32).toInt()
        xorB = (key shr 32).toInt()
        hi = (shifted + DELTA).toInt()
    }

    private fun decryptBlock() {
        // In mode 3 each decrypted block is xored with the previous ciphertext block
        if (mode == 3) {
            // The ciphertext is saved before decryption, because it becomes the chaining value for
            // the next block.
            System.arraycopy(block, 0, chainBuf, 0, block!!.size)
        }
        var z = ((block?.get(0)!!.toInt() shl 24) and 0xff000000.toInt()) +
                ((block!![1].toInt() shl 16) and 0x00ff0000) +
                ((block!![2].toInt() shl 8) and 0x0000ff00) +
                (block!![3].toInt() and 0x000000ff)
        var y = ((block?.get(4)!!.toInt() shl 24) and 0xff000000.toInt()) +
                ((block!![5].toInt() shl 16) and 0x00ff0000) +
                ((block!![6].toInt() shl 8) and 0x0000ff00) +
                (block!![7].toInt() and 0x000000ff)

        // TEA-style rounds, run from the last sum down to the first
        for (i in 0 until rounds) {
            // Each round uses the sum (rounds - i) * DELTA, so the sums count down from rounds *
            // DELTA to DELTA.
            y -= ((rounds - i) * DELTA + z) xor ((z shl 4) + xorB) xor ((z ushr 5) + hi)
            z -= ((y shl 4) + lo) xor (DELTA * (rounds - i) + y) xor ((y ushr 5) + mulA)
        }
        block!![0] = (z shr 24).toByte()
        block!![1] = (z shr 16).toByte()
        block!![2] = (z shr 8).toByte()
        block!![3] = z.toByte()

        block!![4] = (y shr 24).toByte()
        block!![5] = (y shr 16).toByte()
        block!![6] = (y shr 8).toByte()
        block!![7] = y.toByte()

        if (mode == 3) {
            xorWithIv()
            // The saved ciphertext now replaces the iv for the next block.
            System.arraycopy(chainBuf, 0, chainIv, 0, chainBuf.size)
        }
    }

    private fun xorWithIv() {
        for (i in 0 until BLOCK_SIZE) block!![i] = (block!![i].toInt() xor chainIv!![i].toInt()).toByte()
    }

    private fun fillBlock(): Int {
        if (nextByte == Int.MAX_VALUE) nextByte = `in`.read()
        if (blockPos == BLOCK_SIZE) {
            block[0] = nextByte.toByte()
            // End of stream at a block boundary is reported as an error rather than as the end of
            // input.
            if (nextByte < 0) throw IllegalStateException("unexpected block size")
            var pos = 1
            while (pos < BLOCK_SIZE) {
                val r = `in`.read(block, pos, BLOCK_SIZE - pos)
                if (r <= 0) break
                pos += r
            }
            // A block shorter than 8 bytes throws.
            if (pos < BLOCK_SIZE) throw IllegalStateException("unexpected block size")
            decryptBlock()
            blockPos = 0
            // When this lookahead returns end of stream, the block just decrypted is the last one;
            // a final byte of 3 gives blockLen 5.
            nextByte = `in`.read()
            // The last block stores its padding length in its final byte
            blockLen = if (nextByte < 0) BLOCK_SIZE - (block!![BLOCK_SIZE - 1].toInt() and 0xff) else BLOCK_SIZE
        }
        return blockLen
    }

    companion object {
        private const val BLOCK_SIZE = 8
        private val DELTA: Short = ((Math.sqrt(5.0) - 1.0) * Math.pow(2.0, 15.0)).toInt().toShort()
    }
}
