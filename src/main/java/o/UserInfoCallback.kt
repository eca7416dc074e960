/*
 * Callback that receives a UserInfo through its one method.
 */
package o

import com.belsarel.commons.model.UserInfo

interface UserInfoCallback {
    fun onUserInfo(userInfo: UserInfo)
}
