package com.belsarel.feed

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.CustomMenuDialog
import com.belsarel.R
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.standin.server.StandInServer
import java.time.Duration
import o.PostDetailsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Saving a post's media (o.PostDetailsDialog on com.belsarel.lib.widget.PostContent; nothing in the first commit opens the
// dialog, so the test hosts it): a two-photo post shows its owner and title over the slider; "Save all" in the options menu
// hands each photo, its path as the app loads it, to the system's download manager.
@RunWith(RobolectricTestRunner::class)
class PostDetailsTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun saveAllDownloadsEveryPhotoOfThePost() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val post = Post(id = 5, title = "Beach", owner = User(fullName = "Jonas Berg", username = "jonas"),
            postMedia = listOf(MediaContent(id = 1, path = server.url + "//posts/1.jpg"), MediaContent(id = 2, path = server.url + "/posts/2.jpg")))
        val dialog = PostDetailsDialog.newInstance(post, "image", null)
        dialog.showNow(activity.supportFragmentManager, PostDetailsDialog.tag())
        val view = dialog.requireView()
        assertEquals("Jonas Berg", view.findViewById<TextView>(R.id.nameTXT).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.titleTXT).visibility)

        view.findViewById<View>(R.id.optionBTN).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = dialog.childFragmentManager.fragments.filterIsInstance<CustomMenuDialog>().single()
        val rows = menu.requireView().findViewById<RecyclerView>(R.id.defaultRV)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.adapterCON).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val media = server.url.replace("http://", "https://")
        assertEquals(2, downloads.requestCount)
        assertEquals(listOf("$media/posts/1.jpg", "$media/posts/2.jpg"), (0L..1L).map { shadowOf(downloads.getRequest(it)).uri.toString() })
    }
}
