/*
 * Declares navigation from a Context to the campaigns, home, login and user profile screens.
 */
package o

import android.content.Context
import com.belsarel.commons.model.UserInfo

interface ContextLauncher {
    fun openCampaigns(context: Context)

    fun openHome(context: Context)

    fun openUserProfile(context: Context, userData: UserInfo)

    fun openLogin(context: Context)
}
