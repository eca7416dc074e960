package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Setting a post's categories: the add-on host (PostAddonActivity) opened on its "category" step lists the categories
// from the stand-in; the ones the post had stay chosen, a tap chooses another, a typed name is added, and Done hands
// the names and the listed ones' ids back. Its opener (the share screen's fragment) is still out, so it is started directly.
@RunWith(RobolectricTestRunner::class)
class PostCategoryPickerTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theChosenAndTypedCategoriesGoBack() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val intent = Intent(RuntimeEnvironment.getApplication(), PostAddonActivity::class.java)
            .putExtra("tag", "category").putStringArrayListExtra("categories", arrayListOf("travel"))
        val activity = Robolectric.buildActivity(PostAddonActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.defaultRV)
        repeat(400) { if ((list.adapter?.itemCount ?: 0) < 2) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        rows.single { it.findViewById<TextView>(R.id.nameTextView).text == "Food" }.performClick()

        activity.findViewById<EditText>(R.id.otherET).setText("street food")
        activity.findViewById<TextView>(R.id.addOtherBTN).performClick()
        activity.findViewById<TextView>(R.id.doneBTN).performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("Travel", "Food", "Street Food"), result.getStringArrayListExtra("categories"))
        assertArrayEquals(longArrayOf(2, 1), result.getLongArrayExtra("categoriesIds"))
    }

    @Test
    fun theLocationStepOpensWithItsSearch() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostAddonActivity::class.java).putExtra("tag", "location")
        val activity = Robolectric.buildActivity(PostAddonActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.create_post_addon_location_title), activity.findViewById<TextView>(R.id.titleTXT).text.toString())
        assertEquals(android.view.View.GONE, activity.clearButton.visibility)
    }
}
