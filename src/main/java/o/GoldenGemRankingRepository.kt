/*
 * Wraps a Retrofit service for golden-gem ranking endpoints so that each call returns a Result
 * instead of throwing. Each public suspend method passes a lambda and a fallback message to
 * safeCall. safeCall sorts the outcome into success, HTTP error or exception. The superclass flag
 * is computed at construction by decodeString, which reads the companion's shared cipherKey and
 * cipherTable.
 */
package o

import android.view.ViewConfiguration
import com.belsarel.android.ranking.api.GoldenGemRankingService
import com.belsarel.android.ranking.repository.network.model.request.GoldenGemRankingVisibilityRequest
import com.belsarel.core_lib.model.Result
import o.ErrorConverter as ErrorParser
import retrofit2.Response

/**
 * The flag is true only when the decoded string's content equals dev, because Kotlin's == compares
 * content, not identity.
 */
class GoldenGemRankingRepository : BaseRepository(
    "",
    isDev = decodeString(
        4 - (ViewConfiguration.getTapTimeout() shr 16),
        ((ViewConfiguration.getTouchSlop() shr 8) + 43).toByte(),
        charArrayOf()
    ).intern() == "dev"
) {

    /**
     * Built once per repository from the inherited retrofit instance, so all five methods share
     * it.
     */
    private val service: GoldenGemRankingService = retrofit.create(GoldenGemRankingService::class.java)

    suspend fun getTopGoldGivers(map: Map<String, Any>) =
        safeCall("Error fetching TopGoldGivers") { service.getTopGoldGivers(map) }

    suspend fun getTopGoldDiggers(map: Map<String, Any>) =
        safeCall("Error fetching GoldDiggers") { service.getTopGoldDiggers(map) }

    suspend fun getTopGoldInfluencers(map: Map<String, Any>) =
        safeCall("Error fetching GoldInfluencers") { service.getTopGoldInfluencers(map) }

    suspend fun getGoldenGemVisibility(visibilityType: String) =
        safeCall("Error fetching getGoldenGemVisibility") { service.getGoldenGemRankingRankVisibility(visibilityType) }

    suspend fun setGoldenGemVisibility(goldenGemRankingVisibilityRequest: GoldenGemRankingVisibilityRequest) =
        safeCall("Error fetching setGoldenGemVisibility") { service.setGoldenGemRankingVisibility(goldenGemRankingVisibilityRequest) }

    /**
     * Runs call and converts its outcome: a successful response yields its body, a failed one a
     * parsed error, and a thrown one a generic error.
     */
    private suspend fun <T> safeCall(
        errorMessage: String,
        call: suspend () -> Response<T>
    ): Result<T> = try {
        println("I'm working in thread ${Thread.currentThread().name}")
        val response = call()
        println("successful Response :: ${response.isSuccessful}")
        if (response.isSuccessful) {
            println("successful Response")
            Result.success(response.body() as T)
        } else {
            // The server's status_message wins. If parsing yields null, the endpoint's own message
            // is used and the error payload is null.
            val errorResponse = ErrorParser.parseError(response,retrofit)
            Result.error(
                errorResponse?.status_message ?: errorMessage,errorResponse
            )
        }
    } catch (e: Throwable) {
        // Any Throwable from the request or from error parsing ends here, so callers get Unknown
        // Error and never see the exception.
        println("Error Response :: ${e.localizedMessage}")
        Result.error("Unknown Error",null)
    }

    companion object {
        private var cipherKey: Char = '\u0002'
        private var cipherTable: CharArray = charArrayOf()

        // Decodes an encoded string constant by character pairs against the lookup table.
        private fun decodeString(length: Int, shift: Byte, chars: CharArray): String {
            val table = cipherTable
            // key is the side of a square table, so a code c sits at row c / key and column c %
            // key.
            val key = cipherKey.code
            var count = length
            val out = CharArray(length)
            // An odd length leaves a final unpaired char, which is only shifted down.
            if (count % 2 != 0) {
                count--
                out[count] = (chars[count].code - shift).toChar()
            }
            if (count > 1) {
                var index = 0
                while (index < count) {
                    val first = chars[index].code
                    val second = chars[index + 1].code
                    if (first == second) {
                        out[index] = (first - shift).toChar()
                        out[index + 1] = (second - shift).toChar()
                    } else {
                        var row1 = first / key
                        var col1 = first % key
                        var row2 = second / key
                        var col2 = second % key
                        // In the same column, both rows move back one with wraparound. For
                        // example, with key 2, row 0 becomes (0 + 1) % 2 = 1.
                        if (col1 == col2) {
                            row1 = (row1 + key - 1) % key
                            row2 = (row2 + key - 1) % key
                            out[index] = table[row1 * key + col1]
                            out[index + 1] = table[row2 * key + col2]
                        } else if (row1 == row2) {
                            col1 = (col1 + key - 1) % key
                            col2 = (col2 + key - 1) % key
                            out[index] = table[row1 * key + col1]
                            out[index + 1] = table[row2 * key + col2]
                        } else {
                            // When row and column both differ, each char takes the other's column
                            // and keeps its own row.
                            out[index] = table[row1 * key + col2]
                            out[index + 1] = table[row2 * key + col1]
                        }
                    }
                    index += 2
                }
            }
            return String(out)
        }
    }
}
