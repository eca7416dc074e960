/*
 * Mutable holder of a group's id, name and selection flag.
 */
package com.belsarel.profile.data.model

data class FollowingGroup(
    var id: Long = 0,
    var name: String? = "",
    var selected: Boolean = false
)
