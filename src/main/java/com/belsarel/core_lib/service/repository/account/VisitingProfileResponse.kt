/*
 * Maps a profile response into the app's User and Category models. parseToUserDataModel copies
 * fields from data into a new User, using empty strings, zero or false for missing values and
 * passing nullable ones through. parseProfileCategoryData turns data's postCategories into
 * Category items with formatted names and URLs. Both still work when data is null.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.User
import util.formatName
import util.formatUrl

data class VisitingProfileResponse(
	var message: String? = "",
	var status: Boolean? = false,
	var statusCode: String? = "",
	var hasMorePage: Boolean? = false,
	var data: ProfileData? = null
) {
	fun parseToUserDataModel() : User {
		return User().apply {
			// When data is null each elvis falls back, giving a User with id 0 and empty strings.
			id = data?.id ?: 0
			username = data?.userName ?: ""
			fullName = data?.fullName ?: ""
			profession = data?.profession ?: ""
			gender = data?.gender ?: ""
			emailAddress = data?.emailAddress ?: ""
			phoneNumber = data?.phoneNumber ?: ""
			birthDate = data?.birthDate ?: ""
			birthdayPreference = data?.birthdayPreference ?: ""
			follower = data?.follower
			following = data?.following
			profilePictureUrl = data?.profilePicture ?: ""
			isFollowing = data?.isFollowing ?: false
			isMerchant = data?.isMerchant ?: false
			isVerified = data?.isVerified ?: false
			fbId = data?.fbId
			streetAddress = data?.streetAddress ?: ""
			publicBio = data?.description ?: ""
			latitude = data?.latitude ?: ""
			longitude = data?.longitude
			coverPhotoUrl = data?.coverPhotoUrl
			campaignSummary = data?.campaignSummary
			totalCumulativeLikes = data?.totalCumulativeLikes
			publicBio = data?.publicBio
			publicContactNumber = data?.publicContactNumber
			publicWebsite = data?.publicWebsite
		}
	}

	fun parseProfileCategoryData() : List<Category> {
		val profileCategories: ArrayList<Category> = ArrayList()
		// A null data or category list yields an empty result.
		val categories = data?.postCategories ?: emptyList()
		categories.forEach {
			val categoryItem = Category().apply {
				id = it.id ?: 0
				name = it.name?.formatName() ?: ""
				// code reuses the formatted name, so name and code always match.
				code = it.name?.formatName() ?: ""
				picture2 = it.url?.formatUrl() ?: ""
			}
			profileCategories.add(categoryItem)
		}
		return profileCategories
	}
}
