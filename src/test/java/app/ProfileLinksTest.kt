package app

import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User
import o.WebViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The links the profile editors open come from the launcher the Application registers: the terms page in the app's web view
// (which loads no page whose certificate fails), and a user's profile screen.
@RunWith(RobolectricTestRunner::class)
class ProfileLinksTest {

    @Test
    fun theEditorsLinksOpenTheTermsPageAndAProfile() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val launcher = ProfileDependencies.getInstance().getContextLauncher()!!

        launcher.openTerms(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val terms = activity.supportFragmentManager.findFragmentByTag(WebViewDialog.tag())
        assertTrue(terms is WebViewDialog)

        // A page whose certificate fails is not loaded, even when the user taps on past the error.
        val web = terms!!.requireView().findViewById<WebView>(com.belsarel.R.id.webView)
        var answer = ""
        web.webViewClient.onReceivedSslError(web, object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }, null)
        terms.requireView().findViewById<View>(com.belsarel.R.id.continueToWebsiteTextView).performClick()
        assertEquals("cancel", answer)

        launcher.launchProfile(activity, UserInfo(id = "7", username = "jonas"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("o.ProfileActivity", started.component?.className)
        assertEquals(7L, started.getParcelableExtra<User>("user")?.id)
    }
}
