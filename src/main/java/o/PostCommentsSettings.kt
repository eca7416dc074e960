package o

import android.app.Activity
import android.content.Context
import android.view.View
import com.belsarel.R
import com.belsarel.core_lib.model.User

/*
 * What the post-comments page (PostCommentsSettingsFragment) names around it: the comment privacy
 * codes, the saved setting, its title and the loader shown while it is saved.
 */

/** The comment privacy codes, the same five as app.AudiencePermission. */
typealias CommentPrivacy = app.AudiencePermission

/** A settings page, with its title. */
enum class SettingValue(val titleRes: Int) {
    POST_COMMENTS(R.string.settings_post_comments_label)
}

/** The post-comment setting as last saved (CommentSettingsStore). */
class SettingsPreference {
    fun settingValue(): Int? = PreferenceCache().getCommentStatus()
}

/** The page's title in the settings host's title bar. */
fun BaseFragment.setUpToolbar(setting: SettingValue) {
    activity?.setTitle(setting.titleRes)
}

/** The progress dialog while a setting is saved. */
object LoaderHuddle {
    fun ShowLoaderHuddle(context: Context, message: String) = LoaderDialog.show(context, message, false)

    fun HideLoaderHuddle(activity: Activity) = LoaderDialog.dismiss()

    fun DismissLoaderHuddle() = LoaderDialog.dismiss()
}

fun View.safeClick(block: () -> Unit) = doOnClick(block)

/** The signed-in user. */
fun SessionManager.Holder.current_user(): User = UserSession.getUser()
