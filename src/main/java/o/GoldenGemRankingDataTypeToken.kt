/*
 * Captures GoldenGemRankingData as a Gson TypeToken for reflective deserialization.
 */
package o

import com.google.gson.reflect.TypeToken
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingData

class GoldenGemRankingDataTypeToken : TypeToken<GoldenGemRankingData>()
