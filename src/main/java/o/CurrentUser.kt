/*
 * Returns the signed-in user's info from the app session, or null without a session.
 */
package o

import com.belsarel.commons.model.UserInfo
import shared.AppSession as GateKeeper

internal object CurrentUser : () -> UserInfo? {
    override operator fun invoke() =
        GateKeeper.instance.session()?.userInfo()
}
