package com.belsarel.mall

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.ui.details.ProductVariationActivity
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsCategoriesActivity
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.shipment_delivered.OrderIsReadyActivity
import java.util.Date
import o.HiddenLookupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The mall screens opened from its other screens, each by its own starter: the order list, a delivered order to confirm, the
// product's variation picker (the product details open it with a plain intent) and the digital goods categories; each stops
// at its attachBaseContext lookup before it shows anything.
@RunWith(RobolectricTestRunner::class)
class MallEntriesTest {

    private fun assertStopsAtAttach(intent: Intent, screen: Class<out Activity>) {
        assertEquals(screen.name, intent.component?.className)
        val failure = runCatching { Robolectric.buildActivity(screen, intent).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null && stop.stackTrace.any { it.className == screen.name && it.methodName == "attachBaseContext" })
    }

    @Test
    fun theOrderListConfirmationVariationsAndDigitalGoodsStopAtTheirStartUpLookups() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderListActivity.openActivity(from)
        assertStopsAtAttach(shadowOf(from).nextStartedActivity, OrderListActivity::class.java)
        OrderIsReadyActivity.openActivity(from, "sh-1", "DELIVERED", Date(), "ORD-7", mutableListOf())
        assertStopsAtAttach(shadowOf(from).nextStartedActivity, OrderIsReadyActivity::class.java)
        assertStopsAtAttach(Intent(from, ProductVariationActivity::class.java), ProductVariationActivity::class.java)
        DigitalGoodsCategoriesActivity.openActivity(from, 0, emptyList())
        assertStopsAtAttach(shadowOf(from).nextStartedActivity, DigitalGoodsCategoriesActivity::class.java)
    }
}
