package o

import com.belsarel.campaigns.networkmodels.User
import kotlin.jvm.internal.Lambda

/**
 * Maps a possibly null user list; null yields an empty list, never null.
 */
internal object UserListMapper : Lambda<List<com.belsarel.campaigns.datamodel.User>>(1), Function1<List<User>?, List<com.belsarel.campaigns.datamodel.User>> {
    /**
     * The result keeps the input order, one mapped user per input.
     */
    override fun invoke(list: List<User>?): List<com.belsarel.campaigns.datamodel.User> {
        // get the appropriate mapper
        val provider = DataModelMapper.userMapper()

        // checks if a list was given
        return if (list != null) {

            // initialise processed list
            val processedList = ArrayList<com.belsarel.campaigns.datamodel.User>(list.size)

            // iterate over all got users
            for (user in list) {

                // add each processed user to the list
                processedList.add(provider.invoke(user))
            }

            // return the processed list
            processedList
        } else {

            // return empty
            emptyList()
        }
    }
}
