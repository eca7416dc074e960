/*
 * Converts a single network Interest into its data model counterpart through
 * DataModelMapper.mapInterest, keeping no state between calls.
 */
package o

import com.belsarel.campaigns.networkmodels.Interest
import kotlin.jvm.internal.Lambda

internal object InterestMapper : Lambda<com.belsarel.campaigns.datamodel.Interest>(1), Function1<Interest, com.belsarel.campaigns.datamodel.Interest> {
    override fun invoke(interest: Interest): com.belsarel.campaigns.datamodel.Interest {
        // convert using the appropriate mapper
        return DataModelMapper.mapInterest(interest)
    }
}
