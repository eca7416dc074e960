/*
 * Pairs a moment id with an optional media list and user.
 */
package com.belsarel.explore.data.repository.model.response

data class ExploreMomentResponse (
        var id: Long = 0,
        var mediaContents: List<ExploreMomentMediaResponse>?,
        var user: ExploreUserResponse?
)
