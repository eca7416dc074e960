package com.belsarel.campaigns

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.networkmodels.GoldenGemCreateRequest
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory
import com.belsarel.campaigns.repository.campaigns.GoldenGemService
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.GoldenGemAdTransactionViewModel
import o.NetworkConfig
import o.PreferencesStore
import o.TransactionAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The ad-credit history: a launched ad's gems come back from the stand-in as a row of the history's paged list
// (GoldenGemAdTransactionViewModel through TransactionAdapter, as GoldenGemAdTransactionHistoryActivity, which stops at
// its start-up lookup, joins them); the row shows the spend and a tap hands on its reference.
@RunWith(RobolectricTestRunner::class)
class CampaignAdCreditTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun aLaunchedAdIsARowThatOpensItsDetails() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"maria","password":"Maria12345"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
        val service = NetworkConfig.retrofit(server.url + "/").create(GoldenGemService::class.java)
        val id = service.saveDraft(GoldenGemCreateRequest(budget = 100.0, rewardPerEngagement = 5.0, audienceType = "AUTO",
            targetUserGroup = null, targetUsernames = null, type = "POST", targetPostTags = listOf("food"), title = "Rate my lunch",
            actionType = "RATE", startAsap = true, startAt = null, isNewSection = false, notifyRemainingEngagementPercentage = 20,
            postIds = listOf("1"))).blockingGet().data!!.id!!
        service.launchCampaignDraft(id).blockingGet()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tapped = mutableListOf<String?>()
        val adapter = TransactionAdapter(object : TransactionAdapter.ItemActionListener {
            override fun onItemAction(position: Int, item: GoldenGemTransactionHistory) { tapped += item.id }
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        ViewModelProvider(activity).get(GoldenGemAdTransactionViewModel::class.java).transactionHistory.observe(activity) { adapter.submitList(it) }
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.itemCount > 0) break
            Thread.sleep(100)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Rate my lunch", row.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("-100.00", row.findViewById<TextView>(R.id.amountTextView).text.toString())
        row.performClick()
        assertEquals(listOf("GG-$id"), tapped)
        // The ad-credit total the campaign list and history show (totalGemDisplay): the 100 gems the ad took.
        val vm = ViewModelProvider(activity).get(GoldenGemAdTransactionViewModel::class.java).apply { loadAdCredit() }
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); if (vm.adCreditBalance.value != null) break; Thread.sleep(100) }
        assertEquals("100.00", vm.adCreditBalance.value?.data?.totalGemDisplay)
    }
}
