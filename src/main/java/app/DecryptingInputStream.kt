@file:Suppress("UNUSED_PARAMETER")

package app

import o.HiddenLookupException
import java.io.FilterInputStream
import java.io.InputStream

/**
 * The stream the code reads its hidden assets through (ManifestChecker). Like the helpers in
 * o/HiddenLookups.kt it decrypts nothing: reading throws HiddenLookupException.
 */
class DecryptingInputStream(input: InputStream, key: IntArray, iv: ByteArray, rounds: Int, lastBlock: Boolean, length: Int) :
    FilterInputStream(input) {

    override fun read(): Int = throw HiddenLookupException()

    override fun read(b: ByteArray, off: Int, len: Int): Int = throw HiddenLookupException()
}
