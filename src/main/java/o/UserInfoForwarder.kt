/*
 * Opens a user's profile through ProfileSession's listener, read once on first use; with no
 * listener nothing happens.
 */
package o

import android.content.Context
import com.belsarel.commons.model.UserInfo

internal class UserInfoForwarder {
  private val logger: ContextLauncher? by lazy {
    ProfileSession.getInstance()
      .profileListener
  }

  fun bindUser(context: Context, userInfo: UserInfo) {
    logger?.openUserProfile(context, userInfo)
  }
}
