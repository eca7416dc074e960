/*
 * CampaignListFragment implements this and passes each new FilterType to its view model.
 */
package o

import com.belsarel.campaigns.datamodel.FilterType

interface FilterChangeListener {
    fun onFilterChanged(filterType: FilterType)
}
