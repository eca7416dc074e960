/*
 * Exposes the ranking endpoints as suspend methods that each return a Result instead of throwing.
 * Each public method hands a Retrofit call to callApi, which turns a 2xx reply into success, any
 * other reply into an error built from the parsed error body, and a thrown exception into a
 * generic error. The argument passed to the base client is built by unscramble when the object is
 * constructed.
 */
package o

import android.view.KeyEvent
import com.belsarel.android.ranking.api.RankingServiceV2
import com.belsarel.android.ranking.repository.network.model.request.MyUltraRateVisibilityReq
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResBase
import com.belsarel.android.ranking.repository.network.model.response.MyUltraRateVisibilityResBase
import com.belsarel.android.ranking.repository.network.model.response.TopUltraRatersBaseResponse
import com.belsarel.core_lib.model.Result
import retrofit2.Response

class RankingApiClient constructor() : BaseApiClient
    (unscramble(
        charArrayOf(),
        43 - KeyEvent.getDeadChar(0, 0)
    ).intern()
) {

    // Created from the retrofit instance of BaseApiClient while this object is being constructed,
    // so that instance must already exist once the base constructor finishes.
    private val rankingService: RankingServiceV2 = retrofit.create(RankingServiceV2::class.java)

    companion object {

        // Round constants: keyD and keyB feed the update of the second char, and keyA and keyC
        // feed the update of the first char.
        private val keyB = '\u811b'
        private val keyD = '\ua8c0'
        private val keyC = '\uf966'
        private val keyA = '\u2109'

        // Decodes an obfuscated string with a TEA-style block cipher, two chars per block.
        private fun unscramble(cs: CharArray, i: Int): String {
            // Holds the lock because StringDecoderState.position is a shared cursor that is reset
            // and advanced here, so two decodes running at once would corrupt each other.
            synchronized(StringDecoderState.lock, {
                val key0 = 4

                val key23 = 5

                val key26 = 40503

                val key28 = 16
                val key29 = 0
                val key30 = 1
                val key31 = 2

                val decoded = CharArray(cs.size)
                StringDecoderState.position = key29

                val x = CharArray(key31)
                // Works on two chars at a time and reads cs[position + 1], so the input is
                // expected to have an even length.
                while (StringDecoderState.position < cs.size) {
                    x[key29] = cs[StringDecoderState.position]
                    x[key30] = cs[StringDecoderState.position + key30]

                    var sum = 0xE370

                    // Runs 16 rounds, with sum going down by key26 after each one.
                    for (j in key29..key28 - key30) {

                        // The second char is updated from the first, and then the first from the
                        // new second; toChar keeps each result in 16 bits.
                        x[key30] = (x[key30].code - ((x[key29].toInt() + sum) xor
                                ((x[key29].toInt() shl key0) + keyD.toInt()) xor
                                ((x[key29].toInt() ushr key23) + keyB.toInt()))).toChar()

                        x[key29] = (x[key29].code - ((x[key30].toInt() + sum) xor
                                ((x[key30].toInt() shl key0) + keyA.toInt()) xor
                                ((x[key30].toInt() ushr key23) + keyC.toInt()))).toChar()

                        sum -= key26
                    }

                    decoded[StringDecoderState.position] = x[key29]
                    decoded[StringDecoderState.position + key30] = x[key30]

                    StringDecoderState.position += key31
                }

                // Returns only the first i decoded chars.
                return String(decoded, key29, i)
            })
        }
    }

    suspend fun fetchTopUltraRaters(query: Map<String, Any>): Result<TopUltraRatersBaseResponse> {
        return callApi("Error fetching TopUltraRaters") {
            rankingService.getTopUltraRaters(query)
        }
    }

    suspend fun fetchUltraRateRankVisibility(userId: String): Result<MyUltraRateVisibilityResBase> {
        return callApi("Error fetching UltraRateRankVisibility") {
            rankingService.getMyUltraRateRankVisibility(userId)
        }
    }

    // Goes through the same wrapper as the fetch methods, so its fallback message also says
    // fetching.
    suspend fun setUltraRateRankVisibility(query: MyUltraRateVisibilityReq): Result<MyUltraRateVisibilityResBase> {
        return callApi("Error fetching setMyUltraRateRankVisibility") {
            rankingService.setMyUltraRateRankVisibility(query)
        }
    }

    suspend fun fetchMostRatedPosts(query: Map<String, Any>): Result<MostRatedPostResBase> {
        return callApi("Error fetching MostRatedPosts") {
            rankingService.getMostRatedPosts(query)
        }
    }

    // Runs the request and wraps its body or its parsed error in a Result.
    private suspend fun <T> callApi(
        errorMessage: String,
        block: suspend () -> Response<T>
    ): Result<T> {
        println("I'm working in thread ${Thread.currentThread().name}")
        return try {
            val response = block()
            println("successful Response :: " + response.isSuccessful)
            if (response.isSuccessful) {
                println("successful Response")
                Result.success(response.body() as T)
            } else {
                // The status_message from the parsed error body takes priority over the caller's
                // errorMessage, and the parsed object is attached to the error.
                val error = ApiErrorParser.parseError(response, retrofit)
                Result.Companion.error(error?.status_message ?: errorMessage, error)
            }
        } catch (e: Throwable) {
            println("Error Response :: " + e.localizedMessage)
            Result.Companion.error("Unknown Error", null)
        }
    }
}
