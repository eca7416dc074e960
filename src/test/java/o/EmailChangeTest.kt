package o

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Changing one's email starts at the preview of the stored address.
@RunWith(RobolectricTestRunner::class)
class EmailChangeTest {

    @Test
    fun thePreviewShowsTheStoredAddress() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", emailAddress = "maria@example.com"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The screen is internal to the app's module: made by name, as a navigation graph makes it.
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, "o.EmailPreviewFragment")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("maria@example.com", fragment.requireView().findViewById<TextView>(R.id.emailTextView).text.toString())
    }
}
