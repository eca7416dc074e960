/*
 * One targetable user, where every field is nullable and has no default, so each argument must be
 * passed, even as null.
 */
package com.belsarel.campaigns.networkmodels

data class CampaignTargetUser(

    var id: Long?,

	var userName: String? ,

	var fullName: String?,

	var profilePictureUrl: String?,

	var fbId: Long? ,

	var isFollowing: Boolean? ,

	var isMerchant: Boolean? ,

	var isVerified: Boolean? ,

	var follower: Long?
)
