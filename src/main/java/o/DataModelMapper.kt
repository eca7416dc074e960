package o

import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.networkmodels.AgeRange
import com.belsarel.campaigns.networkmodels.Campaign
import com.belsarel.campaigns.networkmodels.CampaignTargetUser
import com.belsarel.campaigns.networkmodels.Gender
import com.belsarel.campaigns.networkmodels.Interest
import com.belsarel.campaigns.networkmodels.Location
import com.belsarel.campaigns.networkmodels.MediaContent
import com.belsarel.campaigns.networkmodels.Post
import com.belsarel.campaigns.networkmodels.User
import common.CampaignMapper
import com.belsarel.campaigns.datamodel.AgeRange as AgeRangeModel
import com.belsarel.campaigns.datamodel.Campaign as CampaignModel
import com.belsarel.campaigns.datamodel.Gender as GenderModel
import com.belsarel.campaigns.datamodel.Interest as InterestModel
import com.belsarel.campaigns.datamodel.Location as LocationModel
import com.belsarel.campaigns.datamodel.User as UserModel

/** The network-to-model conversions of common.CampaignMapper under the names the o mappers call. */
object DataModelMapper {
    fun mapCampaign(
        campaign: Campaign,
        mapUser: (User?) -> UserModel,
        mapFollowersList: (List<User>) -> List<UserModel>,
        mapGendersList: (List<Gender>?) -> List<GenderModel>,
        mapAgeRangeList: (List<AgeRange>?) -> List<AgeRangeModel>,
        mapInterestsList: (List<Interest>?) -> List<InterestModel>,
        mapLocation: (Location?) -> List<LocationModel>,
        mapPostsList: (List<Post>) -> List<CampaignPost>
    ): CampaignModel = CampaignMapper.convertCampaign(
        campaign, mapUser, mapFollowersList, mapGendersList, mapAgeRangeList, mapInterestsList, mapLocation, mapPostsList
    )

    fun userMapper(): (User?) -> UserModel = CampaignMapper.userMapper

    fun mapUser(user: User?): UserModel = CampaignMapper.userMapper(user)

    fun interestMapper(): (Interest) -> InterestModel = CampaignMapper.interestMapper

    fun mediaContentMapper(): (MediaContent) -> CampaignMediaContent = CampaignMapper.mediaContentMapper

    fun postMapper(): (Post) -> CampaignPost = CampaignMapper.postMapper

    fun mapInterest(interest: Interest): InterestModel = CampaignMapper.convertInterest(interest)

    fun mapLocations(location: Location?): List<LocationModel> = CampaignMapper.convertLocation(location)

    fun mapGenders(genders: List<Gender>): List<GenderModel> = CampaignMapper.convertGenders(genders)

    fun mapAgeRanges(ageRanges: List<AgeRange>): List<AgeRangeModel> = CampaignMapper.convertAgeRanges(ageRanges)

    fun mapMediaContent(mediaContent: MediaContent): CampaignMediaContent = CampaignMapper.convertMediaContent(mediaContent)

    fun mapPost(post: Post, mapMediaContentList: (List<MediaContent>) -> List<CampaignMediaContent>): CampaignPost =
        CampaignMapper.convertPost(post, mapMediaContentList)

    fun mapTargetUser(targetUser: CampaignTargetUser): UserModel = CampaignMapper.convertTargetUser(targetUser)
}
