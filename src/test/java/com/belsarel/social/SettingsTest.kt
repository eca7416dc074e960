package com.belsarel.social

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belsarel.R
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.data.local.SearchHistoryLocalDataManager
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.str
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.BackgroundService
import o.ConfirmationDialog
import o.ForgotPasswordActivity
import o.HiddenLookupException
import o.NetworkConfig
import o.PreferencesStore
import o.RouteActivity
import o.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings jobs, signed in as maria against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = StandInServer.start()

    @Before
    fun logIn() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"maria","password":"Maria12345"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
        // The menu binds BackgroundService; the system would hand it the service's own binder.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BackgroundService::class.java),
            Robolectric.setupService(BackgroundService::class.java).onBind(null))
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun SettingsActivity.title() = findViewById<TextView>(R.id.settingsTitleTXT).text.toString()

    // The menu shows its entries (changing the password too, for an account without Facebook), About shows the
    // app's version, and logging out asks first, then forgets the session (and the mall's data) and starts the app over from the splash.
    @Test
    fun theMenuOpensAboutAndLogsOutToTheSplash() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        assertEquals(activity.getString(R.string.settings_title), activity.title())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.changePasswordBTN).visibility)

        activity.findViewById<View>(R.id.aboutBTN).performClick()
        idle()
        assertEquals(activity.getString(R.string.settings_about_title), activity.title())
        assertTrue(activity.findViewById<TextView>(R.id.versionTXT).text.endsWith(" )"))
        activity.onBackPressed()
        idle()

        SearchHistoryLocalDataManager.setSearchHistoryData("search", listOf("rice"))
        assertEquals(listOf("rice"), SearchHistoryLocalDataManager.getSearchHistoryData("search"))
        val session = PreferencesStore.readAccessToken()
        activity.findViewById<View>(R.id.logoutBTN).performClick()
        idle()
        val menu = activity.supportFragmentManager.findFragmentById(R.id.settingsContainer)!!
        menu.childFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
            .requireView().findViewById<View>(R.id.positiveTextView).performClick()
        var started: Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(SplashScreenActivity::class.java.name, started?.component?.className)
        assertEquals("LOG_OUT_REQUEST", started?.getStringExtra(RouteActivity.EXTRA_REASON))
        assertEquals("", PreferencesStore.readAccessToken())
        // The server's log-out ended the session: its token is refused from now on.
        assertEquals(null, server.store.tokens.userOf(session))
        // The mall's carts, addresses and search history go too, on the sign-out's background thread.
        idleUntil { SearchHistoryLocalDataManager.getSearchHistoryData("search").isEmpty() }
        assertEquals(emptyList<String>(), SearchHistoryLocalDataManager.getSearchHistoryData("search"))
    }

    // Changing the password: the row opens the request step in the reset's host (made as a restored one: the step stops as it opens,
    // RequestChangePasswordTest), whose checked code brings the password page; a confirmation that differs is refused on the screen;
    // then the stand-in takes the new one.
    @Test
    fun theNewPasswordMustMatchItsConfirmationAndIsThenChanged() {
        val menu = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        menu.findViewById<View>(R.id.changePasswordBTN).performClick()
        val request = shadowOf(menu).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, request.component?.className)
        val host = Robolectric.buildActivity(ForgotPasswordActivity::class.java, request).create(Bundle()).get()
        host.onChangePasswordOtpVerified("email", "maria@belsarel.local", "st-checked")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        assertEquals(activity.getString(R.string.title_change_password), activity.title())
        fun submit(current: String, new: String, confirm: String) {
            activity.findViewById<EditText>(R.id.currentPasswordET).setText(current)
            activity.findViewById<EditText>(R.id.newPasswordET).setText(new)
            activity.findViewById<EditText>(R.id.confirmPasswordET).setText(confirm)
            activity.findViewById<View>(R.id.settingsActionBTN).performClick()
            idle()
        }
        fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString()

        submit("Maria12345", "Maria67890", "Maria6789")
        assertEquals(activity.getString(R.string.error_wrong_password), toast())

        submit("Maria12345", "Maria67890", "Maria67890")
        idleUntil { server.store.userByName("maria")!!.str("password") == "Maria67890" }
        assertEquals("Maria67890", server.store.userByName("maria")!!.str("password"))
        idleUntil { activity.title() == activity.getString(R.string.settings_title) }
        assertEquals(activity.getString(R.string.settings_title), activity.title())
    }

    // Who may comment: the page opens from the menu, a tapped row saves its choice on the stand-in and the page closes.
    @Test
    fun theCommentChoiceIsSavedAndThePageCloses() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.postCommentsBTN).performClick()
        idle()
        assertEquals(activity.getString(R.string.settings_post_comments_label), activity.title())
        activity.findViewById<View>(R.id.ctl_followers).performClick()
        idleUntil { activity.title() == activity.getString(R.string.settings_title) }
        assertEquals("4", server.store.userByName("maria")!!.str("commentStatus"))
        assertEquals(activity.getString(R.string.settings_title), activity.title())
    }

    // Blocked accounts: the page opens from the menu and stops as it asks for the list, at the hidden lookup of its request parameters.
    @Test
    fun theBlockedAccountsPageStopsAtItsHiddenParameterLookup() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        val failure = runCatching {
            activity.findViewById<View>(R.id.blockedBTN).performClick()
            idle()
        }.exceptionOrNull()
        assertEquals(activity.getString(R.string.settings_blocked_accounts_title), activity.title())
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { it is HiddenLookupException })
    }
}
