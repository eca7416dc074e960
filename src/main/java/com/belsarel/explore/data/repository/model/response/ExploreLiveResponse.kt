/*
 * Holds one live entry's fields along with its nested media items, an owner list and a single
 * user, all nullable.
 */
package com.belsarel.explore.data.repository.model.response

/**
 * Only id has a non-null default, and the last three properties have no defaults, so callers must
 * pass them, even as null.
 */
data class ExploreLiveResponse(
    var id:String? = "",
    var title:String? = null,
    var content:String? = null,
    var streamType:String? = null,
    var streamKey:String? = null,
    var streamerCount:Int? = null,
    var viewsCount:Int? = null,
    var status:String? = null,
    var isRated:Boolean? = null,
    var mediaContents:List<ExploreLiveMediaResponse>?,
    var owner:List<ExploreUserResponse>?,
    var user:ExploreUserResponse?,
)
