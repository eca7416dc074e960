package app

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import o.EndlessScrollListener

/*
 * What the followers/following screens (FollowActivity, FollowingFragment) name around them.
 */

object KeyboardUtil {
    fun hideKeyboard(context: Context, view: View) = view.hideKeyboard()
}

object AccountUtil {
    val signedInUserId: Long
        get() = UserSession.getUserId()
}

/** Pages the group filters of the following list as they scroll (to the right). */
abstract class GroupScrollListener(layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager)

val Context.isConnected: Boolean
    get() = isNetworkAvailable()

/** The rows of a users page (the adapter keeps its own list). */
fun List<User>.toUiModels(): List<User> = toList()

/** The filters of a groups page after the first: none of them selected ("All" is, on the first). */
fun List<Group>.toGroupItems(): List<Group> = map { it.copy(selected = false) }
