/*
 * Maps group responses to FollowingGroup models, copying id, name and selected unchanged; the
 * JvmName annotation makes Java callers see these functions as GroupResponseKt.
 */
@file:JvmName("GroupResponseKt")

package com.belsarel.profile.data.repository.model.response

import com.belsarel.profile.data.model.FollowingGroup

fun GroupResponse.toFollowingGroup(): FollowingGroup {
	return FollowingGroup(
		id = this.id,
		name = this.name,
		selected = this.selected
	)
}

/**
 * A null list yields an empty ArrayList rather than null.
 */
fun List<GroupResponse>?.toFollowingGroups(): List<FollowingGroup> {
	return this?.map { it.toFollowingGroup() } ?: ArrayList()
}
