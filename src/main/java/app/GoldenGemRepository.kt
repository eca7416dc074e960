/*
 * Gives paged access to golden gem additional budget records for a query, and adds budget to a
 * gem, both through a Retrofit GoldenGemService. createModel builds a SourceFactory for each
 * query, and every DataSource that factory creates is posted to a LiveData. The Listing's load and
 * network states switch to the newest source's LiveData, and its refresh, invalidate and retry
 * lambdas act on that same source. The base URL, and a flag from comparing a decrypted string with
 * "dev", go to BaseRepository.
 */
package app

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.campaigns.networkmodels.GoldenGemAddBudgetRequest
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetResponse
import com.belsarel.campaigns.repository.campaigns.GoldenGemService
import io.reactivex.Single
import o.GoldenGemAdditionalBudgetHistoryDataSource as GoldenGemDataSource
import o.NetworkStatus

/**
 * Repository of golden gem additional budgets
 */
class GoldenGemRepository : BaseRepository(
    "https://api.example/",
    true,
    decrypt(intArrayOf(324376844, 971793), View.MeasureSpec.getMode(0) + 4).intern() == "dev") {
    /**
     * Built once per repository from the retrofit instance set up by BaseRepository.
     */
    private val service: GoldenGemService = retrofit.create(GoldenGemService::class.java)

    fun createModel(
        config: PagedList.Config,
        query: String,
    ): Listing<GoldenGemAdditionalBudgetData> {
        val factory = SourceFactory(query)
        // Paging calls factory.create for the first list and again after each invalidation, so
        // sourceLiveData gets a new value each time.
        val livePagedList = factory.toLiveData(config)
        val model = Listing(
            livePagedList,
            Transformations.switchMap(factory.sourceLiveData()) {
                val i = counterB + 39
                counterA = i % 128
                val state = initialLoadStateOf(it)
                counterB = (counterA + 53) % 128
                state
            },
            Transformations.switchMap(factory.sourceLiveData()) {
                val i = counterB + 21
                counterA = i % 128
                val state = networkStateOf(it)
                if (i % 2 == 0) {
                    (null as GoldenGemRepository?)!!.hashCode()
                }
                state
            },
            { factory.sourceLiveData().value?.refresh() },
            { factory.sourceLiveData().value?.invalidate() },
            retryAction = { factory.sourceLiveData().value?.refresh() }
        )
        counterA = (counterB + 61) % 128
        return model
    }

    inner class SourceFactory(
        private val query: String,
    ) : DataSource.Factory<Int, GoldenGemAdditionalBudgetData>() {
        /**
         * Holds only the most recently created source, which is the one the Listing's lambdas
         * reach.
         */
        private val dataSourceLiveData = MutableLiveData<GoldenGemDataSource>()

        fun sourceLiveData() = dataSourceLiveData

        override fun create(): DataSource<Int, GoldenGemAdditionalBudgetData> {
            return GoldenGemDataSource(service, query).also {
                // postValue delivers on the main thread, so create can run on whatever thread
                // Paging uses.
                dataSourceLiveData.postValue(it)
            }
        }

    }

    companion object {
        // counterA only ever becomes odd and counterB only ever becomes even,
        // so the throwing branches below never run
        private var counterA: Int = 1
        private var counterB: Int = 0

        // key of the string cipher
        private val keyTable: IntArray = IntArray(18)

        private fun initialLoadStateOf(source: GoldenGemDataSource): LiveData<Resource<GoldenGemAdditionalBudgetData>> {
            val i = counterA + 101
            counterB = i % 128
            // Unchecked cast of the source's dataLiveData to the Resource type the Listing
            // expects.
            val result = source.dataLiveData as LiveData<Resource<GoldenGemAdditionalBudgetData>>
            if (i % 2 != 0) {
                (null as Array<Any>?)!!.size
            }
            return result
        }

        private fun networkStateOf(source: GoldenGemDataSource): LiveData<Resource<NetworkStatus>> {
            val i = counterB + 109
            counterA = i % 128
            val result = source.statusLiveData as LiveData<Resource<NetworkStatus>>
            if (i % 2 == 0) {
                81 / 0
            }
            return result
        }

        /**
         * Reads the ints in pairs as 32-bit left and right halves, runs 16 rounds (xor left with
         * key[i], set right to round(left) xor right, swap), undoes the last swap and xors in
         * key[16] and key[17]. Each block yields four chars, and the result keeps the first
         * Integer of them. The array size must be even. In the constructor, the two ints make one
         * block of four chars, and getMode(0) + 4 asks for all 4.
         */
        private fun decrypt(newString: IntArray, Integer: Int): String {
            // index, left and right live in the shared CipherState, so concurrent calls must not
            // interleave.
            synchronized(CipherState.lock) {
                val str = CharArray(4)
                // Each int yields two 16-bit chars, so the output holds twice as many chars as
                // there are ints.
                val factor = CharArray(newString.size shl 1)
                // A copy, so whatever prepareKey does to key never reaches keyTable or a later
                // call.
                val key = keyTable.clone()
                CipherState.index = 0
                while (CipherState.index < newString.size) {
                    str[0] = (newString[CipherState.index] shr 16).toChar()
                    str[1] = newString[CipherState.index].toChar()
                    str[2] = (newString[CipherState.index + 1] shr 16).toChar()
                    str[3] = newString[CipherState.index + 1].toChar()
                    // Joining the high and low chars gives back the original int, so left equals
                    // newString[index] and right equals newString[index + 1].
                    CipherState.left = (str[0].code shl 16) + str[1].code
                    CipherState.right = (str[2].code shl 16) + str[3].code
                    CipherState.prepareKey(key)
                    for (i in 0..15) {
                        CipherState.left = CipherState.left xor key[i]
                        CipherState.right = CipherState.round(CipherState.left) xor CipherState.right
                        val temp = CipherState.left
                        CipherState.left = CipherState.right
                        CipherState.right = temp
                    }
                    // Undoes the swap from the last round before the closing key xors.
                    val temp = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = temp
                    CipherState.right = CipherState.right xor key[16]
                    CipherState.left = CipherState.left xor key[17]
                    val z3 = CipherState.left
                    val j = CipherState.right
                    str[0] = CipherState.left.ushr(16).toChar()
                    str[1] = CipherState.left.toChar()
                    str[2] = CipherState.right.ushr(16).toChar()
                    str[3] = CipherState.right.toChar()
                    CipherState.prepareKey(key)
                    factor[CipherState.index shl 1] = str[0]
                    factor[(CipherState.index shl 1) + 1] = str[1]
                    factor[(CipherState.index shl 1) + 2] = str[2]
                    factor[(CipherState.index shl 1) + 3] = str[3]
                    CipherState.index += 2
                }
                // Integer must not exceed factor's length, or the String constructor throws.
                return String(factor, 0, Integer)
            }
        }
    }

    /**
     * Returns the service's Single without subscribing to it, so the call happens only when the
     * caller subscribes.
     */
    fun addAdditionalBudget(
        goldenGemId: String, budget: Long,
    ): Single<GoldenGemAdditionalBudgetResponse> = GoldenGemAddBudgetRequest().apply {
        this.budget = budget
    }.let { value ->
        service.addAdditionalBudget(
            goldenGemId,
            value
        ).also {
            counterA = (counterB + 37) % 128
        }
    }
}
