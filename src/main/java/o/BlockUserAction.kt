/*
 * Blocks the given user through the view model when invoked, converting the user id to a Long
 * first.
 */
package o

import com.belsarel.commons.model.UserInfo

internal class BlockUserAction(
    private val viewModel: StreamHostViewModel,
    private val userInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        viewModel.blockUser(LiveStreamManager.decodeUserId(userInfo.id).toLong())
    }
}
