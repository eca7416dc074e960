/*
 * Runs the birthday settings screen inside AccountActivity, where the user edits the date and
 * picks who may see it. onViewReady sets up the activity's buttons, wires the clicks and fills the
 * screen from option and from the current user's birth date. option, optionLabel and isPublic are
 * changed by the private button, the option dialog callback and updatePublicLabel. The Done action
 * sends these values, with the date text on screen, to BirthdayUpdate.listener. Views are found
 * through a per-fragment cache that is emptied in onDestroyView.
 */
package o

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.BirthdayPreferenceDialog

class BirthdayFragment : BaseFragment() {

    /**
     * Preference key read by updatePublicLabel; "only_me" means private and "month_day" selects
     * the month-and-day label. Any other value, including the empty default, counts as full date.
     */
    var option = ""
    var optionLabel = ""
    /**
     * True only after showPublicSelected runs; showPrivateSelected resets it. Outside code can
     * read it but cannot set it.
     */
    var isPublic = false
        private set

    val views = mutableMapOf<Int, View>()
    /**
     * Resolved on first use; the cast fails if the fragment is not hosted by an AccountActivity.
     */
    private val accountActivity: AccountActivity by lazy {
        context as AccountActivity
    }

    override fun onViewReady() {
        accountActivity.setTitle(
            getString(com.belsarel.R.string.settings_birthday_title)
        )

        FragmentHelper.show(this, SettingsScreen.EDIT_BIRTHDAY)

        accountActivity.setSettingsVisible(false)
        accountActivity.setDoneVisible(true)
        // The date is read from the TextView, so a change made in the date picker is sent. If no
        // listener is set, nothing is sent, but the activity still finishes.
        accountActivity.setDoneAction {
            BirthdayUpdate.listener?.invoke(isPublic, optionLabel, option, (findCachedView(
                com.belsarel.R.id.tv_birthday) as TextView).text.toString())
            accountActivity.finish()
        }

        setupClickListeners()
        // Reads option once. A value assigned after this point changes only the stored fields, not
        // the screen.
        updatePublicLabel()
        showBirthday()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track("Profile", "Edit Profile")
    }

    /**
     * Sets private / public label on the main view.
     */
    private fun updatePublicLabel() {
        // This branch does not write tv_public_preference, so that text keeps whatever it showed
        // before.
        if (option == "only_me") {
            showPrivateSelected()
            optionLabel = "Only me"
        } else {
            showPublicSelected()
            val r = resources

            // Example: option "" matches neither key, so the full-date string is shown and
            // isPublic becomes true.
            val label = when (option) {
                "month_day" -> {
                    r.getString(com.belsarel.R.string.bottomsheet_how_month_and_day_only)
                }
                else -> {
                    r.getString(com.belsarel.R.string.bottomsheet_full_date)
                }
            }

            optionLabel = label
            (findCachedView(
                com.belsarel.R.id.tv_public_preference) as TextView).text = label
        }
    }

    /**
     * Sets birthday on the main view.
     */
    private fun showBirthday() {
        (findCachedView(
            com.belsarel.R.id.tv_birthday) as TextView).text = UserSession.currentUser().birthDate
    }

    /**
     * Initializes click listeners.
     */
    private fun setupClickListeners() {
        (findCachedView(com.belsarel.R.id.ll_public_btn) as LinearLayout).onClick {
            openOptionDialog()
        }

        (findCachedView(com.belsarel.R.id.ll_private_btn) as LinearLayout).onClick {
            // Like the "only_me" branch of updatePublicLabel, this leaves the tv_public_preference
            // text unchanged.
            showPrivateSelected()

            this.option = "only_me"
            this.optionLabel = "Only me"
        }

        (findCachedView(com.belsarel.R.id.tv_birthday) as TextView).onClick {
            openDatePicker()
        }
    }

    /**
     * Display / hide public views.
     */
    private fun showPublicSelected() {
        isPublic = true

        (findCachedView(
            com.belsarel.R.id.publicIV) as ImageView).showView()

        (findCachedView(
            com.belsarel.R.id.iv_private_check) as ImageView).hideView()
    }

    /**
     * Display / hide private views.
     */
    private fun showPrivateSelected() {
        isPublic = false

        (findCachedView(
            com.belsarel.R.id.publicIV) as ImageView).hideView()

        (findCachedView(
            com.belsarel.R.id.iv_private_check) as ImageView).showView()
    }

    /**
     * Displays the option dialog.
     */
    private fun openOptionDialog() {
        // Runs when the dialog reports a choice; it stores both values, shows the label and marks
        // the birthday public.
        val listener = { label: String, option: String ->
            this.option = option
            this.optionLabel = label

            (findCachedView(
                com.belsarel.R.id.tv_public_preference) as TextView).text = label
            showPublicSelected()
        }

        BirthdayPreferenceDialog.newInstance(listener).show(childFragmentManager, BirthdayPreferenceDialog.getTag())
    }

    /**
     * Displays the calendar dialog with the current selected birthday.
     */
    private fun openDatePicker() {
        // The picker opens on the date text currently shown. Its result is written back to that
        // same TextView, where the Done action reads it.
        CalendarDialogFragment.newInstance((findCachedView(
            com.belsarel.R.id.tv_birthday) as TextView).text.toString()) { updated: String ->
            (findCachedView(
                com.belsarel.R.id.tv_birthday) as TextView).text = updated
        }.apply {
            // Assigned before show, so the format is in place when the dialog is shown.
            this.dateFormat = "MMMM dd, yyyy"
            show(this@BirthdayFragment.childFragmentManager, CalendarDialogFragment.TAG)
        }
    }

    override fun layoutId(): Int = com.belsarel.R.layout.fragment_profile_birthday

    /**
     * Returns null while the fragment has no view. Only views that were found are cached, so a
     * missing id is looked up again on each call.
     */
    fun findCachedView(i: Int): View? {
        if (views.containsKey(i)) return views[i]

        val v = view?.findViewById<View?>(i)
        if (v != null) {
            views[i] = v
        }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops references to the destroyed view hierarchy, so a recreated view is looked up fresh
        // instead of reusing stale views.
        clearViewCache()
    }

    fun clearViewCache() {
        views.clear()
    }
}
