package common

import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.networkmodels.GoldenGem

/**
 * The match is exact-case against enum names. SPECIFIC and FOLLOWERS are renamed to GROUP and
 * USER, and any other value is uppercased.
 */
fun audienceTypeName(type: String?): String? = when (type) {
    AudienceType.SPECIFIC.name -> GoldenGem.AudienceType.GROUP.name
    AudienceType.FOLLOWERS.name -> GoldenGem.AudienceType.USER.name
    else -> type?.toUpperCase()
}
