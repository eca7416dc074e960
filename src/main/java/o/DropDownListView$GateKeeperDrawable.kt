package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.lib.base.LykaBaseApplication

/**
 * The splash's view of the current session: getActivityToken gives it while a user is logged in,
 * and userInfo the user it belongs to.
 */
class `DropDownListView$GateKeeperDrawable` {

    fun getActivityToken(): `DropDownListView$GateKeeperDrawable`? =
        if (LykaBaseApplication.instance.isLoggedIn()) this else null

    fun userInfo(): UserInfo? = PreferencesStore.readUserInfo()

    companion object {
        @JvmField
        val TargetApi = `DropDownListView$GateKeeperDrawable`()
    }
}
