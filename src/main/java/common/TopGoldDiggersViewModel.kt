/*
 * Holds three LiveData streams for a gold-digger ranking screen, each fed by a repository Flow
 * collected in viewModelScope. loadRanking queries the ranking with a resolved country code and
 * fixed paging, loadGoldDiggers reads the GOLD_DIGGER visibility setting, and updateVisibility
 * sends a new one. Each call launches a new coroutine that writes every emitted Result to its
 * LiveData, so repeated calls can overlap and the last write wins.
 */
package common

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
import kotlinx.coroutines.launch

class TopGoldDiggersViewModel: ViewModel() {

    companion object {
        private val TAG: String = TopGoldDiggersViewModel::class.java.simpleName

        /**
         * Returns the simple class name, which loadRanking uses as its log tag.
         */
        fun TAG() = TAG
    }

    private val repository: TopGoldDiggersRepository =
        TopGoldDiggersRepository.getInstance()

    /**
     * Nothing reassigns these, so every ranking request asks for page 1 with a page size of 100.
     */
    private val pageIndex: Int = 1
    private val pageSize: Int = 100

    private val _ranking = MutableLiveData<Result<GoldenGemRankingResponse>>()
    val ranking: MutableLiveData<Result<GoldenGemRankingResponse>>
        get() = _ranking

    private val _goldDiggers = MutableLiveData<Result<GoldenGemRankingVisibilityResponse>>()
    val goldDiggers: MutableLiveData<Result<GoldenGemRankingVisibilityResponse>>
        get() = _goldDiggers

    private val _visibilityUpdate = MutableLiveData<Result<GoldenGemRankingVisibilityResponse>>()
    val visibilityUpdate: MutableLiveData<Result<GoldenGemRankingVisibilityResponse>>
        get() = _visibilityUpdate

    /**
     * dateRange.value becomes the request's type field, and the DateRange itself is also passed to
     * the repository with the "LOCAL" string.
     */
    fun loadRanking(dateRange: DateRange) {
        // viewModelScope runs on the main dispatcher, which the direct LiveData value assignments
        // in the collectors depend on.
        viewModelScope.launch {
            // Country code comes from the phone number first, then the stored user country code,
            // then "PH". A user without a phone number goes straight to the fallbacks.
            val countryCode: String = UserSession.getCurrentUser().phoneNumber?.let {
                CountryCodeResolver.fromPhoneNumber(
                    LykaBaseApplication.getAppContext(),
                    it
                )
            }
                ?: UserSession.getCurrentUser().countryCode ?: "PH"
            AppLogger.d(TAG(),
                "fetchTopGoldDiggers :: $countryCode")
            // Example: with country code PH, the map holds countryCode=PH, type=dateRange.value,
            // pageIndex=1 and pageSize=100.
            repository.fetchTopGoldDiggers(mutableMapOf<String, Any>().apply {
                this["countryCode"] = countryCode
                this["type"] = dateRange.value
                this["pageIndex"] = pageIndex
                this["pageSize"] = pageSize
            }, dateRange, "LOCAL")
                .collect { collector ->
                    _ranking.value = collector
                }
        }
    }

    fun loadGoldDiggers() {
        viewModelScope.launch {
            // The ranking type is sent as the enum constant's name string, the same value
            // updateVisibility uses.
            repository.fetchVisibility(GoldenGemRanking.RankingType.GOLD_DIGGER.name).collect {
                _goldDiggers.value = it
            }
        }
    }

    fun updateVisibility(isVisible: Boolean) {
        viewModelScope.launch {
            // The request pairs the given flag with the GOLD_DIGGER type, and each Result emitted
            // in reply is posted to visibilityUpdate.
            repository.updateVisibility(
                GoldenGemRankingVisibilityRequest(
                    isVisible,
                    GoldenGemRanking.RankingType.GOLD_DIGGER.name
                )
            ).collect {
                _visibilityUpdate.value = it
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any collection still running, so no LiveData is written once the ViewModel is
        // cleared.
        viewModelScope.cancel()
    }

}
