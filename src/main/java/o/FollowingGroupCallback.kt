package o

import com.belsarel.profile.data.model.FollowingGroup

/**
 * Notified when a following group is picked.
 */
interface FollowingGroupCallback {

    fun onGroupSelected(group: FollowingGroup)

    /** o.FollowingGroupAdapter's name for it (as its GroupSelectionAction). */
    fun select(group: FollowingGroup) = onGroupSelected(group)
}
