package o

import com.belsarel.campaigns.networkmodels.User
import kotlin.jvm.internal.Lambda

/**
 * Accepts a null user and hands it to mapUser unchanged.
 */
internal object UserMapper : Lambda<com.belsarel.campaigns.datamodel.User>(1), Function1<User?, com.belsarel.campaigns.datamodel.User> {
    override fun invoke(user: User?): com.belsarel.campaigns.datamodel.User {

        // get the mapper
        val mapper = DataModelMapper

        // map the user data
        return mapper.mapUser(user)
    }

    /** The signed-in account as the profile page takes it (an empty user when signed out). */
    fun toUser(account: com.belsarel.core_lib.model.User?): com.belsarel.core_lib.model.User =
        account ?: com.belsarel.core_lib.model.User()

    /** The user as the profile navigator's screens take it. */
    fun toUserDataModel(user: com.belsarel.core_lib.model.User): com.belsarel.core_lib.model.User = user

    /** A people list as the people screen's view model posts it (an empty list for a missing one). */
    fun toUsers(users: List<com.belsarel.core_lib.model.User>?): List<com.belsarel.core_lib.model.User> = users.orEmpty()
}
