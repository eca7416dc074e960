package com.belsarel.social

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import o.ComingSoonFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The global boards' tab: the ranking layout's empty state says "coming soon" and hides its message. */
@RunWith(RobolectricTestRunner::class)
class ComingSoonTest {

    @Test
    fun theGlobalBoardShowsComingSoon() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ComingSoonFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals(activity.getString(R.string.coming_soon), view.findViewById<TextView>(R.id.tv_empty_state_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_empty_state).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_empty_state_msg).visibility)
    }
}
