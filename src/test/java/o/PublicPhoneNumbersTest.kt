package o

import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.model.UserInfo
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The public phone numbers screen loads the labels and numbers as it opens: ProfileEditor's base URL is hidden, so it stops there.
@RunWith(RobolectricTestRunner::class)
class PublicPhoneNumbersTest {

    @After
    fun closeLoading() = LoadingDialog.dismiss()

    @Test
    fun thePublicPhoneNumbersStopAsTheyAreLoaded() {
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "kapetindahan", isMerchant = true))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, "o.PublicPhoneNumbersFragment")
        val error = assertThrows(Throwable::class.java) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
        assertTrue(generateSequence(error) { it.cause }.any { e -> e.stackTrace.any { it.className == "o.ProfileEditor" } })
    }
}
