package com.belsarel.mall

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.billspayment.BillsPaymentActivity
import com.belsarel.mall.ui.billspayment.BillsPaymentReceipt
import com.belsarel.mall.ui.billspayment.BillsPaymentSummary
import com.belsarel.mall.ui.billspayment.BillsStaticFieldFragment
import com.belsarel.mall.repository.model.GamingPinsDataModel
import com.belsarel.mall.repository.network.model.res.DigitalOrderHistoryData
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsConfirmationScreenFragment
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsCheckOutViewModel
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsHistoryViewModel
import com.belsarel.mall.util.Status
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The mall2 screens as a buyer uses them, against the stand-in backend (signed in as maria, user 1).
@RunWith(RobolectricTestRunner::class)
class Mall2ScreensTest {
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

    @Test
    fun aBillWithAnEmptyAccountNumberIsStoppedAndAFilledOneGoesOnToTheSummary() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BillsPaymentActivity::class.java)
            .putExtra(BillsStaticFieldFragment.EXTRA_BILLER_CODE, "WATER")
        val activity = Robolectric.buildActivity(BillsPaymentActivity::class.java, intent).setup().get()
        val fields = activity.findViewById<RecyclerView>(R.id.rv_static_fields)
        idleUntil { fields.adapter?.itemCount == 2 }
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        fields.layout(0, 0, 1080, fields.measuredHeight)
        assertEquals(2, fields.childCount)
        // The biller posts within 30 to 120 minutes: both ends in one unit.
        assertEquals(activity.getString(R.string.lykamall_bills_posting_date_notice_mins_label, "City Water", "30", "120", "minutes"),
            activity.findViewById<TextView>(R.id.tv_posting_date).text.toString())

        // Only the amount: the account number the biller requires is empty.
        fields.getChildAt(1).findViewById<EditText>(R.id.et_number_field).setText("150")
        shadowOf(activity).clickMenuItem(R.id.menu_item_next)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.supportFragmentManager.fragments.any { it is BillsPaymentSummary })

        ShadowDialog.getLatestDialog().dismiss()
        fields.getChildAt(0).findViewById<EditText>(R.id.et_text_field).setText("123456789012")
        shadowOf(activity).clickMenuItem(R.id.menu_item_next)
        idleUntil { activity.supportFragmentManager.fragments.any { it is BillsPaymentSummary } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is BillsPaymentSummary })

        // Paid with enough gems, the confirmation shows what the server charged (the amount and the biller's fee), taken from the buyer's gems.
        o.PreferenceCache().saveGem(com.belsarel.core_lib.model.Gem(totalGem = 500.0, maximumFragment = 0.0, bonusGemRate = 0.0, widthdrawalFeeRate = 0.0, gemRate = 0.0))
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is DigitalGoodsConfirmationScreenFragment } }
        assertEquals("155.00", activity.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals(500.0 - 155.0, server.store.user(1).get("gems").asDouble, 0.001)

        // Its receipt shows the biller fetched for the form, what was typed into it and the total with the biller's fee, as charged.
        activity.findViewById<View>(R.id.tv_view_more).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is BillsPaymentReceipt } }
        assertTrue(activity.findViewById<TextView>(R.id.tv_credited_lbl).text.contains("City Water"))
        assertEquals("155.00", activity.findViewById<TextView>(R.id.tv_gem_price).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_account_number).text.contains("123456789012"))

        // Saving it needs no storage permission from Android 10: the receipt is saved and says so.
        shadowOf(activity).clickMenuItem(R.id.menu_item_save)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).lastRequestedPermission)
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.lykashop_receipt_save_messge)))
    }

    @Test
    fun aBoughtGamingPinIsListedWithThePinAndSerialIssuedWithIt() {
        val pin = GamingPinsDataModel(id = "d1", vendor = "GameCo", type = "Diamonds", productCode = "GC100", amount = 99, serviceId = "d1")
        var bought: Status? = null
        GamingPinsCheckOutViewModel().doCheckOutDigitalOrder("09171234567", pin, "09171234567").observeForever { bought = it.status }
        idleUntil { bought == Status.SUCCESS }
        var rows: List<DigitalOrderHistoryData>? = null
        GamingPinsHistoryViewModel().getGameChannelOrder(0, "", false).observeForever { if (it.status == Status.SUCCESS) rows = it.data?.results }
        idleUntil { rows != null }
        val issued = server.store.table("orders").single().getAsJsonObject("providerResponse")
        // Charged and issued as it is bought, the order is COMPLETED (the receipt then shows the PIN), not still ORDER_PLACED.
        assertEquals("COMPLETED", rows!!.single().orderStatus!!.status)
        val shown = rows!!.single().orderStatus!!.remarks!!.providerResponse!!
        assertEquals(issued.get("providerPin").asString, shown.providerPin)
        assertEquals(issued.get("providerSerial").asString, shown.providerSerial)
    }
}
