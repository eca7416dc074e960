/*
 * Turns one possibly null network Location into a list of data model locations, passing even a
 * null value straight on to DataModelMapper.mapLocations.
 */
package o

import com.belsarel.campaigns.networkmodels.Location
import kotlin.jvm.internal.Lambda

internal object LocationListMapper : Lambda<List<com.belsarel.campaigns.datamodel.Location>>(1), Function1<Location?, List<com.belsarel.campaigns.datamodel.Location>> {
    override fun invoke(location: Location?): List<com.belsarel.campaigns.datamodel.Location> {
        // map the locations
        return DataModelMapper.mapLocations(location)
    }
}
