package o

import com.belsarel.campaigns.networkmodels.Gender
import kotlin.jvm.internal.Lambda

internal object GenderListMapper : Lambda<List<com.belsarel.campaigns.datamodel.Gender>>(1), Function1<List<Gender>?, List<com.belsarel.campaigns.datamodel.Gender>> {
    /**
     * Null is treated as an empty list, so mapGenders always receives a non-null list.
     */
    override fun invoke(list: List<Gender>?): List<com.belsarel.campaigns.datamodel.Gender> {
        // fall back to an empty list when none is given
        val processedList = list ?: emptyList()

        // map and return it
        return DataModelMapper.mapGenders(processedList)
    }
}
