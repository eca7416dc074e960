package o

import com.belsarel.core_lib.model.User

/** Helpers for the user lists the account endpoints return. */
object UserListUtil {
    /** Keeps the first entry of each user id, in order; null stays null. */
    fun dedupe(users: List<User>?): List<User>? = users?.distinctBy { it.id }

    /** The cached users as UserListViewModel shows them: the same deduplication. */
    fun transform(users: List<User>): List<User> = users.distinctBy { it.id }
}
