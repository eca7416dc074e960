/*
 * Builds AES lookup tables once, when the companion is first used, and derives 128-bit key
 * schedules from them. The init block fills the S-box first, because every other table is derived
 * from it; it then fills the inverse S-box, four rotated decryption tables and the round
 * constants. expandKey uses sbox and rcon to produce the encryption schedule. buildDecryptKeys
 * then reverses that schedule and runs its middle round keys through InvMixColumns with te0..te3,
 * for use by BlockDecryptInputStream.
 */
package o

/**
 * Precomputed AES S-boxes, inverse round tables and key schedules.
 */
class AesTables {
    companion object {
        private val sbox = ByteArray(256)

        /**
         * Filled in init so that inverseSbox[sbox[i]] == i.
         */
        val inverseSbox = ByteArray(256)

        /**
         * te0[x] packs 14, 9, 13 and 11 times inverseSbox[x] in GF(2^8), high byte first; te1, te2
         * and te3 hold the same word rotated right by 8, 16 and 24 bits.
         */
        val te0 = IntArray(256)

        val te1 = IntArray(256)

        val te2 = IntArray(256)

        val te3 = IntArray(256)

        /**
         * Round constants kept in the top byte: 0x01, 0x02 up to 0x80, then 0x1B and 0x36.
         */
        val rcon = IntArray(10)

        private fun initRcon(poly: Int) {
            rcon[0] = 1 shl 24
            var r = 1
            for (i in 1..9) {
                r = r shl 1
                // Doubling 0x80 gives 0x100, and xor with 0x11B folds it back to 0x1B.
                if (r >= 256) {
                    r = r xor poly
                }
                rcon[i] = r shl 24
            }
        }

        @Throws(IllegalArgumentException::class)
        fun expandKey(key: ByteArray, rounds: Int): IntArray {
            // Only 16-byte keys are accepted, and rounds can be at most 10, because each group of
            // four words consumes one of the ten rcon entries.
            if (key.size != 16) throw IllegalArgumentException()

            val w = IntArray((rounds + 1) * 4)
            var p = 0
            for (i in 0..3) {
                // Big-endian packing; the top byte needs no mask because shl 24 pushes the
                // sign-extended bits out.
                w[i] = (key[p++].toInt() shl 24) or
                        ((key[p++].toInt() and 0xFF) shl 16) or
                        ((key[p++].toInt() and 0xFF) shl 8) or
                        (key[p++].toInt() and 0xFF)
            }

            var k = 4
            var r = 0
            var i = 0
            while (k < w.size) {
                var t = w[k - 1]
                // At the start of each group of four words, the bytes of t are rotated left by one
                // byte position and substituted through sbox, then xored with the next round
                // constant.
                if (i == 0) {
                    t = ((sbox[t.ushr(16) and 0xFF].toInt() shl 24) or
                            ((sbox[t.ushr(8) and 0xFF].toInt() and 0xFF) shl 16) or
                            ((sbox[t and 0xFF].toInt() and 0xFF) shl 8) or
                            (sbox[t ushr 24].toInt() and 0xFF)) xor
                            rcon[r++]
                    i = 4
                }
                // Each new word is the previous word, transformed or not, xor the word four places
                // back.
                w[k] = t xor w[k - 4]
                k++
                i--
            }

            return w
        }

        @Throws(IllegalArgumentException::class)
        fun buildDecryptKeys(key: ByteArray, rounds: Int): IntArray {
            val w = expandKey(key, rounds)
            return invertKeySchedule(key, w, rounds)
        }

        @Throws(IllegalArgumentException::class)
        private fun invertKeySchedule(
            key: ByteArray,
            w: IntArray,
            rounds: Int
        ): IntArray {
            if (key.size != 16) throw IllegalArgumentException()

            val t = IntArray((rounds + 1) * 4)
            // rp points at the last encryption round key, which becomes the first decryption key.
            val rp = rounds * 4

            t[0] = w[rp]
            t[1] = w[rp + 1]
            t[2] = w[rp + 2]
            t[3] = w[rp + 3]

            // Middle round keys are taken in reverse order and passed through InvMixColumns; te0
            // is indexed by substituted values, so te0[sbox[b]] yields 14 times b itself.
            for (i in 1..<rounds) {
                val p = rp - (i shl 2)
                val w0 = w[p]
                val w1 = w[p + 1]
                val w2 = w[p + 2]
                val w3 = w[p + 3]

                t[i shl 2] = te0[sbox[w0.ushr(24) and 0xFF].toInt() and 0xFF] xor
                        te1[sbox[w0.ushr(16) and 0xFF].toInt() and 0xFF] xor
                        te2[sbox[w0.ushr(8) and 0xFF].toInt() and 0xFF] xor
                        te3[sbox[w0 and 0xFF].toInt() and 0xFF]

                t[(i shl 2) + 1] = te0[sbox[w1.ushr(24) and 0xFF].toInt() and 0xFF] xor
                        te1[sbox[w1.ushr(16) and 0xFF].toInt() and 0xFF] xor
                        te2[sbox[w1.ushr(8) and 0xFF].toInt() and 0xFF] xor
                        te3[sbox[w1 and 0xFF].toInt() and 0xFF]

                t[(i shl 2) + 2] = te0[sbox[w2.ushr(24) and 0xFF].toInt() and 0xFF] xor
                        te1[sbox[w2.ushr(16) and 0xFF].toInt() and 0xFF] xor
                        te2[sbox[w2.ushr(8) and 0xFF].toInt() and 0xFF] xor
                        te3[sbox[w2 and 0xFF].toInt() and 0xFF]

                t[(i shl 2) + 3] = te0[sbox[w3.ushr(24) and 0xFF].toInt() and 0xFF] xor
                        te1[sbox[w3.ushr(16) and 0xFF].toInt() and 0xFF] xor
                        te2[sbox[w3.ushr(8) and 0xFF].toInt() and 0xFF] xor
                        te3[sbox[w3 and 0xFF].toInt() and 0xFF]
            }

            // The original first round key is used unchanged for the final decryption round.
            val r = rounds shl 2
            t[r] = w[0]
            t[r + 1] = w[1]
            t[r + 2] = w[2]
            t[r + 3] = w[3]

            return t
        }

        /**
         * Row k reads byte k of shifts, low byte first, as four 2-bit fields, lowest field first;
         * e.g. byte 0x39 (0b00111001) gives [1, 2, 3, 0].
         */
        fun toShiftTable(shifts: Int): Array<ByteArray> = Array(4) { k ->
            val s = shifts.ushr((k shl 3))
            byteArrayOf(
                (s and 0x3).toByte(),
                ((s shr 2) and 0x3).toByte(),
                ((s shr 4) and 0x3).toByte(),
                ((s shr 6) and 0x3).toByte()
            )
        }

        private fun initSbox() {
            var p = 1
            var q = 1

            // p walks the powers of 3 and visits each nonzero byte once, so the loop ends after
            // 255 steps, when p is back to 1.
            do {
                // Multiplies p by 3, reducing with 0x1B when the top bit was set; the three
                // shift-xor steps and the 0x09 correction below divide q by 3, so q stays the
                // inverse of p.
                p = (p xor (((p shl 1) xor (if ((p and 0x80) != 0) 0x1B else 0)))) and 0xff

                q = (q xor (q shl 1)) and 0xFF
                q = (q xor (q shl 2)) and 0xFF
                q = (q xor (q shl 4)) and 0xFF

                q = q xor (if ((q and 0x80) != 0) 0x09 else 0) and 0xFF

                // Affine step: the inverse is xored with its rotations by 1 to 4 bits and with
                // 0x63.
                sbox[p] = (0x63 xor q xor rotl8(q, 1) xor rotl8(q, 2) xor rotl8(q, 3) xor rotl8(q, 4)).toByte()
            } while ((p and 0xFF) != 1)

            // Zero has no inverse and p never reaches it, so its entry is set directly.
            sbox[0] = 0x63
        }

        /**
         * The result can carry bits above 0xFF; the caller keeps only the low byte through toByte.
         */
        private fun rotl8(b: Int, shift: Int): Int {
            val v = b and 0xFF
            return (v shr (8 - shift)) or (v shl shift)
        }

        init {
            initSbox()

            for (i in 0..255) {
                val s = (sbox[i].toInt()) and 0xFF
                inverseSbox[s] = i.toByte()

                // Doublings of i in GF(2^8), combined below into the factors 14, 9, 13 and 11.
                val s2 = (i shl 1).let { if (it >= 0x100) it xor 0x11B else it }
                val s4 = (s2 shl 1).let { if (it >= 0x100) it xor 0x11B else it }
                val s8 = (s4 shl 1).let { if (it >= 0x100) it xor 0x11B else it }

                // te0 is indexed by s = sbox[i], so te0[s] carries the multiples of
                // inverseSbox[s].
                te0[s] = ((s2 xor (s4 xor s8)) shl 24) or
                        ((s8 xor i) shl 16) or
                        ((s8 xor i xor s4) shl 8) or
                        (s8 xor i xor s2)

                te1[s] = te0[s].ushr(8) or (te0[s] shl 24)
                te2[s] = te0[s].ushr(16) or (te0[s] shl 16)
                te3[s] = (te0[s] shl 8) or (te0[s].ushr(24))
            }

            // Reduction polynomial for the round-constant doublings.
            initRcon(0x11B)
        }
    }
}
