package com.belsarel.social

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.NotificationListActivity
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.ActionSheet
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification list job: jonas follows maria, maria's list shows it, and the row's menu deletes it at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest {
    private val server = StandInServer.start()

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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aNewFollowerIsListedAndDeletedFromTheRowMenu() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        call("/api/v3/Users/FollowUser", """{"username":"maria"}""", logIn("jonas", "Jonas12345").accessToken)
        PreferencesStore.saveTokenData(logIn("maria", "Maria12345"))

        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        idleUntil { list.childCount == 1 }
        assertEquals(View.VISIBLE, list.visibility)
        assertTrue(list.texts().toString(), list.texts().any { it.contains("jonas followed you") })
        // The stand-in sends the app's template ("@{user} followed you"): the follower's name is a link to their profile.
        val content = list.getChildAt(0).findViewById<TextView>(R.id.contentTextView).text as android.text.Spanned
        assertEquals(listOf("jonas"), content.getSpans(0, content.length, android.text.style.ClickableSpan::class.java).map { content.substring(content.getSpanStart(it), content.getSpanEnd(it)) })

        list.getChildAt(0).findViewById<View>(R.id.menuImageView).performClick()
        idleUntil { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is ActionSheet.Sheet } }
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ActionSheet.Sheet>().single()
        val delete = activity.getString(R.string.notification_delete_label)
        fun View.find(text: String): View? = if (this is TextView && this.text == text) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }
        sheet.requireView().find(delete)!!.performClick()
        idleUntil { server.store.table("notifications").single().get("deleted")?.asBoolean == true }
        assertTrue(server.store.table("notifications").single().get("deleted").asBoolean)
        // A delete the stand-in took reloads the list, which is now empty.
        val empty = activity.findViewById<View>(R.id.notification_empty_view)
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }

    // Tapping the row opens the follower's profile and marks the notification read at the stand-in.
    @Test
    fun tappingARowOpensTheFollowersProfileAndMarksItRead() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        call("/api/v3/Users/FollowUser", """{"username":"maria"}""", logIn("jonas", "Jonas12345").accessToken)
        PreferencesStore.saveTokenData(logIn("maria", "Maria12345"))

        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.parentClickFrameLayout).performClick()
        idleUntil { server.store.table("notifications").single().get("isRead").asBoolean }
        assertTrue(server.store.table("notifications").single().get("isRead").asBoolean)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("o.ProfileActivity", started.component?.className)
        assertEquals("jonas", started.getParcelableExtra<com.belsarel.core_lib.model.User>("user")?.username)
    }
}
