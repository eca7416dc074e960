package com.belsarel.mall

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.grocery.order.GroceryOrderItemDetailActivity
import com.belsarel.mall.ui.grocery.order.GroceryOrderListFragment
import com.belsarel.standin.server.StandInServer
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonParser
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The grocery orders tab (GroceryOrderListFragment; its host screens stop at their start-up lookups): the buyer's grocery
// orders come from the stand-in as rows, a tap on a placed order opens its item details, and a status chip filters them.
@RunWith(RobolectricTestRunner::class)
class GroceryOrdersTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun aPlacedGroceryOrderIsListedAndOpensItsItemDetails() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria"))
        ShopModuleApp.onCreate(RuntimeEnvironment.getApplication())
        // Orders with ids as the shop's server gives them (the list shortens them), listed a row per ordered product. The grocery
        // services' paths end as the shop's (api/v1/order), so the stand-in keeps the grocery orders with the shop's.
        server.store.insert("orders", JsonParser.parseString("""{"id": "8b1d4e2f-1c3a-4f5e-8a7b-9c0d1e2f3a4b", "kind": "mall",
            "userId": "1", "overallStatus": "COMPLETED", "createdAt": "2026-03-10T06:05:00.000Z",
            "orderedProducts": [{"id": "7-1", "productId": "p2", "productName": "Jasmine rice", "coverImageUrl": "file:///p2.jpg", "quantity": 1}]}""").asJsonObject)
        server.store.insert("orders", JsonParser.parseString("""{"id": "3f2a9c1e-77b0-4c2d-9e1a-0b6c5d4e3f21", "kind": "mall",
            "userId": "1", "overallStatus": "ORDER_PLACED", "createdAt": "2026-03-14T06:05:00.000Z",
            "orderedProducts": [{"id": "8-1", "productId": "p1", "productName": "Arabica beans", "coverImageUrl": "file:///p1.jpg", "quantity": 2}]}""").asJsonObject)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GroceryOrderListFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_order_list)
        // Waits for the list to hold [count] rows (a reload first drops the rows it replaces), then lays them out.
        fun loaded(count: Int) {
            val until = System.currentTimeMillis() + 10_000
            while (list.adapter!!.itemCount != count && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 1920)
        }
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_product_name).text.toString() }
        loaded(2)
        assertEquals(listOf("Arabica beans", "Jasmine rice"), names())
        val row = list.getChildAt(0)
        assertEquals("2x", row.findViewById<TextView>(R.id.tv_quantity).text.toString())
        assertEquals("3f2a9c1e-77b0-4c2d1", row.findViewById<TextView>(R.id.tv_order_id).text.toString())
        // The row's date line carries the day the order was placed (at UTC+8).
        assertTrue(row.findViewById<TextView>(R.id.tv_order_date).text.endsWith("Mar 14, Saturday"))

        row.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(GroceryOrderItemDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("3f2a9c1e-77b0-4c2d-9e1a-0b6c5d4e3f21", opened.getStringExtra(GroceryOrderItemDetailActivity.ORDER_ID))
        assertEquals("p1", opened.getStringExtra(GroceryOrderItemDetailActivity.PRODUCT_ID))

        // Checking a status chip reloads the list with that status: the stand-in gives back the completed order only.
        host.findViewById<ChipGroup>(R.id.cg_parent).check(R.id.chip_completed)
        loaded(1)
        assertEquals(listOf("Jasmine rice"), names())
    }
}
