package o

import com.belsarel.profile.data.model.FollowingGroup

/**
 * Notified when a following group is picked.
 */
interface FollowingGroupCallback {

    fun onGroupSelected(group: FollowingGroup)
}
