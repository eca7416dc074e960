package com.belsarel.mall

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.address.AddressListFragment
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The mall's screens as a buyer uses them, against the stand-in backend (signed in as maria, user 1).
@RunWith(RobolectricTestRunner::class)
class MallScreensTest {
    private val server = StandInServer.start()

    @Before
    fun signIn() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"maria","password":"Maria12345"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        accessToken = token.get("accessToken").asString
        PreferencesStore.saveTokenData(TokenData(accessToken, token.get("refreshToken").asString))
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria"))
        ShopModuleApp.onCreate(RuntimeEnvironment.getApplication())
    }

    private lateinit var accessToken: String

    private fun post(path: String, body: String): com.google.gson.JsonObject {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer $accessToken")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun addressesOfMaria() = server.store.table("addresses").filter { it.get("userId").asLong == 1L }

    @Test
    fun theAddressBookListsTheBuyersAddressesAndDeletesOne() {
        // The address book (AddressListActivity's own start-up stops at a hidden class lookup: the fragment in its layout).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(R.layout.lykashop_activity_address_list)
        host.supportFragmentManager.beginTransaction().replace(R.id.containerMainFrameLayout, AddressListFragment.newInstance(false)).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_address_list)
        idleUntil { list.childCount == 1 }
        assertTrue(list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_address_name).text.contains("Home"))

        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        idleUntil { addressesOfMaria().isEmpty() && list.adapter!!.itemCount == 0 }
        assertEquals(0, addressesOfMaria().size)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun anOrderSummaryShowsTheOrdersIdItsTotalAndWhereItGoes() {
        server.store.user(1).addProperty("gems", 1000)
        val order = post("/v1/order", """{"userId":"1","username":"maria","shippingInfo":"1","promoId":"promo1","products":[{"productId":"p1","productSkuId":"p1-whole","quantity":2}]}""")
            .getAsJsonObject("results")
        // OrderSummaryActivity's own start-up stops at a hidden class lookup (common.Guard): the fragment it hosts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = android.widget.FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        host.supportFragmentManager.beginTransaction()
            .replace(container.id, com.belsarel.mall.ui.ordersummary.OrderSummaryFragment(order.get("id").asString)).commitNow()
        val total = host.findViewById<android.widget.TextView>(R.id.tv_total_payment)
        idleUntil { total.text.isNotEmpty() }
        // The checkout's free-shipping promo (promo1, as it sends it): the total and the item subtotal are the items' 600 gems.
        assertEquals("600.00", total.text.toString())
        assertEquals("600.00", host.findViewById<android.widget.TextView>(R.id.tv_item_subtotal).text.toString())
        val shortId = server.store.table("orders").first { it.get("id").asString == order.get("id").asString }.get("orderReferenceNumberShortform").asString
        assertEquals(shortId, host.findViewById<android.widget.TextView>(R.id.tv_order_id).text.toString())
        assertEquals("Home", host.findViewById<android.widget.TextView>(R.id.tv_address_type).text.toString())
    }

    @Test
    fun aRecreatedOrderSummaryIsBuiltAgainFromItsClass() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, com.belsarel.mall.ui.ordersummary.OrderSummaryFragment("o1")).commitNow()
        // Re-created (a rotation), the FragmentManager makes the fragment again with no constructor arguments.
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(android.R.id.content) is com.belsarel.mall.ui.ordersummary.OrderSummaryFragment)
    }

    @Test
    fun aCancelledItemIsListedWithItsCancelsStatus() {
        server.store.user(1).addProperty("gems", 1000)
        val order = post("/v1/order", """{"userId":"1","username":"maria","shippingInfo":"1","products":[{"productId":"p1","productSkuId":"p1-whole","quantity":2}]}""")
            .getAsJsonObject("results").get("id").asString
        // Paid as it is made (the checkout takes the total off the balance then): 600 gems of items and 50 of shipping.
        assertEquals(350.0, server.store.user(1).get("gems").asDouble, 0.001)
        val item = server.store.table("orders").single().getAsJsonArray("orderedProducts")[0].asJsonObject
        post("/v1/order/cancel-items", """{"orderedProductIds":["${item.get("id").asString}"],"reason":"Changed my mind"}""")
        // Its only item cancelled, all of it comes back.
        assertEquals(1000.0, server.store.user(1).get("gems").asDouble, 0.001)
        // The cancelled items screen (ShipmentCanceledFragment, hosted directly) reads each line's product and its cancel's status.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = android.widget.FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        host.supportFragmentManager.beginTransaction()
            .replace(container.id, com.belsarel.mall.ui.shipment_canceled.ShipmentCanceledFragment.newInstance(order)).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_canceled_products)
        idleUntil { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals(item.get("productName").asString, row.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        assertTrue(row.findViewById<android.widget.TextView>(R.id.tv_cancel_date).text.isNotEmpty())
    }

    @Test
    fun aRecreatedGroceryAddressBookStillTracksTheGroceryScreen() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        first.get().setContentView(R.layout.lykashop_activity_address_list)
        first.get().supportFragmentManager.beginTransaction().replace(R.id.containerMainFrameLayout, AddressListFragment.newInstance(true)).commitNow()
        // Re-created by the system: its saved state goes to a new host, which lays out its content in onCreate (as AddressListActivity does).
        val state = Bundle()
        first.pause().stop().saveInstanceState(state).destroy()
        ShadowLog.clear()
        val again = Robolectric.buildActivity(AppCompatActivity::class.java).create(state)
        again.get().setContentView(R.layout.lykashop_activity_address_list)
        again.start().restoreInstanceState(state).postCreate(state).resume().visible()
        val modules = ShadowLog.getLogsForTag("MallAnalyticsEvents").map { org.json.JSONObject(it.msg.substringAfter("properties: ")) }
            .filter { it.optString("Screen") == "Address Book" }.map { it.getString("Module") }
        assertEquals(listOf("Grocery"), modules)
    }

    @Test
    fun anOrderSummaryWithNoPromosStillShowsItsTotals() {
        server.store.user(1).addProperty("gems", 1000)
        server.store.table("promos").clear()
        val order = post("/v1/order", """{"userId":"1","username":"maria","shippingInfo":"1","products":[{"productId":"p1","productSkuId":"p1-whole","quantity":2}]}""")
            .getAsJsonObject("results").get("id").asString
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = android.widget.FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        host.supportFragmentManager.beginTransaction()
            .replace(container.id, com.belsarel.mall.ui.ordersummary.OrderSummaryFragment(order)).commitNow()
        val total = host.findViewById<android.widget.TextView>(R.id.tv_total_payment)
        idleUntil { total.text.isNotEmpty() }
        // No promo: the items' 600 gems and the 50 of shipping.
        assertEquals("650.00", total.text.toString())
        assertEquals("600.00", host.findViewById<android.widget.TextView>(R.id.tv_item_subtotal).text.toString())
        assertEquals("50.00", host.findViewById<android.widget.TextView>(R.id.tv_shippingFee).text.toString())
    }
}
