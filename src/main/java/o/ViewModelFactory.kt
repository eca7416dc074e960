/*
 * Supplies the trending-posts view model. create builds it from an API client, a paged repository
 * and a fixed page setup. The client's first argument is a string rebuilt at run time by decode,
 * which uses a key table and shared cipher state that is locked while it runs.
 */
package o

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.belsarel.explore.data.repository.TrendingPostService

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        scratch = (counter + 49) % 128
        // Any other requested class fails with an IllegalArgumentException that names it.
        if (modelClass != TrendingPostViewModel::class.java) {
            throw IllegalArgumentException("Cannot create ViewModel of type " + modelClass.simpleName)
        }
        val viewModel = createViewModel()
        val count = counter + 89
        scratch = count % 128
        if (count % 2 == 0) {
            return viewModel as T
        }
        val crash = 49 / 0
        return viewModel as T
    }

    private fun createViewModel(): TrendingPostViewModel {
        val service = ApiClient(decode(intArrayOf(989520783, 1803148498, -1324662480, -74078711, 1761071578,
            1756672663, 1947096489, 99924347, 2038254626, -347467233, 459552480, -2071541010, -1048298780,
            -171448897, 82324083, -655405404), 31 - TextUtils.getOffsetAfter("", 0)).intern(), false)
            .create(TrendingPostService::class.java)
        // Pages hold 12 items and the first load asks for 12. The next page is fetched when the
        // list is within 12 items of its end. Placeholders are off, so unloaded rows are not
        // counted.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(12).setPageSize(12).setPrefetchDistance(12).build()
        val viewModel = TrendingPostViewModel(TrendingPostRepository(service, config))
        scratch = (counter + 23) % 128
        return viewModel
    }

    companion object {
        private var scratch = 0
        private var counter = 1
        private val keyTable = intArrayOf(1768449221, 324312652, -130025593, -812376996, 623728218, -600405334,
            -1464597736, 2054814228, 344290197, -83599294, -819216963, 727201604, 1402724630, 1948313685, 1812892346,
            1159938979, 1768086036, -1728043892)

        // Decrypts an obfuscated string with a 16-round Feistel cipher keyed by keyTable.
        private fun decode(src: IntArray, length: Int): String {
            // CipherState fields are shared across calls, so one lock keeps two decodes from
            // mixing their halves and index.
            synchronized(CipherState.lock) {
                val block = CharArray(4)
                // Every 2 ints give 4 chars, so 16 ints fill 32 chars.
                val out = CharArray(src.size shl 1)
                // The method works on a copy, so whatever updateKey does to the array stays within
                // this call.
                val key = keyTable.clone()
                CipherState.index = 0
                while (CipherState.index < src.size) {
                    // Each int is cut into its high and low 16-bit chars and rejoined below, so
                    // left equals src[index] and right equals src[index + 1]. src must have an
                    // even size, or the second read runs past the end.
                    block[0] = (src[CipherState.index] shr 16).toChar()
                    block[1] = src[CipherState.index].toChar()
                    block[2] = (src[CipherState.index + 1] shr 16).toChar()
                    block[3] = src[CipherState.index + 1].toChar()
                    CipherState.left = (block[0].code shl 16) + block[1].code
                    CipherState.right = (block[2].code shl 16) + block[3].code
                    CipherState.updateKey(key)
                    // Each round mixes the left half with its round key, folds its feistel result
                    // into the right half and swaps the two halves.
                    for (round in 0 until 16) {
                        CipherState.left = CipherState.left xor key[round]
                        CipherState.right = CipherState.feistel(CipherState.left) xor CipherState.right
                        val swap = CipherState.left
                        CipherState.left = CipherState.right
                        CipherState.right = swap
                    }
                    // This swap cancels the last round's swap before key[16] and key[17] are mixed
                    // in.
                    val swap = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = swap
                    CipherState.right = swap xor key[16]
                    CipherState.left = CipherState.left xor key[17]
                    block[0] = (CipherState.left ushr 16).toChar()
                    block[1] = CipherState.left.toChar()
                    block[2] = (CipherState.right ushr 16).toChar()
                    block[3] = CipherState.right.toChar()
                    CipherState.updateKey(key)
                    // The block at index i lands at out[2i] to out[2i + 3]; for index 2 that is
                    // out[4] to out[7].
                    out[CipherState.index shl 1] = block[0]
                    out[(CipherState.index shl 1) + 1] = block[1]
                    out[(CipherState.index shl 1) + 2] = block[2]
                    out[(CipherState.index shl 1) + 3] = block[3]
                    CipherState.index += 2
                }
                // Only the first length chars are kept, and the rest of the buffer is dropped.
                return String(out, 0, length)
            }
        }
    }
}
