package o

import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.networkmodels.MediaContent
import kotlin.jvm.internal.Lambda

/**
 * Maps a possibly null list of media contents; a null list yields an empty list, never null.
 */
internal object MediaContentListMapper : Lambda<List<CampaignMediaContent>>(1), Function1<List<MediaContent>?, List<CampaignMediaContent>> {
    /**
     * The output keeps the input order and size, one mapped item per input item.
     */
    override fun invoke(list: List<MediaContent>?): List<CampaignMediaContent> {
        // get the appropriate mapper
        val mapper = DataModelMapper.mediaContentMapper()

        // checks if a list was given
        return if (list != null) {

            // initialise processed list
            val processedList = ArrayList<CampaignMediaContent>(list.size)

            // iterate over all got media contents
            for (mediaContentData in list) {

                // add each processed media content to the list
                processedList.add(mapper.invoke(mediaContentData))
            }

            // return the processed list
            processedList
        } else {

            // return empty
            emptyList()
        }
    }
}
