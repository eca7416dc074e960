/*
 * Serves wallet transaction data: a paged transaction history, plus single Retrofit calls for
 * history details and ad credit balance. The paged listing's network state, retry, refresh and
 * clear follow whichever GoldenGemTransactionDataSource its factory created last, published
 * through the factory's LiveData. The companion's decode rebuilds a string from a character table
 * under a shared lock, and its result sets the third constructor argument.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.belsarel.campaigns.networkmodels.transactions.GoldenGemAdCreditBalanceResponse
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistoryParam
import com.belsarel.campaigns.repository.transactions.GoldenGemTransactionsService

import app.GoldenGemTransactionDataSource
import io.reactivex.Single

/**
 * The third argument is true only when decode's result has the same content as "dev".
 */
class GoldenGemTransactionRepository : BaseRepository(
    "https://wallets.example/",
    true,
    decode(intArrayOf(0, 4, 67, 4), null, true).intern() == "dev"
) {

    private var service: GoldenGemTransactionsService = retrofit.create(GoldenGemTransactionsService::class.java)

    /**
     * Each call builds a fresh factory, so separate listings share no data source; when Paging
     * sees a source invalidated, it asks this factory for a new one.
     */
    fun getTransactionHistory(config: PagedList.Config): PagedListing<GoldenGemTransactionHistory> {
        val sourceFactory = SourceFactory()
        val data = sourceFactory.toLiveData(config)

        // switchMap moves networkState to each newly posted source; retry, refresh and clear act
        // on the current value and do nothing while it is still null, before the first create().
        val list = PagedListing<GoldenGemTransactionHistory>(
            pagedList = data,
            networkState = Transformations.switchMap(sourceFactory.sourceLiveData) { source -> source.networkState },
            retry = { sourceFactory.sourceLiveData.value?.retry() },
            refresh = { sourceFactory.sourceLiveData.value?.invalidate() },
            clear = { sourceFactory.sourceLiveData.value?.clear() }
        )

        return list
    }

    fun getTransactionHistoryDetails(referenceId: String, type: String) = service.getTransactionHistoryDetails(referenceId, type)

    fun getAdCreditBalance(): Single<GoldenGemAdCreditBalanceResponse> {
        return service.getAdCreditBalance()
    }

    inner class SourceFactory :
        androidx.paging.DataSource.Factory<GoldenGemTransactionHistoryParam, GoldenGemTransactionHistory>() {
        val sourceLiveData = MutableLiveData<GoldenGemTransactionDataSource>()

        override fun create(): DataSource<GoldenGemTransactionHistoryParam, GoldenGemTransactionHistory> {
            val source = GoldenGemTransactionDataSource(service)
            // postValue delivers on the main thread later, so right after create() the listing can
            // still see the previous source.
            sourceLiveData.postValue(source)
            return source
        }
    }

    companion object {
        private val TAG = GoldenGemTransactionRepository::class.java.simpleName

        private val cipherChars: CharArray = charArrayOf('\u00a7', '\u00b2', '\u00b5', '\u00b3')

        // Rebuilds a string from a slice of the character table: optional bit mixing, rotation, reversal and shift.
        private fun decode(params: IntArray, mask: ByteArray?, reverse: Boolean): String {
            // The lock serializes callers because every loop here uses the shared
            // DecoderState.index as its counter; params holds offset, length, shift and rotation
            // in that order.
            return synchronized(DecoderState.lock) {
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(cipherChars, offset, chars, 0, length)
                if (mask != null) {
                    val mixed = CharArray(length)
                    DecoderState.index = 0
                    var previous = '\u0000'
                    while (DecoderState.index < length) {
                        // Each output char is twice the input code, plus one where the mask byte
                        // is 1, minus the previous output char, which starts at zero.
                        if (mask[DecoderState.index] == 1.toByte()) {
                            mixed[DecoderState.index] =
                                ((chars[DecoderState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[DecoderState.index] =
                                ((chars[DecoderState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[DecoderState.index]
                        DecoderState.index++
                    }
                    chars = mixed
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // Left rotation: with length 4 and rotation 1, "abcd" becomes "bcda".
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = chars[length - DecoderState.index - 1]
                        DecoderState.index++
                    }
                    chars = reversed
                }
                // The shift is subtracted last, after rotation and reversal.
                if (shift > 0) {
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        chars[DecoderState.index] = (chars[DecoderState.index].code - params[2]).toChar()
                        DecoderState.index++
                    }
                }
                String(chars)
            }
        }
    }
}
