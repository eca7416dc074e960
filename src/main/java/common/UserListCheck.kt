/*
 * Checks a user's id against UltraRateUserRegistry's ids; a null user looks up a null id.
 */
package common

import com.belsarel.ultrarate.model.UltraRateUser

fun containsUser(user: UltraRateUser?): Boolean {
    return UltraRateUserRegistry.getUserIds().contains(user?.userId)
}
