/*
 * Opens screens from the stored Context: show() passes ScreenNavigator a fixed code, and
 * show(userInfo) hands the user to a new UserScreenNavigator.
 */
package o

import android.content.Context
import com.belsarel.commons.model.UserInfo

class NavigationHelper {
    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    fun show() {
        ScreenNavigator.open(context, 1200)
    }

    fun show(userInfo: UserInfo) {
        UserScreenNavigator().open(context, userInfo)
    }

    companion object
}
