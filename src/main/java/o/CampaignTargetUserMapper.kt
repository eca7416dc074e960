/*
 * Converts a network campaign target user into the data model User by passing it to
 * DataModelMapper.mapTargetUser, keeping no state of its own.
 */
package o

import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.CampaignTargetUser
import kotlin.jvm.internal.Lambda

internal object CampaignTargetUserMapper : Lambda<User>(1), Function1<CampaignTargetUser, User> {
    override fun invoke(targetUser: CampaignTargetUser): User {

        // get data mapper
        val mapper = DataModelMapper

        // map the CampaignTargetUser
        return mapper.mapTargetUser(targetUser)
    }
}
