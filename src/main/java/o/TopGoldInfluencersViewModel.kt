/*
 * Loads the gold-influencer ranking and reads or sets the user's visibility in it. Each public
 * method launches a coroutine in viewModelScope, collects a flow from the shared repository and
 * writes each emitted Result into its own LiveData, so observers may see several values per call.
 * The public properties are the same objects as their private backing fields, not read-only views
 * of them.
 */
package o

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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TopGoldInfluencersViewModel : ViewModel() {
    private val repository = app.GoldInfluencerRankingRepository.getInstance()

    companion object {
        val TAG: String = TopGoldInfluencersViewModel::class.java.simpleName
    }

    /**
     * Fixed first page of up to 100 entries; no method changes these, so only that page is ever
     * requested.
     */
    private val pageIndex = 1

    private val pageSize = 100

    private val _topGold: MutableLiveData<Result<GoldenGemRankingResponse>> =
        MutableLiveData()
    val topGold: MutableLiveData<Result<GoldenGemRankingResponse>> = _topGold

    private val _goldInfluencerVisibility: MutableLiveData<Result<GoldenGemRankingVisibilityResponse>> =
        MutableLiveData()
    val goldInfluencerVisibility: MutableLiveData<Result<GoldenGemRankingVisibilityResponse>> =
        _goldInfluencerVisibility

    private val _visibilityUpdate: MutableLiveData<Result<GoldenGemRankingVisibilityResponse>> =
        MutableLiveData()
    val visibilityUpdate: MutableLiveData<Result<GoldenGemRankingVisibilityResponse>> = _visibilityUpdate

    /**
     * Each call starts a separate collection, so overlapping calls can interleave writes to
     * _topGold, with the latest emission winning.
     */
    fun fetchTopGoldInfluencers(dateRange: DateRange) {
        viewModelScope.launch {
            // Country resolved from the phone number, then the profile, then the default; a user
            // without a phone number goes straight to the fallbacks.
            val rawCountry = UserSession.getUser().phoneNumber?.let {
                getCountryCodeFromPhoneNumber(LykaBaseApplication.getAppContext(), it)
            }
                ?: UserSession.getUser().countryCode
                ?: "PH"
            AppLogger.d(TAG, "fetchTopGoldInfluencers :: $rawCountry")
            // Example: a user with no phone number and no profile country gets countryCode "PH",
            // type from dateRange.value, pageIndex 1 and pageSize 100.
            val queriesMap = mutableMapOf<String, Any>()
            queriesMap["countryCode"] = rawCountry
            queriesMap["type"] = dateRange.value
            queriesMap["pageIndex"] = pageIndex
            queriesMap["pageSize"] = pageSize
            repository.getTopGoldInfluencers(
                genderQueryParam = queriesMap,
                period = dateRange,
                selectedCountry = "LOCAL"
            ).collect {
                // Runs on viewModelScope's main dispatcher, so setting value directly rather than
                // through postValue is allowed here.
                _topGold.value = it
            }
        }
    }

    fun updateGoldInfluencerVisibility(visible: Boolean) {
        viewModelScope.launch {
            // The enum constant's name is sent as the ranking type, so renaming the constant
            // changes the request body.
            val goldInfluencerType = GoldenGemRanking.RankingType.GOLD_INFLUENCER.name
            repository.updateVisibility(
                requestBody = GoldenGemRankingVisibilityRequest(
                    isVisible = visible,
                    rankingType = goldInfluencerType
                )
            ).collect {
                _visibilityUpdate.value = it
            }
        }
    }

    fun fetchGoldInfluencerVisibility() {
        viewModelScope.launch {
            // The same enum name is passed here as region, whereas the update call sends it as
            // rankingType.
            repository.fetchVisibility(
                region = GoldenGemRanking.RankingType.GOLD_INFLUENCER.name
            ).collect { result ->
                _goldInfluencerVisibility.value = result
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any fetch or update still collecting, so no result is written after the
        // ViewModel is cleared.
        viewModelScope.cancel()
    }
}
