package o

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.commons.ui.announcements.di.AnnouncementModule
import com.belsarel.core_lib.R
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import core.AnnouncementDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The announcements chain as the shop's component builds it: the feature's screen announcements come from the backend
// and the last dialog-type one is shown. Recreated by the system (rotation, process restore), the dialog has lost its
// announcement, so it closes.
@RunWith(RobolectricTestRunner::class)
class AnnouncementDialogManagerTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheLatestDialogAnnouncementOfTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = showMallSale(activity)

        assertEquals("Mall sale", dialog!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Half off today", dialog.requireView().findViewById<TextView>(R.id.tv_body).text.toString())
    }

    @Test
    fun aShownAnnouncementClosesWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertNotNull(showMallSale(controller.get())?.view)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(AnnouncementDialogFragment.tagName()))
    }

    private fun showMallSale(activity: FragmentActivity): AnnouncementDialogFragment? {
        server.store.insert("announcements", JsonParser.parseString(
            """{"id":"m1","featureTag":"mall","screenLocation":"home","type":"DialogText","title":"Mall sale","message":"Half off today","imageUrl":"","linkUrl":""}"""
        ).asJsonObject)
        val module = AnnouncementModule()
        val manager = module.provideGetAnnouncementsUseCase(module.provideAnnouncementsRepository(module.provideAnnouncementRemoteDataSource()))

        manager.showAnnouncement(activity.supportFragmentManager, "mall", "home")
        var dialog: AnnouncementDialogFragment? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = activity.supportFragmentManager.findFragmentByTag(AnnouncementDialogFragment.tagName()) as AnnouncementDialogFragment?
            if (dialog?.view != null) break
            Thread.sleep(50)
        }
        return dialog
    }
}
