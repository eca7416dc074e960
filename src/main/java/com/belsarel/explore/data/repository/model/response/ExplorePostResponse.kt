/*
 * Models an explore post; media, owner, campaign and count have no defaults, so callers must pass
 * them, even as null.
 */
package com.belsarel.explore.data.repository.model.response

data class ExplorePostResponse(
    var id: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var mediaContents: List<ExplorePostMediaResponse>?,
    var owner: ExploreUserResponse?,
    var campaign: ExploreCampaignResponse?,
    var count: ExplorePostCountResponse?
)
