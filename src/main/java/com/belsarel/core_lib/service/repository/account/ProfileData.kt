package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.CampaignPostData

/**
 * A visited profile as the API returns it; VisitingProfileResponse turns it into a User and its
 * post categories.
 */
data class ProfileData(
    var id: Long? = null,
    var userName: String? = null,
    var fullName: String? = null,
    var profession: String? = null,
    var gender: String? = null,
    var emailAddress: String? = null,
    var phoneNumber: String? = null,
    var birthDate: String? = null,
    var birthdayPreference: String? = null,
    var follower: Long? = null,
    var following: Long? = null,
    var profilePicture: String? = null,
    var coverPhotoUrl: String? = null,
    var isFollowing: Boolean? = false,
    var isMerchant: Boolean? = false,
    var isVerified: Boolean? = false,
    var fbId: String? = null,
    var streetAddress: String? = null,
    var description: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var campaignSummary: CampaignPostData? = null,
    var totalCumulativeLikes: Long? = null,
    var publicBio: String? = null,
    var publicContactNumber: String? = null,
    var publicWebsite: String? = null,
    var postCategories: List<CategoryData>? = null
)
