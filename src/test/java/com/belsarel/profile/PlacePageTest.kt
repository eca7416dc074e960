package com.belsarel.profile

import androidx.fragment.app.FragmentActivity
import app.Navigator
import app.ProfilePlaceActivity
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The place page job: a place (from the search's places page, a post's location) opens app.ProfilePlaceActivity with the
// place, which stops at its start-up lookup.
@RunWith(RobolectricTestRunner::class)
class PlacePageTest {
    @Test
    fun aPlaceOpensItsPageWhichStopsAtItsStartUpLookup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigator.openPlace(activity, PlaceDataModel(id = 7L, name = "Plaza"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1012, started.requestCode)
        assertEquals(ProfilePlaceActivity::class.java.name, started.intent.component!!.className)
        assertEquals("Plaza", started.intent.getParcelableExtra<PlaceDataModel>("place")!!.name)
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(ProfilePlaceActivity::class.java, started.intent).setup() }
        assertTrue(generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
            .any { it.className == ProfilePlaceActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
