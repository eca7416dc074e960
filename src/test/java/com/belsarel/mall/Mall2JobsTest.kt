package com.belsarel.mall

import android.os.Looper
import androidx.lifecycle.LiveData
import com.belsarel.mall.ui.billspayment.viewmodel.BillerListViewModel
import com.belsarel.mall.ui.digitalgoods.viewmodel.DigitalGoodsViewModel
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsListViewModel
import com.belsarel.mall.ui.grocery.viewmodel.GroceryCategoryViewModel
import com.belsarel.mall.ui.grocery.viewmodel.GroceryServiceableViewModel
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.Status
import com.belsarel.standin.server.StandInServer
import o.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The mall2 jobs as far as they are in the build: their view models and repositories against the stand-in backend.
@RunWith(RobolectricTestRunner::class)
class Mall2JobsTest {
    private val server = StandInServer.start()

    @Before
    fun pointTheAppAtTheServer() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    /** The view model's answer after its loading state. */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val until = System.currentTimeMillis() + 10_000
        while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idle()
        return last!!
    }

    @Test
    fun groceryAsksForTheServedProvinceThenItsCities() {
        val model = GroceryServiceableViewModel()
        assertEquals(listOf("Metro Manila"), model.getServiceableArea().await().data!!.results)
        assertEquals(listOf("Makati", "Taguig"), model.getServiceableCity("Metro Manila").await().data!!.results)
        // The aisles and an aisle's products are the grocery's, not the mall's.
        val aisles = GroceryCategoryViewModel()
        assertEquals(listOf("3"), aisles.getCategories().await().data!!.map { it.id })
        assertEquals(listOf("g1"), aisles.getCategoryProducts(0, "", "", "3").await().data!!.result!!.map { it.id })
    }

    @Test
    fun prepaidLoadListsTheTelcosLoadsAndAnUnreachableServerIsAnError() {
        val loads = DigitalGoodsViewModel().getDigitalByVendor("globe").await().data!!.results!!
        assertEquals(listOf("d2" to "ACTIVE"), loads.map { it.id to it.status })  // only an ACTIVE load can be picked
        System.setProperty(NetworkConfig.API_URL, "http://127.0.0.1:9/")  // nothing listens there
        val failed = DigitalGoodsViewModel().getDigitalByVendor("globe").await()
        assertEquals(Status.ERROR, failed.status)
        assertTrue(failed.errorResponse != null)
    }

    @Test
    fun gamingPinsListTheirChannels() {
        val channels = GamingPinsListViewModel().getGamingPins().await().data!!.gamingPinsList!!
        assertEquals(listOf("GameCo"), channels.map { it.vendor })
        // The buyer's number is checked before the summary: valid, in its international form.
        val number = GamingPinsListViewModel().validatePhoneNumber("09171234567").await().data!!
        assertEquals(true to "639171234567", number.status to number.internationalFormatNumber)
    }

    @Test
    fun billsListTheBillersOfACategory() {
        val billers = BillerListViewModel().getBillers(category = "Water").await().data!!.result!!
        assertEquals(listOf("City Water"), billers.map { it.name })
        // The categories come in the order the app asks for (by category, descending).
        assertEquals(listOf("Water", "Electricity"), BillerListViewModel().getBillersCategories().await().data!!.results)
    }
}
