/*
 * Takes a UserInfo and returns without reading or changing it.
 */
package o

import com.belsarel.commons.model.UserInfo

class UserInfoChecker {
    fun checkUserInfo(userInfo: UserInfo) {
        // No-op.
    }
}
