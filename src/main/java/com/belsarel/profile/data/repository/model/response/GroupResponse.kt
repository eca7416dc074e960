/*
 * Holds one group's id, name and selected flag, with non-null defaults.
 */
package com.belsarel.profile.data.repository.model.response

data class GroupResponse (
	var id : Long = 0L,
    var name : String? = "",
    var selected : Boolean = false
)
