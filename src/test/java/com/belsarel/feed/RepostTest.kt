package com.belsarel.feed

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.Post
import com.belsarel.standin.server.StandInServer
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import app.CustomMenuDialog
import app.MenuItem
import o.NetworkConfig
import o.PreferencesStore
import o.SharePostBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Reposting (o.SharePostBottomSheetFragment on SharePostViewModel): Maria writes a line over Jonas's post and taps Repost;
// the stand-in now holds her repost of it, and the sheet hands the new post to its listener and closes. The post options
// menu (app.CustomMenuDialog) hands back the tapped item's own id, not its row, and closes; recreated, it closes too.
@RunWith(RobolectricTestRunner::class)
class RepostTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun repostingStoresTheRepostWithItsText() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reposted = mutableListOf<Post>()
        val sheet = SharePostBottomSheetFragment.newInstance(2L, "", object : SharePostBottomSheetFragment.OnRepostListener {
            override fun onRepost(postId: Long, status: Int) {}
            override fun onRepost(post: Post) { reposted += post }
        })
        sheet.showNow(activity.supportFragmentManager, SharePostBottomSheetFragment.tag())
        val view = sheet.requireView()
        view.findViewById<EditText>(R.id.contentEditText).setText("Look at this")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.findViewById<TextView>(R.id.repostTextView).performClick()
        repeat(200) { if (reposted.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }

        val repost = server.store.table("posts").last()
        assertEquals(2L, repost.get("parentId").asLong)
        assertEquals(maria.get("id").asLong, repost.get("ownerId").asLong)
        assertEquals("Look at this", repost.get("reposterContent").asString)
        assertEquals(1, reposted.size)
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    @Test
    fun theOptionsMenuHandsBackTheTappedItemsId() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val menu = CustomMenuDialog.newInstance(title = "Post")
        menu.setMenuItems(mutableListOf(MenuItem(4, "Report"), MenuItem(3, "Hide")))
        var picked = -1
        menu.setOnItemClickListener { picked = it }
        menu.showNow(activity.supportFragmentManager, "menu")
        val rows = menu.requireView().findViewById<RecyclerView>(R.id.defaultRV)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.adapterCON).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, picked)
        assertTrue(menu.isRemoving || !menu.isAdded)
    }

    // A rotation while the post options menu is open: the system remakes it from saved state; it has lost its items and listener and closes.
    @Test
    fun theOptionsMenuClosesWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val menu = CustomMenuDialog.newInstance(title = "Post")
        menu.setMenuItems(mutableListOf(MenuItem(4, "Report"), MenuItem(3, "Hide")))
        menu.show(controller.get().supportFragmentManager, "menu")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.isAdded)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is CustomMenuDialog })
    }
}
