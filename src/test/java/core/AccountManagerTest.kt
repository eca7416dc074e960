package core

import com.belsarel.core_lib.model.User
import com.belsarel.mall.core.app.ShopModuleApp
import o.DatabaseHolder
import o.PreferenceCache
import o.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

// Signing out wipes what the app keeps of the user: the stored user, the tokens, the push token and the database's
// cached users, and the mall's copy of the log-in.
@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {

    @Test
    fun clearingAllDataForgetsTheUserTheTokensAndTheCachedUsers() {
        RuntimeEnvironment.getApplication()
        PreferenceCache().setLoggedIn(true)
        PreferencesStore.saveFirebaseToken("push-token")
        AccountManager.saveUser(User(id = 7L, username = "ana"))
        assertEquals("7", PreferencesStore.readUserInfo().id)

        // Room refuses queries on the main thread.
        val users = Executors.newSingleThreadExecutor().submit<List<User>> {
            DatabaseHolder.getDatabase().userDao().insert(User(id = 9L, username = "ben"))
            AccountManager.clearAllData()
            DatabaseHolder.getDatabase().userDao().getAll().blockingGet()
        }.get()

        assertTrue(users.isEmpty())
        assertEquals(0L, AccountManager.getCurrentUser()?.id)
        assertEquals(false, PreferenceCache().isLoggedIn())
        assertEquals("", AccountManager.getDeviceToken())
        assertEquals(false, ShopModuleApp.isUserLoggedIn)
    }
}
