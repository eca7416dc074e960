package o

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belsarel.core_lib.model.User

/*
 * What the blocked accounts page (BlockedAccountsFragment) names around it: its list page base,
 * the screens it reports and the list helpers of its rows (UserAdapter).
 */

/** A settings list page: its set-up hook runs once the view exists. */
abstract class BaseRecyclerFragment : BaseFragment() {

    abstract fun onScreenReady()

    override fun onViewReady() = onScreenReady()
}

/** The settings screens, as the analytics report them. */
enum class SettingsScreen {
    BLOCKED_ACCOUNTS, EDIT_BIRTHDAY, REPORTED_USERS, REPORTED_POSTS
}

object FragmentHelper {
    fun show(fragment: Fragment, screen: SettingsScreen) = AnalyticsTracker.trackScreen(fragment, screen)
}

/** Hands the first item that matches, with its index, to action; nothing when none matches. */
fun <T> List<T>.findIndexed(predicate: (T) -> Boolean, action: (IndexedValue<T>) -> Unit) {
    withIndex().firstOrNull { predicate(it.value) }?.let(action)
}

/** The line under the question: the question becomes the dialog's title, the line its description. */
fun ConfirmationDialog.setSubtitle(subtitle: String) {
    title = message
    message = subtitle
}

fun TextView.showUsername(user: User) {
    text = "@${user.username}"
}
