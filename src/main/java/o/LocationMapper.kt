/*
 * Does the same conversion as LocationListMapper, but only for a non-null Location, which becomes
 * a list of data model locations via DataModelMapper.mapLocations.
 */
package o

import com.belsarel.campaigns.networkmodels.Location
import kotlin.jvm.internal.Lambda

internal object LocationMapper : Lambda<List<com.belsarel.campaigns.datamodel.Location>>(1), Function1<Location, List<com.belsarel.campaigns.datamodel.Location>> {
    override fun invoke(location: Location): List<com.belsarel.campaigns.datamodel.Location> {
        // convert using the appropriate mapper
        return DataModelMapper.mapLocations(location)
    }
}
