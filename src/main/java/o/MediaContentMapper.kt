/*
 * Converts one network MediaContent into a CampaignMediaContent by passing it to
 * DataModelMapper.mapMediaContent, keeping no state between calls.
 */
package o

import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.networkmodels.MediaContent
import kotlin.jvm.internal.Lambda

internal object MediaContentMapper : Lambda<CampaignMediaContent>(1), Function1<MediaContent, CampaignMediaContent> {
    override fun invoke(mediaContent: MediaContent): CampaignMediaContent {

        // convert using the appropriate mapper
        return DataModelMapper.mapMediaContent(mediaContent)
    }
}
