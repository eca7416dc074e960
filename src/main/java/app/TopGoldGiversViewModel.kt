package app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsarel.android.ranking.repository.network.model.request.GoldenGemRankingVisibilityRequest
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingResponse
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingVisibilityResponse
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.GoldenGemRanking
import com.belsarel.core_lib.model.Result
import com.belsarel.lib.base.LykaBaseApplication
import kotlinx.coroutines.launch
import o.GoldGiverRankingRepository
import o.UserSession
import o.getCountryCodeFromPhoneNumber

/**
 * The local top gold givers page's view model (app.TopGoldGiversLocalFragment), as the diggers' and influencers'
 * view models do it: the board of the user's country for a period, and the user's own visibility on it.
 */
class TopGoldGiversViewModel : ViewModel() {

    private val repository = GoldGiverRankingRepository.getInstance()

    val rankings = MutableLiveData<Result<GoldenGemRankingResponse>>()

    val visibility = MutableLiveData<Result<GoldenGemRankingVisibilityResponse>>()

    val visibilityUpdate = MutableLiveData<Result<GoldenGemRankingVisibilityResponse>>()

    fun loadRanking(dateRange: DateRange) {
        viewModelScope.launch {
            val user = UserSession.getUser()
            val countryCode = getCountryCodeFromPhoneNumber(LykaBaseApplication.getAppContext(), user.phoneNumber.orEmpty())
                ?: user.countryCode ?: "PH"
            val params = mapOf<String, Any>("countryCode" to countryCode, "type" to dateRange.value, "pageIndex" to 1, "pageSize" to 100)
            repository.fetchTopGoldGivers(params, dateRange, "LOCAL").collect { rankings.value = it }
        }
    }

    fun fetchVisibility() {
        viewModelScope.launch {
            repository.fetchVisibility(GoldenGemRanking.RankingType.GOLD_GIVER.name).collect { visibility.value = it }
        }
    }

    fun setRankVisible(visible: Boolean) {
        viewModelScope.launch {
            repository.updateVisibility(GoldenGemRankingVisibilityRequest(visible, GoldenGemRanking.RankingType.GOLD_GIVER.name))
                .collect { visibilityUpdate.value = it }
        }
    }
}
