/*
 * Loads a country-scoped leaderboard of top ultra raters and reads or changes whether the current
 * user is hidden from it. Each public method launches a coroutine in viewModelScope, collects a
 * repository flow and writes every emitted Result, in order, to its own LiveData for the UI to
 * observe. Calls are independent, but repeated calls start parallel collections writing to the
 * same LiveData.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsarel.android.ranking.repository.network.model.request.MyUltraRateVisibilityReq
import com.belsarel.android.ranking.repository.network.model.response.MyUltraRateVisibilityResBase
import com.belsarel.android.ranking.repository.network.model.response.TopUltraRatersBaseResponse
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.core_lib.model.Result
import com.belsarel.lib.base.LykaBaseApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TopUltraRatersViewModel : ViewModel() {

    private val repository = RankingRepository.getInstance()
    /**
     * Page index and size are fixed, so only the first 100 entries are ever requested.
     */
    private val pageIndex = 1
    private val pageSize = 100

    val topRaters = MutableLiveData<Result<TopUltraRatersBaseResponse>>()
    val myUltraRateVisibility = MutableLiveData<Result<MyUltraRateVisibilityResBase>>()
    val visibilityUpdate = MutableLiveData<Result<MyUltraRateVisibilityResBase>>()

    companion object {
        val TAG: String = TopUltraRatersViewModel::class.java.simpleName
    }

    fun fetchTopUltraRaters(dateRange: DateRange) {
        viewModelScope.launch {
            val context = LykaBaseApplication.getAppContext()
            val phoneNumber = UserSession.getUser().phoneNumber
            // Country derived from the phone number, falling back to the profile's country, then "PH"
            val countryCode = phoneNumber?.let { app.Utils.countryCodeFromPhone(context, it) }
                ?: UserSession.getUser().countryCode
                ?: "PH"

            AppLogger.log(TAG, "fetchTopUltraRaters :: $countryCode")

            // "type" carries the DateRange constant's name, e.g. a constant named WEEKLY is sent
            // as "WEEKLY".
            val query = mutableMapOf<String, Any>(
                "countryCode" to countryCode,
                "type" to dateRange.name,
                "pageIndex" to pageIndex,
                "pageSize" to pageSize
            )

            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here and each emission reaches observers.
            repository.fetchTopUltraRaters(query, dateRange, "LOCAL")
                .collect { result ->
                    topRaters.value = result
                }
        }
    }

    /**
     * The request pairs the device model with the user id; isHidden true asks to hide the user's
     * entry, and the outcome goes to visibilityUpdate, not myUltraRateVisibility.
     */
    fun updateMyUltraRateVisibility(isHidden: Boolean) {
        viewModelScope.launch {
            val request = MyUltraRateVisibilityReq(
                UserSession.getDeviceModel(),
                isHidden,
                UserSession.getUserId().toString()
            )
            repository.updateMyUltraRateVisibility(request)
                .collect { result ->
                    visibilityUpdate.value = result
                }
        }
    }

    fun loadMyUltraRateVisibility() {
        viewModelScope.launch {
            repository.fetchMyUltraRateVisibility(UserSession.getUserId().toString())
                .collect { result ->
                    myUltraRateVisibility.value = result
                }
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops any collection still running, so no LiveData is written after
        // clearing.
        viewModelScope.cancel()

    }
}
