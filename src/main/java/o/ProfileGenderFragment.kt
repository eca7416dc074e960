/*
 * Lets the user choose male or female for their profile and, on Done, passes the choice to
 * AccountCallbacks.onGenderSelected before closing the activity. selectedGender starts from the
 * current user's stored gender. The two buttons then overwrite it, and the Done action reads it.
 */
package o

import android.view.View
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_profile_gender.*

class ProfileGenderFragment : BaseFragment() {

    // Set in updateGenderSelection during setupViews; reading it earlier would throw
    // UninitializedPropertyAccessException.
    private lateinit var selectedGender: String
    private val accountActivity: AccountActivity by lazy { context as AccountActivity }


    override fun setupViews() {
        accountActivity.setTitle(getString(R.string.settings_gender_title))
        AnalyticsTracker.trackScreen(this, ProfileScreen.EDIT_GENDER)
        accountActivity.setSettingsVisible(false)
        accountActivity.setDoneVisible(true)
        accountActivity.setDoneAction {
            AccountCallbacks.onGenderSelected?.invoke(selectedGender)
            accountActivity.finish()
        }

        setupGenderButtons()
        updateGenderSelection()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.track("Profile", "Edit Profile")
    }

    // Anything other than "female" is shown as male
    private fun updateGenderSelection() {
        // For example, a stored "Female" gives "female". A null gender becomes "" and then "male"
        // through selectMale.
        selectedGender = UserSession.getUser().gender?.toLowerCase() ?: ""
        if (selectedGender == "female") selectFemale() else selectMale()
    }

    private fun setupGenderButtons() {
        maleBTN.setOnSingleClickListener {
            selectMale()
        }
        femaleBTN.setOnSingleClickListener {
            selectFemale()
        }
    }

    // Both select methods keep the field and the two check icons in step, so exactly one icon is
    // visible at a time.
    private fun selectMale() {
        selectedGender = "male"
        maleIV.visibility = View.VISIBLE
        femaleIV.visibility = View.GONE
    }

    private fun selectFemale() {
        selectedGender = "female"
        maleIV.visibility = View.GONE
        femaleIV.visibility = View.VISIBLE
    }

    override fun layoutId() = R.layout.fragment_profile_gender

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
