/*
 * Loads the most-rated posts for a date range and republishes every Result the repository emits
 * through LiveData. fetchMostRatedPosts builds the request parameters (country, range, page 1,
 * size 100) inside viewModelScope and collects the returned flow. Each call launches a new,
 * independent collection into the same LiveData.
 */
package app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResBase
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.core_lib.model.Result
import com.belsarel.lib.base.LykaBaseApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class MostRatedPostsViewModel : ViewModel() {

    companion object {
        private const val TAG = "MostRatedPostsViewModel"
    }

    private val dispatcher = o.RankingRepository.getInstance()
    private val mutableResult = MutableLiveData<Result<MostRatedPostResBase>>()
    /**
     * Only the first page of 100 posts is ever requested.
     */
    private val pageIndex = 0x1 // 1
    private val pageSize = 0x64 // 100

    /**
     * This is the same mutable instance as mutableResult, so observers see every value set below.
     */
    val result: MutableLiveData<Result<MostRatedPostResBase>> = mutableResult

    fun fetchMostRatedPosts(dateRange: DateRange) {
        viewModelScope.launch {
            val params = mutableMapOf<String, Any>()

            val ctx = LykaBaseApplication.getAppContext()
            // Country derived from the phone number, then the stored country, then "PH"
            val countryCode = UserSession.getCurrentUser().phoneNumber?.let { Utils.countryCodeFromPhone(ctx, it) }
                ?: UserSession.getCurrentUser().countryCode
                ?: "PH"
            // Falls back to "PH" only when both the phone lookup and the stored country are null;
            // a missing phone number skips the phone lookup.
            params["countryCode"] = countryCode
            // The range's name is sent as the "type" parameter, alongside the same range object
            // passed separately to the repository.
            params["type"] = dateRange.name
            params["pageIndex"] = pageIndex
            params["pageSize"] = pageSize


            val result = dispatcher.fetchMostRatedPosts(params, dateRange, "LOCAL")

            result.collect {
                // viewModelScope runs on the main thread, which allows setting value directly
                // instead of posting it.
                mutableResult.value = it
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops any flow collection still in progress.
        viewModelScope.cancel()
    }


}
