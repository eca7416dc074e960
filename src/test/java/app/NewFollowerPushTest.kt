package app

import com.belsarel.core_lib.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A new-follower push opens the follower's profile: the profile screen (o.ProfileActivity) with the user the push names.
@RunWith(RobolectricTestRunner::class)
class NewFollowerPushTest {

    @Test
    fun aNewFollowerPushOpensTheFollowersProfile() {
        val context = RuntimeEnvironment.getApplication()
        val intent = NotificationIntentFactory.createIntent(context, mapOf("type" to "NEW_FOLLOWER", "userId" to "12", "username" to "ana", "isMerchant" to "yes"))!!

        assertEquals("o.ProfileActivity", intent.component?.className)
        val user = intent.getParcelableExtra<User>("user")!!
        assertEquals(12L, user.id)
        assertEquals("ana", user.username)
        assertTrue(user.isMerchant)
    }
}
