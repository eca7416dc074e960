/*
 * Holds one tag's data in mutable, nullable fields that default to zero, empty or false.
 */
package com.belsarel.service.repository.explore

data class TagsDataModel(
    var id: Long? = 0L,
    var url: String? = "",
    var name: String? = "",
    var isFollowing: Boolean? = false,
    var postCount: Int? = 0,
)
