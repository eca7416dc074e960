package o

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.profile.R
import com.belsarel.profile.data.model.Otp
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Changing one's email starts at the preview of the stored address; the change screen (EditEmailFragment, which the
// preview's Edit opens) asks the stand-in for a code for the new address. The code screen after it stops as it opens.
@RunWith(RobolectricTestRunner::class)
class EmailChangeTest {

    private val server = StandInServer.start()

    // The save leaves the app-wide loading dialog up (the code screen it goes on to is out): close it while this test's
    // window still stands, or the next screen that shows one dismisses a dead window.
    @After
    fun stop() {
        LoadingDialog.hide()
        server.stop()
    }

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

    @Test
    fun aChangeAsksForACodeForTheNewAddress() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EditEmailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val save = view.findViewById<TextView>(R.id.saveTextView)

        view.findViewById<EditText>(R.id.currentEmailEditText).setText("maria@example.com")
        view.findViewById<EditText>(R.id.newEmailEditText).setText("maria.new")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)

        view.findViewById<EditText>(R.id.newEmailEditText).setText("maria.new@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
        save.performClick()
        repeat(200) { if (server.store.table("otps").isEmpty()) Thread.sleep(25) }
        val otp = server.store.table("otps").single()
        assertEquals("ChangeEmailAddress", otp.get("type").asString)
        assertEquals("maria.new@example.com", otp.get("value").asString)
    }

    @Test
    fun theCodeScreenStopsAtItsHiddenBaseUrl() {
        // The code screen (EmailConfirmationFragment) makes its confirming repository as it opens: ChangeContactRepository's
        // base URL is hidden, so it stops there.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EmailConfirmationFragment()
        fragment.arguments = bundleOf("otp" to Otp(remainingSeconds = 60, currentEmail = "maria@example.com", emailBeingVerified = "maria.new@example.com"))
        val error = assertThrows(Throwable::class.java) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
        assertTrue(generateSequence(error) { it.cause }.any { e -> e.stackTrace.any { it.className.startsWith("o.ChangeContactRepository") } })
    }
}
