package com.belsarel.profile.ui.selection

import android.os.Looper
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.profile.data.model.FollowingGroup
import com.belsarel.profile.data.repository.UserService
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonObject
import o.BaseRepository
import o.FollowingGroupAdapter
import o.FollowingGroupCallback
import o.FollowingGroupFactory
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The following groups, a page at a time (o.FollowingGroupFactory, "All" first), in their rows (o.FollowingGroupAdapter):
// a tapped group is the only one marked, and it is handed to the action.
@RunWith(RobolectricTestRunner::class)
class FollowingGroupsTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aTappedGroupIsTheOnlyOneMarkedAndIsHandedOn() {
        val users = server.store.table("users")
        val maria = users.first { it.get("username").asString == "maria" }
        val lea = users.first { it.get("username").asString == "lea" }
        maria.add("groups", JsonObject().apply { addProperty(lea.get("id").asString, "Family") })
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val picked = mutableListOf<String?>()
        val adapter = FollowingGroupAdapter(object : FollowingGroupCallback {
            override fun onGroupSelected(group: FollowingGroup) { picked += group.name }
        })
        val service = BaseRepository().getRetrofit().create(UserService::class.java)
        FollowingGroupFactory(service).toLiveData(PagedList.Config.Builder().setPageSize(10).build()).observeForever { adapter.submitList(it) }
        repeat(400) { if (adapter.itemCount < 2) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
        assertEquals("All", adapter.selectedGroupName())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Family"), picked)
        assertEquals(listOf(false, true), adapter.currentList!!.map { it.selected })
    }
}
