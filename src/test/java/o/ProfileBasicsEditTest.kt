package o

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

// Editing one's name, bio and website: the stored values are shown; saving is offered for a new name that is not blank, a bio of at
// most 200 characters, and a new website that is a web address.
@RunWith(RobolectricTestRunner::class)
class ProfileBasicsEditTest {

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

    private fun <F : Fragment> open(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun aBioOverTwoHundredCharactersCannotBeSaved() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", publicBio = "Runner"))
        val fragment = open(EditBioFragment())
        val bio = fragment.requireView().findViewById<EditText>(R.id.bioEditText)
        val save = fragment.requireView().findViewById<TextView>(R.id.saveTextView)
        assertEquals("Runner", bio.text.toString())
        assertFalse(save.isEnabled)

        bio.setText("a".repeat(201))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)

        bio.setText("Runner and baker")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
    }

    @Test
    fun aWebsiteThatIsNoWebAddressCannotBeSaved() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", publicWebsite = "https://maria.com"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The screen is internal to the app's module: made by name, as a navigation graph makes it.
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, "o.WebsiteEditFragment")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val website = fragment.requireView().findViewById<EditText>(R.id.websiteEditText)
        val save = fragment.requireView().findViewById<TextView>(R.id.saveTextView)
        assertEquals("https://maria.com", website.text.toString())
        assertFalse(save.isEnabled)

        website.setText("my shop")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)

        website.setText("maria.com/shop")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
    }

    @Test
    fun theProfileEditorStopsAsItAsksForTheProfile() {
        // The regular editor fetches the profile as it opens: ProfileEditor's base URL is hidden, so it stops there.
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", profession = "Baker"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val error = assertThrows(Throwable::class.java) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, app.EditRegularProfileFragment()).commitNow()
        }
        assertTrue(generateSequence(error) { it.cause }.any { e -> e.stackTrace.any { it.className == "o.ProfileEditor" } })
    }

    // The avatar and gender sheets, recreated by the system (a rotation), have lost their listeners and close.
    @Test
    fun theAvatarAndGenderSheetsCloseWhenTheirScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        profile.EditGenderDialog.show(manager, object : profile.EditGenderDialog.GenderListener {
            override fun onMale() {}
            override fun onFemale() {}
            override fun onOther() {}
        })
        // The avatar sheet is internal to the app's module: made by name, then shown under its own tag.
        (manager.fragmentFactory.instantiate(controller.get().classLoader, "app.EditAvatarDialog") as DialogFragment)
            .show(manager, "EditAvatarDialog")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(manager.findFragmentByTag("EditGenderDialog"))
        assertNotNull(manager.findFragmentByTag("EditAvatarDialog"))

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("EditGenderDialog"))
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("EditAvatarDialog"))
    }
}
