/*
 * Handles a follower API result. On success it converts the response's inner data to a UserInfo
 * list, logs its size and passes it to onLoaded. On failure it only logs, so onLoaded is not
 * called.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.response.UsersResponse
import com.belsarel.profile.data.repository.model.response.toUserInfoList
import o.ApiResult as Resource

internal class FollowersResponseHandler(private val onLoaded: (data: List<UserInfo>) -> (Unit))
    : (Resource<UsersResponse>) -> (Unit) {

    override fun invoke(resource: Resource<UsersResponse>) {
        if (resource.isSuccess()) {
            val list: List<UserInfo> =
                    resource.data?.data.toUserInfoList()
            Logger.log(FollowerDataSource.TAG, "API success items count: ${list.size}")

            onLoaded.invoke(list)
        } else {
            Logger.log(FollowerDataSource.TAG, "API status failed")
        }
    }
}
