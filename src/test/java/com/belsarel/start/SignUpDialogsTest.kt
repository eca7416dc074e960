package com.belsarel.start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import o.BirthdayRegistrationFragment
import o.CalendarDialogFragment
import o.CountryPickerDialog
import o.LoadingDialog
import o.RegisterEmailFragment
import o.RegisterMerchantFragment
import o.RegisterNameFragment
import o.RegisterPhoneFragment
import o.RegisterSignUpFragment
import o.SharedCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** The sign-up's steps and pickers, hosted directly (their host, NewRegistrationActivity, stops at its start-up lookup). */
@RunWith(RobolectricTestRunner::class)
class SignUpDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // The steps check for a validated network first.
    private fun online() {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    // The email step's loading dialog is app-wide: close it for the next test.
    @After
    fun closeLoading() = LoadingDialog.hide()

    // The search filters on the filter's own thread and publishes on the main one.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    // The phone step's country row opens the picker: a search with no match says so; a narrower one leaves the
    // country, and tapping it closes the picker and puts its dialling code on the step.
    @Test
    fun thePhoneStepsCountryPickerFindsACountryAndPicksIt() {
        val step = RegisterPhoneFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        // The row takes no click in the first 400 ms after the last one (the clock starts near zero).
        idle()
        step.requireView().findViewById<View>(R.id.contactLinearLayout).performClick()
        idle()
        val dialog = step.childFragmentManager.findFragmentByTag(CountryPickerDialog.TAG) as CountryPickerDialog
        val search = dialog.requireView().findViewById<EditText>(R.id.searchEditTextView)
        val noResults = dialog.requireView().findViewById<View>(R.id.noResults)
        search.setText("zzz")
        idleUntil { noResults.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noResults.visibility)

        search.setText("japan")
        idleUntil { noResults.visibility == View.GONE }
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals("+81", step.requireView().findViewById<TextView>(R.id.contactCodeTXT).text.toString())
    }

    // The birthday step refuses Next while no birthday is set; its button opens the calendar at the youngest allowed
    // age (thirteen years back), and Ok puts that date on the button.
    @Test
    fun theBirthdayStepWantsABirthdayAndTakesTheCalendarsDate() {
        val step = BirthdayRegistrationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        val birthday = step.requireView().findViewById<TextView>(R.id.birthDateBTN)
        step.requireView().findViewById<View>(R.id.nextBTN).performClick()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString()
        assertEquals(activity.getString(R.string.onboarding_input_birthday), toast)

        birthday.performClick()
        idle()
        val dialog = step.childFragmentManager.findFragmentByTag(CalendarDialogFragment.TAG) as CalendarDialogFragment
        dialog.requireView().findViewById<View>(R.id.positiveBTN).performClick()
        idle()
        val youngest = Calendar.getInstance().apply { add(Calendar.YEAR, -13) }
        assertEquals(SimpleDateFormat("MM/dd/yyy", Locale.getDefault()).format(youngest.time), birthday.text.toString())
    }

    // The email step's Next checks the address with the sign-up's view model, which stops as it makes its repository:
    // RegistrationRemoteDataSource decodes its base URL from its own (empty) encoded table.
    @Test
    fun theEmailStepStopsAtTheRegistrationDataSourcesHiddenBaseUrl() {
        val step = RegisterEmailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        idle()
        online()
        step.requireView().findViewById<EditText>(R.id.emailEditText).setText("lea@example.com")
        val failure = runCatching { step.requireView().findViewById<View>(R.id.nextTextView).performClick() }.exceptionOrNull()
        val frames = generateSequence(failure) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList()
        assertTrue("$failure", frames.any { it.className.startsWith("com.belsarel.service.repository.onboarding.RegistrationRemoteDataSource") })
    }

    // The name step writes the username lower case with underscores, and refuses one under six characters before
    // asking the server.
    @Test
    fun theNameStepRefusesAShortUsername() {
        online()
        val step = RegisterNameFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        val username = step.requireView().findViewById<EditText>(R.id.usernameET)
        step.requireView().findViewById<EditText>(R.id.nameET).setText("Lea Quinto")
        username.setText("Lea Q")
        assertEquals("lea_q", username.text.toString())
        step.requireView().findViewById<View>(R.id.nextBTN).performClick()
        assertEquals(activity.getString(R.string.register_fb_username_limit_error, 6), username.error.toString())
    }

    // The merchant step asks for the shop's name before its username, one field at a time.
    @Test
    fun theMerchantStepWantsTheNameBeforeTheUsername() {
        val step = RegisterMerchantFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        val name = step.requireView().findViewById<EditText>(R.id.nameET)
        val username = step.requireView().findViewById<EditText>(R.id.usernameET)
        val next = step.requireView().findViewById<View>(R.id.nextBTN)
        next.performClick()
        assertEquals("Field is required", name.error.toString())
        assertEquals(null, username.error)
        name.setText("Kape Tindahan")
        next.performClick()
        assertEquals("Field is required", username.error.toString())
    }

    // The terms step's terms link opens the terms page at a URL the step decodes from its own (empty) encoded table,
    // so it stops there.
    @Test
    fun theTermsStepsTermsLinkStopsAtItsHiddenUrl() {
        val step = RegisterSignUpFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        val failure = runCatching { step.requireView().findViewById<View>(R.id.termsBTN).performClick() }.exceptionOrNull()
        assertTrue("$failure", failure!!.stackTrace.any { it.className.startsWith(RegisterSignUpFragment::class.java.name) && it.methodName == "decode" })
    }

    // The country pickers, recreated by the system (a rotation), have lost the callback that takes the pick and close.
    @Test
    fun theCountryPickersCloseWhenTheirScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        CountryPickerDialog.newInstance(null).show(manager, CountryPickerDialog.TAG)
        SharedCallbacks.CountryDialog.newInstance(null).show(manager, SharedCallbacks.CountryDialog.TAG)
        idle()
        assertNotNull(manager.findFragmentByTag(CountryPickerDialog.TAG))
        assertNotNull(manager.findFragmentByTag(SharedCallbacks.CountryDialog.TAG))

        controller.recreate()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(CountryPickerDialog.TAG))
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(SharedCallbacks.CountryDialog.TAG))
    }
}
