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
}
