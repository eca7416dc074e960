package o

import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.networkmodels.Post
import kotlin.jvm.internal.Lambda

/**
 * Maps a possibly null post list; null yields an empty list, never null.
 */
internal object PostListMapper : Lambda<List<CampaignPost>>(1), Function1<List<Post>?, List<CampaignPost>> {
    /**
     * The result keeps the input order, with one mapped post for each input post.
     */
    override fun invoke(list: List<Post>?): List<CampaignPost> {
        // checks if a list was given
        return if (list != null) {

            // initialise processed list
            val processedList = ArrayList<CampaignPost>(list.size)

            // iterate over all got posts
            for (post in list) {

                // add each processed post to the list
                processedList.add(DataModelMapper.postMapper().invoke(post))
            }

            // return the processed list
            processedList
        } else {

            // return empty
            emptyList()
        }
    }
}
