package o

import com.belsarel.commons.model.UserInfo

interface UserActionListener {

    fun onFollow(userInfo: UserInfo?) {}

    fun onUnfollow(userInfo: UserInfo?) {}

    // The user pickers' tabs (o.SelectionSuggestionFragment, o.SelectionFollowingFragment) are this listener in another
    // form: their rows' picks and their lists' paging. The follow calls above have no implementer.
    fun onRetry()

    fun onPageStart()

    fun onRefresh()

    fun onUserSelected(userInfo: UserInfo)

    fun onUserClicked(userInfo: UserInfo)
}
