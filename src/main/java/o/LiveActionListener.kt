/*
 * Declares callbacks that let live-streaming screens hand off opening a profile or starting a chat
 * to an implementation. The three chat overloads accept different caller inputs. The interface
 * extends Serializable, so an implementation can be stored wherever serializable values are
 * required.
 */
package o

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.datamodel.LiveProfile
import com.belsarel.live.datamodel.LiveRankingsUser
import java.io.Serializable

interface LiveActionListener: Serializable {
    fun onOpenProfile(activity: AppCompatActivity, user: LiveRankingsUser, position: Int = 0)
    fun onStartChat(activity: Activity, user: UserInfo, position: Int = 0)
    fun onUserSelected(activity: Activity, user: UserInfo)
    fun onShowProfile(activity: Activity, user: UserInfo)
    fun onStartChat(manager: FragmentManager, profile: LiveProfile)
    fun onStartChat(profile: LiveProfile, session: LiveSession, context: Context, manager: FragmentManager)
}
