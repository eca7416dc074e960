package com.belsarel.campaigns

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import app.SectionPresenter
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.networkmodels.Category
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.CampaignSectionsViewModel
import o.LoadStatus
import o.NetworkConfig
import o.PreferenceCache
import o.PreferencesStore
import o.getStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The ad's section step (o.SectionCategoryFragment, opened by the section-type step): its sections are the campaign
// hashtags the stand-in serves (paged by common.SectionTagsDataSource), and its grid (app.SectionPresenter) keeps the
// picks the step writes onto the ad. The fragment itself needs its host, app.CampaignCreateActivity, which stops at its
// start-up lookup, so the test drives the step's view model and grid.
@RunWith(RobolectricTestRunner::class)
class CampaignSectionsTest {
    private val server = StandInServer.start()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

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
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria"))
        PreferenceCache().setLoggedIn(true)
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun listsTheCampaignHashtagsAndKeepsThePicks() {
        val ad = Campaign.create(CampaignSectionType.EXISTING_SECTION)
        val viewModel = ViewModelProvider(activity)[CampaignSectionsViewModel::class.java]
        viewModel.setCampaign(ad)
        var sections: PagedList<Category>? = null
        viewModel.pagedSections.observe(activity) { sections = it }
        viewModel.loadStatus.observe(activity) { }
        viewModel.loadSections(ad.poster, "image")
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sections?.isNotEmpty() == true && viewModel.loadStatus.value?.data?.getStatus() == LoadStatus.SUCCESS) break
            Thread.sleep(100)
        }
        assertEquals(listOf("coffee"), sections!!.map { it.name })
        assertEquals(LoadStatus.SUCCESS, viewModel.loadStatus.value!!.data!!.getStatus())

        val grid = SectionPresenter(activity, object : SectionPresenter.Listener {
            override fun onChanged() = Unit
        })
        grid.submitList(sections)
        grid.select(sections!![0]!!)
        assertEquals(listOf("coffee"), grid.selectedNames)
        grid.select(Category(name = " Coffee"))
        assertEquals(emptyList<String>(), grid.selectedNames)
    }
}
