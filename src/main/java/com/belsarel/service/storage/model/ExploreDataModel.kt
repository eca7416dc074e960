package com.belsarel.service.storage.model

/**
 * One explore section as the explore list returns it; the trending screen builds one named "Trending".
 */
data class ExploreDataModel(
    var id: Long? = null,
    var name: String? = null
)
