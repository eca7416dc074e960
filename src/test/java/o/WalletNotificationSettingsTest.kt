package o

import android.content.Intent
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.R
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

/**
 * The wallet, post and chat notification settings: the settings list's wallet category opens o.WalletNotificationSettingsFragment,
 * its posts category o.PostNotificationSettingsFragment and its chat category o.ChatNotificationSettingsFragment in the settings
 * host, and the host stops first, as it gives the list its repository (the base URL is hidden). The posts and chat screens'
 * bound forms take their settings' choices.
 */
@RunWith(RobolectricTestRunner::class)
class WalletNotificationSettingsTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun walletPostsAndChatCategoriesOpenTheirScreensWhoseHostStopsAtTheHiddenUrl() {
        val android = "http://schemas.android.com/apk/res/android"
        val graph = RuntimeEnvironment.getApplication().resources.getXml(R.navigation.notification_settings_nav_graph)
        val screens = mutableMapOf<Int, String?>()
        while (graph.next() != XmlPullParser.END_DOCUMENT) {
            if (graph.eventType == XmlPullParser.START_TAG) {
                screens[graph.getAttributeResourceValue(android, "id", 0)] = graph.getAttributeValue(android, "name")
            }
        }
        assertEquals(WalletNotificationSettingsFragment::class.java.name, screens[R.id.walletNotificationSettingsFragment])
        assertEquals(PostNotificationSettingsFragment::class.java.name, screens[R.id.postNotificationSettingsFragment])
        assertEquals(ChatNotificationSettingsFragment::class.java.name, screens[R.id.chatNotificationSettingsFragment])

        val form = DataBindingUtil.inflate<TripleSettingBindingBase>(LayoutInflater.from(RuntimeEnvironment.getApplication()),
            R.layout.fragment_notification_post_settings, null, false)
        var ratesRow: NotificationConfig? = null
        form.settingSix.setListener { ratesRow = it }
        form.setModel(NotificationPostSettingsViewModel().apply { rates.value = NotificationConfig.NONE })
        form.executePendingBindings()
        assertEquals(NotificationConfig.NONE, ratesRow)

        val chat = NotificationChatSettingsBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)
        var groupsRow: NotificationConfig? = null
        chat.settingOne.setListener { groupsRow = it }
        chat.setModel(ChatNotificationSettingsViewModel().apply { groupRequests.value = NotificationConfig.NONE })
        chat.executePendingBindings()
        assertEquals(NotificationConfig.NONE, groupsRow)

        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val host = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(MainActivity::class.java, host).setup() }
        val frames = generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
        assertTrue(stop.toString(), frames.any { it.className == "o.NotificationSettingsRepository" })
    }
}
