package o

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belsarel.R

/**
 * Hosts the settings menu (SettingsFragment) and the pages it opens, under one title bar with a
 * back button and an action button. The pages set the title and the two buttons themselves.
 */
class SettingsActivity : AppCompatActivity() {

    private var backAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<View>(R.id.settingsBackBTN).setOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settingsContainer, SettingsFragment())
                .commit()
            // Opened from the change-password code step (ForgotPasswordActivity): the password page, with what it was checked for.
            if (intent.hasExtra("EXTRA_SIGNED_TOKEN")) openPage("o.ChangePasswordFragment", intent.extras)
        }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TextView>(R.id.settingsTitleTXT)?.text = title
    }

    fun showToolbarAction(visible: Boolean) {
        findViewById<View>(R.id.settingsActionBTN).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarActionVisible(visible: Boolean) = showToolbarAction(visible)

    fun setActionVisible(visible: Boolean) = showToolbarAction(visible)

    fun setMenuVisible(visible: Boolean) = showToolbarAction(visible)

    fun setBackEnabled(enabled: Boolean) {
        findViewById<View>(R.id.settingsBackBTN).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setHomeUpEnabled(enabled: Boolean) = setBackEnabled(enabled)

    /** The title bar's action as the page's submit button. */
    fun showSubmitButton(visible: Boolean) = showToolbarAction(visible)

    fun setOnSubmitClickListener(action: () -> Unit) {
        findViewById<View>(R.id.settingsActionBTN).setOnClickListener { action() }
    }

    /** The password page is done (its pages are popped): the submit button goes. */
    fun onPasswordChanged() = showSubmitButton(false)

    /** The settings host has no bottom navigation bar (the tabs are MainActivity's): nothing to show or hide. */
    fun show_bottom_navigation(visible: Boolean) {}

    /** The page's own work for the next back press (before the page is left). */
    fun onBackActivityPressed(action: () -> Unit) {
        backAction = action
    }

    override fun onBackPressed() {
        backAction?.invoke()
        backAction = null
        super.onBackPressed()
    }

    /** The change-password request step (app.RequestChangePasswordFragment, in ForgotPasswordActivity): its checked code comes back to the password page. */
    fun openChangePassword() = startActivity(Intent(this, ForgotPasswordActivity::class.java).putExtra("EXTRA_CHANGE_PASSWORD", true))

    fun openAddress() = openPage("o.AddressBookFragment")

    fun openBlocked() = openPage("o.BlockedAccountsFragment")

    fun openHidden() = openPage("app.HiddenPostFragment")

    fun openReportedUsers() = openPage("o.ReportedUsersFragment")

    fun openReportedPosts() = openPage("o.ReportedPostsFragment")

    fun openPostComments() = openPage("o.PostCommentsSettingsFragment")

    fun openAbout() = openPage(AboutFragment::class.java.name)

    /**
     * The pages are named, not linked: some are not in the build yet (excluded-sources.txt), and
     * those fail here when opened.
     */
    private fun openPage(className: String, arguments: Bundle? = null) {
        val page: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        page.arguments = arguments
        supportFragmentManager.beginTransaction()
            .replace(R.id.settingsContainer, page)
            .addToBackStack(className)
            .commit()
    }
}
