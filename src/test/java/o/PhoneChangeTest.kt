package o

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.model.UserInfo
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

// Changing one's phone number (PhoneEditFragment on EditPhoneViewModel): the stored number's country is preselected; a new
// number (or a current one) that is no valid number keeps Save off; a valid one asks the stand-in for a code for it. The code screen it goes on
// to (PhoneConfirmationFragment) stops as it opens at ChangeContactRepository's hidden base URL, like the email's.
@RunWith(RobolectricTestRunner::class)
class PhoneChangeTest {

    private val server = StandInServer.start()

    @After
    fun stop() {
        LoadingDialog.hide()
        server.stop()
    }

    @Test
    fun aValidNewNumberGetsACode() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", phoneNumber = "+639171234567"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PhoneEditFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        val save = view.findViewById<TextView>(R.id.saveTextView)
        assertEquals("+63", view.findViewById<TextView>(R.id.prefixText).text.toString())

        view.findViewById<EditText>(R.id.currentPhoneEditText).setText("9171234567")
        view.findViewById<EditText>(R.id.phoneEditText).setText("91812")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)

        view.findViewById<EditText>(R.id.phoneEditText).setText("9181234567")
        view.findViewById<EditText>(R.id.currentPhoneEditText).setText("91712")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(save.isEnabled)
        view.findViewById<EditText>(R.id.currentPhoneEditText).setText("9171234567")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
        save.performClick()
        repeat(200) { if (server.store.table("otps").isEmpty()) Thread.sleep(25) }
        val otp = server.store.table("otps").single()
        assertEquals("ChangePhoneNumber", otp.get("type").asString)
        assertEquals("+639181234567", otp.get("value").asString)
    }
}
