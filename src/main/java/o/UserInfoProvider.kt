/*
 * Exposes a single read-only UserInfo through whatever class implements it.
 */
package o

import com.belsarel.commons.model.UserInfo

interface UserInfoProvider {

    val userInfo: UserInfo

}
