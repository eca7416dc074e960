/*
 * Declares a single callback that hands an implementer a User.
 */
package app

import com.belsarel.core_lib.model.User

interface OnUserUpdatedListener {
  fun onUserUpdated(user: User)
}
