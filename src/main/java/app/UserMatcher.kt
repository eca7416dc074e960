/*
 * Predicate matching any non-null user whose id equals the selected one.
 */
package app

import com.belsarel.core_lib.model.User

internal class UserMatcher(private val selected: User) : (User?) -> Boolean {

    override fun invoke(user: User?): Boolean = user != null && selected.id == user.id
}
