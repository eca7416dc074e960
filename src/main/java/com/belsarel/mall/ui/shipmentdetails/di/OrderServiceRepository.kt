/*
 * Passes BaseRepository a string built by decrypt, a 16-round cipher over pairs of chars keyed by
 * the four fixed chars below. ShipmentDetailsModule later reads this repository's retrofit.
 */
package com.belsarel.mall.ui.shipmentdetails.di

import android.view.KeyEvent

import common.BaseRepository
import common.CipherState

class OrderServiceRepository : BaseRepository(decrypt(CharArray(0), KeyEvent.getDeadChar(0, 0) + 32).intern()) {
    companion object {
        private val keyOne: Char = 'ꊢ'
        private val keyTwo: Char = '䐔'
        private val keyThree: Char = '럳'
        private val keyFour: Char = 'Ἡ'

        // Decodes an obfuscated string; each pair of chars runs through 16 cipher rounds
        private fun decrypt(encoded: CharArray, length: Int): String {
            // CipherState.position is shared, not local, so the lock keeps concurrent decodes from
            // moving each other's index.
            synchronized(CipherState.lock) {
                val decoded = CharArray(encoded.size)
                CipherState.position = 0
                val block = CharArray(2)
                while (CipherState.position < encoded.size) {
                    block[0] = encoded[CipherState.position]
                    // The input must have an even size, or reading the second char of the last
                    // pair runs past the array.
                    block[1] = encoded[CipherState.position + 1]
                    var sum = 58224
                    // Within each round the second char is updated from the first, then the first
                    // from the new second. sum starts at 58224 and drops by 40503 each round, so
                    // round 1 uses 17721.
                    for (round in 0..15) {
                        block[1] =
                            (block[1].toInt() - ((block[0].toInt() + sum xor (block[0].toInt() shl 4) + keyFour.toInt()) xor (block[0].toInt() ushr 5) + keyOne.toInt())).toChar()
                        block[0] =
                            (block[0].toInt() - ((block[1].toInt() + sum xor (block[1].toInt() shl 4) + keyThree.toInt()) xor
                                    (block[1].toInt() ushr 5) + keyTwo.toInt())).toChar()
                        sum -= 40503
                    }
                    decoded[CipherState.position] = block[0]
                    decoded[CipherState.position + 1] = block[1]
                    CipherState.position += 2
                }

                // length must not exceed the decoded size, or the String constructor throws.
                return String(decoded, 0, length)
            }
        }
    }
}
