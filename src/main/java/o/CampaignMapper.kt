package o

import com.belsarel.campaigns.networkmodels.Campaign
import kotlin.jvm.internal.Lambda

/**
 * Passes one mapper per nested field; the list mappers here return an empty list for null input,
 * never null.
 */
internal object CampaignMapper : Lambda<com.belsarel.campaigns.datamodel.Campaign>(1), Function1<Campaign, com.belsarel.campaigns.datamodel.Campaign> {
    override fun invoke(campaign: Campaign): com.belsarel.campaigns.datamodel.Campaign {

        // get the mapper
        val mapper = DataModelMapper

        // map the campaign
        return mapper.mapCampaign(
                campaign,
                mapper.userMapper(),

                // mapper for the users
                UserListMapper,

                // mapper for the genders
                GenderListMapper,

                // mapper for the age ranges
                AgeRangeListMapper,

                // mapper for the interests
                InterestListMapper,

                // mapper for the locations
                LocationListMapper,

                // mapper for the posts
                PostListMapper)
    }
}
