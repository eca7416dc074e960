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

// Editing one's name: the stored name is shown, and saving is offered only for a name that is not blank and differs.
@RunWith(RobolectricTestRunner::class)
class EditNameTest {

    @Test
    fun saveIsOfferedOnlyForANewNonBlankName() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", fullName = "Maria Santos"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EditNameFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val name = fragment.requireView().findViewById<EditText>(R.id.nameEditText)
        val save = fragment.requireView().findViewById<TextView>(R.id.saveTextView)
        assertEquals("Maria Santos", name.text.toString())
        assertFalse(save.isEnabled)

        name.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)

        name.setText("Maria S. Cruz")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
    }
}
