package o

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.obj
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Reading and deleting notifications through NotificationRepository against the stand-in backend, which keeps each one's state.
@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aNotificationMarkedReadAndOneDeletedStaySoOnTheBackend() {
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val (followed, rated) = listOf("NEW_FOLLOWER", "RATE_POST").map { type ->
            server.store.insert("notifications", obj("userId" to 1, "type" to type, "message" to type, "isRead" to false, "createDate" to "2026-12-01T10:00:00Z"))
        }

        assertTrue(NotificationRepository.markAsRead(followed.get("id").asString).execute().isSuccessful)
        assertTrue(NotificationRepository.deleteNotification(rated.get("id").asString).execute().isSuccessful)

        assertEquals(true, followed.get("isRead").asBoolean)
        assertEquals(true, rated.get("deleted").asBoolean)
        val count = NotificationsRepository().getNotificationCount().blockingGet()
        assertEquals(0, count.data.count)
    }
}
