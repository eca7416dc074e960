package o

import android.content.Intent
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
 * The wallet notification settings: the settings list's wallet category opens o.WalletNotificationSettingsFragment
 * in the settings host, and the host stops first, as it gives the list its repository (the base URL is hidden).
 */
@RunWith(RobolectricTestRunner::class)
class WalletNotificationSettingsTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun walletCategoryOpensTheWalletScreenWhoseHostStopsAtTheHiddenUrl() {
        val android = "http://schemas.android.com/apk/res/android"
        val graph = RuntimeEnvironment.getApplication().resources.getXml(R.navigation.notification_settings_nav_graph)
        var walletScreen: String? = null
        while (graph.next() != XmlPullParser.END_DOCUMENT) {
            if (graph.eventType == XmlPullParser.START_TAG && graph.getAttributeResourceValue(android, "id", 0) == R.id.walletNotificationSettingsFragment) {
                walletScreen = graph.getAttributeValue(android, "name")
            }
        }
        assertEquals(WalletNotificationSettingsFragment::class.java.name, walletScreen)

        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val host = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(MainActivity::class.java, host).setup() }
        val frames = generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
        assertTrue(stop.toString(), frames.any { it.className == "o.NotificationSettingsRepository" })
    }
}
