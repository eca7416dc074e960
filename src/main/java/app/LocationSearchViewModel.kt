/*
 * Holds the state of a location-picking step. Suggested results and typed-search results arrive
 * from LocationRepository as OpenMapLocation lists and are mapped to Location through
 * LocationMapper, while the user's picks live in a separate list. The locations mediator combines
 * the picks with the suggestions. LiveData values are set on the main thread, either directly or
 * from coroutines in viewModelScope.
 */
package app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.networkmodels.OpenMapLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationSearchViewModel(application: Application) : BaseCampaignViewModel(application) {

    private val repository = LocationRepository()

    /**
     * Raw results stay private, and suggestedLocations re-maps them on each change, so observers
     * only see Location objects.
     */
    private val suggestedOpenMapLocations = MutableLiveData<List<OpenMapLocation>>(emptyList())
    val suggestedLocations: LiveData<List<Location>> =
        Transformations.map(suggestedOpenMapLocations) { mapSuggestedOpenMapLocations(it) }

    private val searchOpenMapLocations = MutableLiveData<List<OpenMapLocation>>(emptyList())
    val searchLocations: LiveData<List<Location>> =
        Transformations.map(searchOpenMapLocations) { mapSearchOpenMapLocations(it) }

    private val selectedMutable = MutableLiveData<List<Location>>(emptyList())
    private var searchJob: Job? = null

    private fun mapSuggestedOpenMapLocations(sourceList: List<OpenMapLocation>?): List<Location>? {
        return sourceList?.map { LocationMapper.mapOSMLocation(it) }
    }

    private fun mapSearchOpenMapLocations(sourceList: List<OpenMapLocation>?): List<Location>? {
        return sourceList?.map { LocationMapper.mapOSMLocation(it) }
    }

    val selectedLocations: LiveData<List<Location>>
        get() = selectedMutable

    /** The locations the step lists (the picks once there are any, else the suggested ones), as its layout binding (o.LocationSearchBinding) shows them. */
    val locations: LiveData<List<Location>> = MediatorLiveData<List<Location>>().apply {
        // takeUnless turns an empty pick list into null, so the Elvis falls back to the
        // suggestions. With no picks and suggestions [A, B], the result is [A, B]; after
        // addSelected(C) it is [C]; clearSelected brings back [A, B].
        val update = { value = selectedMutable.value.takeUnless { it.isNullOrEmpty() } ?: suggestedLocations.value }
        addSource(selectedMutable) { update() }
        addSource(suggestedLocations) { update() }
    }

    /** The layout's action, shown while locations are picked: drops the picks. */
    fun onActionClick() = clearSelected()

    fun loadSuggested() {
        viewModelScope.launch {
            suggestedOpenMapLocations.value = repository.searchLocations("taguig")
        }
    }

    fun search(filter: String) {
        // cancel the previous search, if any
        searchJob?.cancel()
        if (filter.isBlank()) {
            searchOpenMapLocations.value = emptyList()
        } else {
            // Each call cancels the pending job, so only the last filter typed within 500 ms
            // reaches the repository. Typing "ta" and then "tag" 200 ms later cancels the first
            // job while it is inside delay. A blank filter clears the results at once without
            // making a request.
            searchJob = viewModelScope.launch(Dispatchers.Main) {
                // debounce: wait for the user to stop typing
                delay(500)
                searchOpenMapLocations.value = repository.searchLocations(filter)
            }
        }
    }

    fun addLocations(locations: List<Location>) {
        val referencedLocations = mutableListOf<Location>().apply {
            addAll(locations)
        }
    }

    fun addSelected(location: Location) {
        // Builds a new list instead of editing the current value, so the list already given to
        // observers stays unchanged. A location that is already present is ignored, which keeps
        // the picks free of duplicates.
        val currentSelected = selectedMutable.value?.toMutableList() ?: mutableListOf()
        if (!currentSelected.contains(location)) {
            currentSelected.add(location)
            selectedMutable.value = currentSelected
        }
    }

    fun clearSelected() {
        selectedMutable.value = emptyList()
    }

    fun removeSelected(location: Location) {
        val currentSelected = selectedMutable.value?.toMutableList() ?: mutableListOf()
        if (currentSelected.contains(location)) {
            currentSelected.remove(location)
            selectedMutable.value = currentSelected
        }
    }

    fun clearSearch() {
        searchOpenMapLocations.value = emptyList()
    }

    override fun addCampaignLocations(campaign: Campaign) {
        addLocations(campaign.locations)
    }
}
