package com.belsarel.campaigns

import android.os.Looper
import com.belsarel.campaigns.networkmodels.BudgetType
import com.belsarel.campaigns.networkmodels.EditGoldenGemRequest
import com.belsarel.campaigns.networkmodels.GoldenGemAddBudgetRequest
import com.belsarel.campaigns.networkmodels.GoldenGemCreateRequest
import com.belsarel.campaigns.repository.campaigns.GoldenGemService
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import o.NetworkConfig
import o.PreferencesStore
import o.RxSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

// The campaigns service group of the stand-in backend, through the app's GoldenGemService on the app's own client
// (NetworkConfig): a draft is saved, launched from the owner's gems, topped up and stopped; another user can't launch it.
@RunWith(RobolectricTestRunner::class)
class CampaignBackendTest {
    private val server = StandInServer.start()

    private fun logIn(username: String, password: String) {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"$username","password":"$password"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun service() = NetworkConfig.retrofit(server.url + "/").create(GoldenGemService::class.java)

    @Test
    fun aDraftIsLaunchedToppedUpAndStoppedAndOnlyItsOwnerMayLaunchIt() {
        logIn("maria", "Maria12345")
        val draft = service().saveDraft(GoldenGemCreateRequest(budget = 100.0, rewardPerEngagement = 5.0, audienceType = "AUTO",
            targetUserGroup = null, targetUsernames = null, type = "POST", targetPostTags = listOf("food"), title = "Rate my lunch",
            actionType = "RATE", startAsap = true, startAt = null, isNewSection = false, notifyRemainingEngagementPercentage = 20,
            postIds = listOf("1"))).blockingGet().data!!
        assertEquals("draft", draft.status)
        val id = draft.id!!

        logIn("lea", "Lea12345")
        val refused = runCatching { service().launchCampaignDraft(id).blockingGet() }.exceptionOrNull()
        assertEquals(403, (refused as HttpException).code())

        logIn("maria", "Maria12345")
        service().launchCampaignDraft(id).blockingGet()
        val launched = service().getCampaign(id).blockingGet().data!!
        assertEquals("active" to 100.0, launched.status to launched.adCredits)
        assertEquals(20.0, launched.estimatedEngagements!!, 0.0)

        service().addAdditionalBudget(id, GoldenGemAddBudgetRequest(50)).blockingGet()
        val history = service().getAdditionalBudgetHistory(id, 1, 10).blockingGet().data!!
        // Newest first, down to the first budget as the "initial" row the history adapter titles apart, each with its engagements.
        assertEquals(listOf(Triple(BudgetType.TOP_UP, 50L, 10L), Triple(BudgetType.INITIAL, 100L, 20L)),
            history.transactions!!.map { Triple(it.budgetType, it.budget, it.estimatedEngagements) })
        // Its time is in the server's date form: the history row's parser (o.DateParser, to the millisecond) reads it as the moment it was added.
        assertTrue(kotlin.math.abs(o.DateParser.parse(history.transactions!!.first().createdAt!!).time - System.currentTimeMillis()) < 60_000)
        assertEquals(150.0, service().getCampaign(id).blockingGet().data!!.adCredits!!, 0.0)
        // A new budget from the budget screen's edit takes the difference; stopping gives back all that is left, once.
        service().submitForReviewFromEdit(EditGoldenGemRequest(budget = 200), id).blockingGet()
        assertEquals(200.0, service().getCampaign(id).blockingGet().data!!.adCredits!!, 0.0)

        assertEquals("stopped", service().stopCampaignAd(id).blockingGet().data!!.status)
        assertEquals(500.0, server.store.user(1).get("gems").asDouble, 0.001)
        val resumed = runCatching { service().resumeCampaignAd(id).blockingGet() }.exceptionOrNull()
        assertTrue(resumed is HttpException && resumed.code() == 409)
    }

    // A request that outlasts its deadline (RxSchedulers.withTimeout) fails with a TimeoutException on the main thread,
    // where its other results arrive.
    @Test
    fun aRequestPastItsDeadlineFailsOnTheMainThread() {
        val failed = AtomicReference<Pair<Throwable, Thread>>()
        RxSchedulers.withTimeout(Single.never<String>(), 1L).subscribe({}, { failed.set(it to Thread.currentThread()) })
        for (i in 0 until 100) {
            if (failed.get() != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("${failed.get()}", failed.get()?.first is TimeoutException)
        assertEquals(Looper.getMainLooper().thread, failed.get().second)
    }
}
