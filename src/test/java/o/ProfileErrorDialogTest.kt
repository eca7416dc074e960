package o

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.CommonErrorDialog
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.profile.R
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The profile editors' error dialog (app.CommonErrorDialog, which they name MessageDialog and ErrorDialog): a code asked for a
// new email that gets no answer (the stand-in is down) shows the dialog, with its own title and message as the failure has none.
@RunWith(RobolectricTestRunner::class)
class ProfileErrorDialogTest {

    private val server = StandInServer.start()

    @After
    fun stop() {
        LoadingDialog.hide()
        System.clearProperty(StandInServer.SETTING)
    }

    @Test
    fun aFailedCodeRequestShowsTheErrorDialog() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AddEmailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<EditText>(R.id.newEmailEditText).setText("maria.new@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in goes down; the app still points at its (now closed) loopback port.
        server.stop()
        System.setProperty(StandInServer.SETTING, server.url)
        fragment.requireView().findViewById<TextView>(R.id.saveTextView).performClick()

        fun dialog() = fragment.childFragmentManager.findFragmentByTag(CommonErrorDialog.dialogTag()) as CommonErrorDialog?
        val end = System.currentTimeMillis() + 5_000
        while (dialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val view = dialog()!!.requireView()
        assertEquals(activity.getString(R.string.profile_common_error_title), view.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(activity.getString(R.string.profile_common_error_message), view.findViewById<TextView>(R.id.messageTextView).text.toString())
    }

    @Test
    fun theErrorDialogComesBackWithItsMessageWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        CommonErrorDialog.show(screen.get().supportFragmentManager, "Oops", "Try again")
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = screen.get().supportFragmentManager.findFragmentByTag(CommonErrorDialog.dialogTag()) as CommonErrorDialog
        assertEquals("Try again", dialog.requireView().findViewById<TextView>(R.id.messageTextView).text.toString())
    }
}
