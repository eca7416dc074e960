/*
 * Holds one page of groups with status fields, a more-pages flag and a count; data may be null,
 * which toFollowingGroups turns into an empty list.
 */
package com.belsarel.profile.data.repository.model.response

data class GroupsResponse (
    var message : String? = null,
    var status : Boolean = false,
    var statusCode : String? = null,
    var hasMorePage : Boolean = false,
    var data : List<GroupResponse>? = ArrayList(),
    var count : Int = 0
)
