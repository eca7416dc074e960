/*
 * Builds a singleton repository whose BaseRepository constructor argument is a string decoded by a
 * block cipher when the object is first initialised. It then creates a Retrofit service and
 * forwards a suspend query through it. decryptString runs before the init block creates
 * apiService. It serialises on CipherState.lock because the cipher's working state lives in shared
 * fields. The decoded string is interned, so equal strings share one instance.
 */
package com.belsarel.mall.repository

import android.text.TextUtils
import com.belsarel.mall.api.PurchasesProductService
import com.belsarel.mall.repository.network.model.res.ProductsBase
import common.BaseRepository
import common.CipherState

object PurchasesProductRepository : BaseRepository(
    decryptString(
        intArrayOf(
            -1386915185, -191413934, 70902158, 1750299720, -250015093, 1457744855,
            -1422056152, 39463812, -1260214906, -2042328595, -784442429, 169978580, 1558347470, -1663687309,
            989381331, 2096075498, -667862917, -692097744
        ),
        33 - TextUtils.indexOf("", '0', 0)
    ).intern()
) {

    private lateinit var apiService: PurchasesProductService

    init {
        // This runs after the BaseRepository constructor, so retrofit, which is not declared in
        // this object, is available. apiService is assigned only here, and getMedicalSupplies
        // depends on that.
        apiService = retrofit.create(PurchasesProductService::class.java)
    }

    suspend fun getMedicalSupplies(map: HashMap<String, Any>): ProductsBase {
        // The call suspends on the service and returns its result; any exception from the call
        // reaches the caller uncaught here.
        return apiService.getMedicalSupplies(map)
    }
}

// Placeholder key for the string cipher
private val stringKey = IntArray(18)

// Decodes an encoded string with a 16-round Feistel cipher over pairs of 32-bit words
private fun decryptString(data: IntArray, length: Int): String {
    // CipherState.index, left and right are shared fields, so the whole decode holds the lock.
    // Without it, concurrent decodes would overwrite each other's position and halves.
    synchronized(CipherState.lock) {
        val block = CharArray(4)
        val out = CharArray(data.size shl 1)
        // The decode works on a copy, so whatever update does to the keys never changes stringKey
        // for the next call.
        val keys = stringKey.clone()
        CipherState.index = 0
        // Each step consumes two words, so data must hold an even count. An odd count reads
        // data[index + 1] past the end.
        while (CipherState.index < data.size) {
            // Each 32-bit word is split into two 16-bit chars. toChar keeps only the low 16 bits,
            // so the sign extension from shr does not matter. For example, 0x00010002 gives 0x0001
            // and 0x0002, and the lines below rebuild left as 0x00010002.
            block[0] = (data[CipherState.index] shr 16).toChar()
            block[1] = data[CipherState.index].toChar()
            block[2] = (data[CipherState.index + 1] shr 16).toChar()
            block[3] = data[CipherState.index + 1].toChar()
            CipherState.left = (block[0].code shl 16) + block[1].code
            CipherState.right = (block[2].code shl 16) + block[3].code
            CipherState.update(keys)
            for (round in 0 until 16) {
                // Each round mixes the round key into left, passes left through feistel into
                // right, then swaps the halves.
                CipherState.left = CipherState.left xor keys[round]
                CipherState.right = CipherState.feistel(CipherState.left) xor CipherState.right
                val swap = CipherState.left
                CipherState.left = CipherState.right
                CipherState.right = swap
            }
            // These lines undo the last round's swap, then apply keys[16] and keys[17] as a final
            // mixing step.
            val swap = CipherState.left
            CipherState.left = CipherState.right
            CipherState.right = swap xor keys[16]
            CipherState.left = CipherState.left xor keys[17]
            // ushr splits the result back into chars. The four chars from each pair of words go to
            // out[index*2] through out[index*2+3]; for example, index 2 fills out[4] to out[7].
            block[0] = (CipherState.left ushr 16).toChar()
            block[1] = CipherState.left.toChar()
            block[2] = (CipherState.right ushr 16).toChar()
            block[3] = CipherState.right.toChar()
            CipherState.update(keys)
            out[CipherState.index shl 1] = block[0]
            out[(CipherState.index shl 1) + 1] = block[1]
            out[(CipherState.index shl 1) + 2] = block[2]
            out[(CipherState.index shl 1) + 3] = block[3]
            CipherState.index += 2
        }
        // out holds twice data.size chars, so the 18 words here decode to 36 chars. length keeps
        // only a prefix and must not exceed that size, or the String constructor throws.
        return String(out, 0, length)
    }
}
