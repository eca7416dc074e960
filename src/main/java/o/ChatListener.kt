/*
 * Callbacks to start a chat with a user from an activity and report readiness or failure.
 */
package o

import android.app.Activity
import com.belsarel.commons.model.UserInfo

interface ChatListener {
    fun onStartChat(activity: Activity, userInfo: UserInfo, flags: Int = 0)
    fun onChatReady(activity: Activity, userInfo: UserInfo)
    fun onChatFailed(activity: Activity, userInfo: UserInfo)
}
