package app

import com.belsarel.campaigns.datamodel.CampaignMediaType
import com.belsarel.campaigns.datamodel.CampaignType

/** A post's media type as the campaign it starts: a video is watched, anything else is rated. */
fun String.toMediaType(): CampaignType =
    if (this == CampaignMediaType.VIDEO.typeName) CampaignType.WATCH_VIDEO else CampaignType.RATE_POST
