package o

import com.belsarel.campaigns.networkmodels.Interest
import kotlin.jvm.internal.Lambda

/**
 * Maps a possibly null interest list; null yields an empty list, never null.
 */
internal object InterestListMapper : Lambda<List<com.belsarel.campaigns.datamodel.Interest>>(1), Function1<List<Interest>?, List<com.belsarel.campaigns.datamodel.Interest>> {
    /**
     * The result keeps the input order, one mapped interest per input, duplicates included.
     */
    override fun invoke(list: List<Interest>?): List<com.belsarel.campaigns.datamodel.Interest> {
        // get the appropriate mapper
        val provider = DataModelMapper.interestMapper()

        // checks if a list was given
        return if (list != null) {

            // initialise processed list
            val processedList = ArrayList<com.belsarel.campaigns.datamodel.Interest>(list.size)

            // iterate over all got interests
            for (interest in list) {

                // add each processed interest to the list
                processedList.add(provider.invoke(interest))
            }

            // return the processed list
            processedList
        } else {

            // return empty
            emptyList()
        }
    }
}
