/*
 * Packs two Ints into a four-word Long seed and advances a multiply-with-carry step over paired
 * arrays. Static fields and a monitor object are shared alongside.
 */
package o

class SeedLock {

    class SeedGenerator {

        companion object {
            @JvmStatic
            fun seed(high: Int, low: Int): LongArray {
                val s = LongArray(4)
                // Both halves are masked, so a negative low does not sign-extend into the top 32
                // bits.
                s[0] = low.toLong() and 0xffffffffL or ((high.toLong() and 0xffffffffL) shl 32)
                for (i in 1..3) {
                    s[i] = initState(s[i - 1], i)
                }
                return s
            }

            private fun initState(s: Long, i: Int): Long {
                return mix(s, 1812433253L, 30, i)
            }

            // One multiply-with-carry step: the remainder goes to s, the quotient to state.
            @JvmStatic
            fun update(s: LongArray, state: LongArray, i: Int) {
                // For i = 0 the remainder is taken from s[0], the carry from s[3] and state[2],
                // and both results are stored in slot 3.
                val next = (s[i % 4] * 2147483085L + state[(i + 2) % 4]) % 2147483647L
                state[(i + 3) % 4] = (s[(i + 3) % 4] * 2147483085L + state[(i + 2) % 4]) / 2147483647L
                s[(i + 3) % 4] = next
            }

            private fun mix(s: Long, mix: Long, rot: Int, i: Int): Long {
                return mix * (s xor (s shr rot)) + (i.toLong())
            }
        }
    }

    companion object {
        @JvmField
        var symbol = '\u0000'
        @JvmField
        var count = 0

        @JvmField
        val lock = Any()
    }
}
