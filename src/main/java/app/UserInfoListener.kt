/*
 * Callback that receives a UserInfo after it has been updated.
 */
package app

import com.belsarel.commons.model.UserInfo

interface UserInfoListener {
    fun onUserInfoUpdated(userInfo: UserInfo)
}
