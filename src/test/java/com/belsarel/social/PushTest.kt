package com.belsarel.social

import android.content.Intent
import android.os.Looper
import app.NotificationListActivity
import com.belsarel.android.notification.PushNotificationReceiver
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.NetworkConfig
import o.NotificationRepository
import o.PreferenceCache
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push job: a tapped push reaches PushNotificationReceiver, which opens its screen (or the splash when logged out) and marks it read. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = StandInServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    private fun call(path: String, body: String, token: String? = null): String {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    private fun logIn(name: String, password: String): TokenData {
        val token = JsonParser.parseString(call("/useraccounts/login", """{"username":"$name","password":"$password"}"""))
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        return TokenData(token.get("accessToken").asString, token.get("refreshToken").asString)
    }

    private fun push(vararg extras: Pair<String, String>) =
        PushNotificationReceiver().onReceive(app, Intent(app, PushNotificationReceiver::class.java).apply { extras.forEach { putExtra(it.first, it.second) } })

    @Test
    fun aNotificationPushOpensTheListAndIsMarkedReadOrOpensTheSplashWhenLoggedOut() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        call("/api/v3/Users/FollowUser", """{"username":"maria"}""", logIn("jonas", "Jonas12345").accessToken)
        val id = server.store.table("notifications").single().get("id").asString

        push("type" to "INAPP_COUNT")
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        PreferencesStore.saveTokenData(logIn("maria", "Maria12345"))
        PreferenceCache().setLoggedIn(true)
        push("type" to "INAPP_COUNT", "notificationId" to id)
        assertEquals(NotificationListActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val end = System.currentTimeMillis() + 10_000
        while (!server.store.table("notifications").single().get("isRead").asBoolean && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(server.store.table("notifications").single().get("isRead").asBoolean)

        // The main screen subscribes the device to pushes as it opens (AppInitializer): the answer is read as the app's model.
        var subscribed: Boolean? = null
        NotificationRepository.subscribeToNotificationTopic(app, "push-token") { subscribed = it }
        while (subscribed == null && System.currentTimeMillis() < end + 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, subscribed)
    }
}
