package com.belsarel.start

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import o.CalendarDialogFragment
import o.Country
import o.CountryPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** The sign-up's pickers, hosted directly (their host, NewRegistrationActivity, stops at its start-up lookup). */
@RunWith(RobolectricTestRunner::class)
class SignUpDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // The search filters on the filter's own thread and publishes on the main one.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    // A search with no match says so; a narrower one leaves the country, and tapping it hands it back and closes.
    @Test
    fun theCountrySearchFindsACountryAndPicksIt() {
        var picked: Country? = null
        val dialog = CountryPickerDialog.newInstance(object : CountryPickerDialog.OnCountryPickedListener {
            override fun onCountryPicked(country: Country) { picked = country }
        })
        dialog.show(activity.supportFragmentManager, CountryPickerDialog.TAG)
        idle()
        val search = dialog.requireView().findViewById<EditText>(R.id.searchEditTextView)
        val noResults = dialog.requireView().findViewById<View>(R.id.noResults)
        search.setText("zzz")
        idleUntil { noResults.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noResults.visibility)

        search.setText("philipp")
        idleUntil { noResults.visibility == View.GONE }
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals("+63", picked?.dialCode)
        assertFalse(dialog.isAdded)
    }

    // An unset birthday opens thirteen years back, the youngest allowed; Ok hands that date back.
    @Test
    fun anUnsetBirthdayOpensAtTheYoungestAllowedAge() {
        var picked: String? = null
        val dialog = CalendarDialogFragment.newInstance("Set birthday") { picked = it }
        dialog.dateFormat = "yyyy-MM-dd"
        dialog.show(activity.supportFragmentManager, CalendarDialogFragment.TAG)
        idle()
        dialog.requireView().findViewById<View>(R.id.positiveBTN).performClick()
        idle()
        val youngest = Calendar.getInstance().apply { add(Calendar.YEAR, -13) }
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(youngest.time), picked)
    }
}
