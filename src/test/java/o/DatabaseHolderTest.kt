package o

import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DatabaseHolderTest {

    @Test
    fun applicationBuildsTheAppDatabaseAndGroupsRoundTrip() {
        RuntimeEnvironment.getApplication()
        // Room refuses queries on the main thread.
        val groups = Executors.newSingleThreadExecutor().submit<List<Group>> {
            val dao = DatabaseHolder.database.groupDao()
            dao.deleteAll()
            dao.insertAll(listOf(Group(0, "Friends", true), Group(0, "Family", false)))
            dao.selectAll().blockingGet()
        }.get()
        assertEquals(listOf("Friends", "Family"), groups.map { it.name })
        assertEquals(listOf(true, false), groups.map { it.selected })
        // id 0 goes in as NULL, so the table numbers the rows itself.
        assertNotEquals(groups[0].id, groups[1].id)
        assertNotEquals(0L, groups[0].id)
    }

    @Test
    fun aStoredUserMarkedAsFollowingMeIsListedAmongFollowers() {
        RuntimeEnvironment.getApplication()
        val followers = Executors.newSingleThreadExecutor().submit<List<User>> {
            val dao = AppDatabase.getInstance().userDao()
            dao.insert(User().apply { id = 7; username = "ana"; countryCode = "PH"; following = 3 })
            dao.updateFollowingMe(7, true)
            dao.getFollowingMe(true, -1).blockingGet()
        }.get()
        assertEquals(listOf(7L), followers.map { it.id })
        assertEquals("ana", followers[0].username)
        assertEquals("PH", followers[0].countryCode)
        assertEquals(3L, followers[0].following)
    }
}
