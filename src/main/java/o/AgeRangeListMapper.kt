package o

import com.belsarel.campaigns.networkmodels.AgeRange
import kotlin.jvm.internal.Lambda

internal object AgeRangeListMapper : Lambda<List<com.belsarel.campaigns.datamodel.AgeRange>>(1), Function1<List<AgeRange>?, List<com.belsarel.campaigns.datamodel.AgeRange>> {
    /**
     * Null is treated as an empty list, so mapAgeRanges always receives a non-null list.
     */
    override fun invoke(list: List<AgeRange>?): List<com.belsarel.campaigns.datamodel.AgeRange> {
        // fall back to an empty list when none is given
        val processedList = list ?: emptyList()

        // map and return it
        return DataModelMapper.mapAgeRanges(processedList)
    }
}
