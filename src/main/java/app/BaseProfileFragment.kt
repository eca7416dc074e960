package app

import androidx.annotation.LayoutRes
import com.belsarel.commons.model.UserInfo

/**
 * The regular and merchant profile editors' base: o.BaseViewModelFragment on the edit view model, handing the user to
 * [bindUserInfo] and a successful save to [onProfileSaved].
 */
abstract class BaseProfileFragment(
    @LayoutRes contentLayoutId: Int,
    cachedOnlyUserInfo: Boolean
) : o.BaseViewModelFragment<o.BaseProfileViewModel>(contentLayoutId, cachedOnlyUserInfo) {

    override fun onUserInfo(userInfo: UserInfo) = bindUserInfo(userInfo)

    override fun onSaved() = onProfileSaved()

    open fun bindUserInfo(userInfo: UserInfo) {}

    open fun onProfileSaved() {}
}
