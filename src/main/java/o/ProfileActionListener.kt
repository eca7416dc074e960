package o

import com.belsarel.commons.model.UserInfo

/** Told when a user row (o.MotionConstrainedPoint) is tapped: the profile, or the row's action. */
interface ProfileActionListener {
    fun onProfileClicked(userInfo: UserInfo)

    fun onActionClicked(userInfo: UserInfo)
}
