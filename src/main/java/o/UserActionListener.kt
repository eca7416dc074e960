package o

import com.belsarel.commons.model.UserInfo

interface UserActionListener {

    fun onFollow(userInfo: UserInfo?)

    fun onUnfollow(userInfo: UserInfo?)
}
