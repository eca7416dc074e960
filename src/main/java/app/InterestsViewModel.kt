/*
 * Holds the interest-picking state for a campaign as LiveData: the full interest list, the user's
 * selection, and debounced search results. Each fetch runs on the main dispatcher because
 * LiveData.value may only be set from the main thread. setCampaign seeds the selection, and the
 * toggle and select methods then publish a fresh copy of the list on each change.
 */
package app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.Interest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterestsViewModel(application: Application) : BaseCampaignViewModel(application) {
    
    val repository = CampaignInterestsRepository()
    
    /**
     * Starting from an empty list means observers and the copy-based updaters never see a null on
     * first read.
     */
    private val _interests = MutableLiveData<List<Interest>>(emptyList())
    val interests: LiveData<List<Interest>> get() = _interests
    
    private val _selectedInterests = MutableLiveData<List<Interest>>(emptyList())
    val selectedInterests: LiveData<List<Interest>> get() = _selectedInterests
    
    /**
     * Keeps only the latest search, so a new call can cancel the pending one.
     */
    private var searchJob: Job? = null
    private val _searchResults = MutableLiveData<List<Interest>>(emptyList())
    val searchResults: LiveData<List<Interest>> get() = _searchResults
    
    fun loadInterests() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = repository.getInterests()

            _interests.value = response.data
        }
    }
    
    fun searchInterests(filter: String) {
        // Cancel any previous search
        searchJob?.cancel()
        
        // A blank filter clears the search results
        if (filter.isBlank()) {
            // The earlier cancel has already stopped any pending search, so a late result cannot
            // overwrite this cleared list.
            _searchResults.value = emptyList()
            return
        }
        
        // Start a new search with debounce
        searchJob = viewModelScope.launch(Dispatchers.Main) {
            // delay can be cancelled. For example, typing "ca" and then "cat" 200 ms later cancels
            // the first job while it is still waiting, so only "cat" is fetched.
            delay(500) // Debounce time of 500ms
            
            val response = repository.getInterests(filter)

            _searchResults.value = response.data
        }
    }
    
    private fun setSelectedInterests(interests: List<Interest>) {
        // Copies the list, so later changes to the caller's list do not reach the published value.
        val selected: MutableList<Interest> = mutableListOf()
        selected.addAll(interests)
        _selectedInterests.value = selected
    }
    
    fun selectInterest(interest: Interest) {
        // Working on a copy leaves the previously published list untouched.
        val currentSelected = _selectedInterests.value?.toMutableList() ?: mutableListOf()
        // Interests are compared with equals. An interest that is already selected is not added
        // again and triggers no update.
        if (!currentSelected.contains(interest)) {
            currentSelected.add(interest)
            _selectedInterests.value = currentSelected
        }
    }
    
    fun toggleInterest(interest: Interest) {
        val currentSelected = _selectedInterests.value?.toMutableList() ?: mutableListOf()
        if (currentSelected.contains(interest)) {
            // remove takes out the first equal element.
            currentSelected.remove(interest)
        } else {
            currentSelected.add(interest)
        }
        _selectedInterests.value = currentSelected
    }
    
    /**
     * This changes the full interest list, not the selection.
     */
    fun addInterest(interest: Interest) {
        val currentInterests = _interests.value?.toMutableList() ?: mutableListOf()
        if (!currentInterests.contains(interest)) {
            currentInterests.add(interest)
            _interests.value = currentInterests
        }
    }
    
    fun clearSearchResults() {
        _searchResults.value = emptyList()
    }
    
    override fun setCampaign(campaign: Campaign) {
        // Replaces the whole selection with the campaign's interests and leaves the full list and
        // the search results as they are.
        setSelectedInterests(campaign.getInterests())
    }
}
