package common

import app.CampaignSettings
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import o.followStatus

/** Promoted follows (the follow-account campaign) are on when the campaign settings allow them. */
fun CampaignSettings.isFollowPromotionEnabled(): Boolean = followStatus == AppSettingsType.ALLOW.name
