package o

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The public phone number on one's profile: the stored one is shown; a new one may be saved unless longer than 150 characters.
@RunWith(RobolectricTestRunner::class)
class PublicPhoneTest {

    @Test
    fun aNewNumberMayBeSavedUnlessTooLong() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", publicContactNumber = "09170000001"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PublicPhoneFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val phone = fragment.requireView().findViewById<EditText>(R.id.phoneEditText)
        val save = fragment.requireView().findViewById<TextView>(R.id.saveTextView)
        assertEquals("09170000001", phone.text.toString().filter { it.isDigit() })
        assertFalse(save.isEnabled)

        phone.setText("1".repeat(151))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)

        phone.setText("09171234567")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
    }
}
