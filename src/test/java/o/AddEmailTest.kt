package o

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.profile.R
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Adding an email (AddEmailFragment on EditEmailViewModel): an incomplete address keeps Save off; a proper one asks the
// stand-in for a code for it. The code screen it goes on to (o.EmailConfirmationFragment) stops as it opens (EmailChangeTest).
@RunWith(RobolectricTestRunner::class)
class AddEmailTest {

    private val server = StandInServer.start()

    // The save leaves the app-wide loading dialog up (the code screen it goes on to is out): close it while this test's
    // window still stands, or the next screen that shows one dismisses a dead window.
    @After
    fun stop() {
        LoadingDialog.hide()
        server.stop()
    }

    @Test
    fun aProperAddressGetsACode() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AddEmailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val email = view.findViewById<EditText>(R.id.newEmailEditText)
        val save = view.findViewById<TextView>(R.id.saveTextView)

        email.setText("maria.new@")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)

        email.setText("maria.new@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
        save.performClick()
        repeat(200) { if (server.store.table("otps").isEmpty()) Thread.sleep(25) }
        assertEquals("maria.new@example.com", server.store.table("otps").single().get("value").asString)
    }
}
