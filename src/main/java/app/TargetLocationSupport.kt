package app

import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.networkmodels.OpenMapLocation
import o.CampaignLocationRepository
import o.LocationAdapter
import o.LocationResultAdapter

// The target-location screen (app.TargetLocationFragment) and the pieces it names under other names.

/** The screen's argument: the campaign whose locations are picked. */
typealias TargetLocationFragmentArgs = core.CampaignTargetLocationFragmentArgs

/** The campaign screens' host, whose action button the screen turns into Done. */
typealias CampaignActivity = CampaignCreateActivity

fun CampaignCreateActivity.setActionText(text: String) = setActionButtonText(text)

fun CampaignCreateActivity.setOnActionClick(onClick: () -> Unit) = setOnActionButtonClick(onClick)

/** The screen's state: the suggested locations, the search results and the picked ones. */
typealias TargetLocationViewModel = LocationSearchViewModel

fun LocationSearchViewModel.loadLocations() = loadSuggested()

fun LocationSearchViewModel.availableLocations() = suggestedLocations

fun LocationSearchViewModel.searchResults() = searchLocations

fun LocationSearchViewModel.selectedLocations() = selectedLocations

fun LocationSearchViewModel.selectLocation(location: Location) = addSelected(location)

fun LocationSearchViewModel.deselectLocation(location: Location) = removeSelected(location)

/** The places search (OpenStreetMap's search, as the campaign location repository asks it). */
typealias LocationRepository = CampaignLocationRepository

suspend fun CampaignLocationRepository.searchLocations(query: String): List<OpenMapLocation> = fetchLocations(query)

/** A found place as a campaign location. */
typealias LocationMapper = common.CampaignMapper

fun common.CampaignMapper.mapOSMLocation(input: OpenMapLocation): Location = convertOpenMapLocation(input)

fun LocationAdapter.setItems(items: List<Location>) = submitLocations(items)

fun LocationResultAdapter.setItems(items: List<Location>) {
    locations = items
}

fun com.belsarel.campaigns.datamodel.Campaign.setLocations(list: List<Location>) {
    locations = list
}
