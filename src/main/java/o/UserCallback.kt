/*
 * Callback for receiving a User once it has been loaded.
 */
package o

import com.belsarel.core_lib.model.User

interface UserCallback {

    fun onUserLoaded(user: User)
}
