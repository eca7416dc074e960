package o

import com.google.gson.reflect.TypeToken
import com.belsarel.android.ranking.model.FollowerRank
import com.belsarel.android.ranking.model.GemRank
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingData
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResData
import com.belsarel.android.ranking.repository.network.model.response.TopUltraRatersData

class RankingCache {

    /**
     * Each TypeToken subclass captures its generic type at runtime, which Gson needs to
     * deserialise generic lists and objects.
     */
    class FollowerRankListToken : TypeToken<List<FollowerRank>>()

    /**
     * These six tokens all capture the same GoldenGemRankingData type, so any one of them
     * deserialises the same shape.
     */
    class GoldenGemRankingDataToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataValueToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataExtraToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataTargetToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataCallbackToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataChannelToken : TypeToken<GoldenGemRankingData>()

    class GemRankListToken : TypeToken<List<GemRank>>()

    class MostRatedPostResDataToken : TypeToken<MostRatedPostResData>()

    class TopUltraRatersDataToken : TypeToken<TopUltraRatersData>()
    class TopUltraRatersDataPostToken : TypeToken<TopUltraRatersData>()

}
