package app

import com.belsarel.core_lib.model.User

/** The user lists of a people search's answers (suggested, searched, recently sent); a missing list reads as an empty one. */
object UserLists {
    object Converter {
        fun toList(users: List<User>?): List<User> = users.nullSafety()
    }
}
