package com.belsarel.campaigns

import core.CampaignUsersViewModel
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The campaign users picker's view model stops as it is made: its repository (o.BudgetListing.UsersRepository) decodes a hidden string. */
@RunWith(RobolectricTestRunner::class)
class CampaignUsersViewModelTest {

    @Test
    fun theViewModelStopsAtItsRepositorysHiddenString() {
        val stop = assertThrows(RuntimeException::class.java) { CampaignUsersViewModel(RuntimeEnvironment.getApplication()) }
        assertTrue(stop.stackTrace.any { it.className == "o.BudgetListing\$UsersRepository\$Companion" && it.methodName == "decode" })
    }
}
