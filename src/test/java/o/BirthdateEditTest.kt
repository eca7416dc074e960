package o

import android.os.Looper
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Birthday and who sees it: the stored date and choice are shown; a different choice may be saved.
@RunWith(RobolectricTestRunner::class)
class BirthdateEditTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun changingWhoSeesTheBirthday() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", birthDate = "3/05/1990 12:00:00 AM", birthdayPreference = "month_day"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BirthdateEditFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val view = fragment.requireView()
        val save = view.findViewById<TextView>(R.id.saveTextView)
        assertEquals("March 05, 1990", view.findViewById<TextView>(R.id.birthDateTextView).text.toString())
        assertTrue(view.findViewById<RadioButton>(R.id.publicRadioButton).isChecked)
        assertFalse(save.isEnabled)

        view.findViewById<LinearLayout>(R.id.privateLinearLayout).performClick()
        idle()
        assertTrue(view.findViewById<RadioButton>(R.id.privateRadioButton).isChecked)
        assertTrue(save.isEnabled)

        view.findViewById<ConstraintLayout>(R.id.publicConstraintLayout).performClick()
        idle()
        val dialog = fragment.childFragmentManager.fragments.single()
        dialog.requireView().findViewById<TextView>(R.id.fullTextView).performClick()
        idle()
        assertEquals(activity.getString(R.string.profile_edit_birth_date_preference_public_full),
            view.findViewById<TextView>(R.id.publicPreferenceTextView).text.toString())
        assertTrue(view.findViewById<RadioButton>(R.id.publicRadioButton).isChecked)
        assertTrue(save.isEnabled)
    }

    @Test
    fun theWhoSeesItSheetClosesWhenItsScreenIsRecreated() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", birthDate = "3/05/1990 12:00:00 AM", birthdayPreference = "month_day"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = BirthdateEditFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        fragment.requireView().findViewById<ConstraintLayout>(R.id.publicConstraintLayout).performClick()
        idle()
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("EditBirthDatePublicPreferenceDialog"))

        // Recreated by the system (a rotation), the sheet has lost its listener and closes.
        controller.recreate()
        idle()
        val recreated = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as BirthdateEditFragment
        assertNull(recreated.childFragmentManager.findFragmentByTag("EditBirthDatePublicPreferenceDialog"))
    }
}
