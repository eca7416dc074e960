/*
 * Callback for code that must react when an UltraRateUser is updated.
 */
package o

import com.belsarel.ultrarate.model.UltraRateUser

interface UserUpdateListener {
    fun onUserUpdated(user: UltraRateUser)
}
