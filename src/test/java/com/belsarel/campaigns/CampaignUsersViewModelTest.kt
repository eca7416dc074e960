package com.belsarel.campaigns

import com.belsarel.campaigns.repository.userslist.CampaignTargetUsersService
import core.CampaignUsersViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import o.BudgetListing
import o.NetworkConfig
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The campaign users picker's view model stops as it is made: its repository (o.BudgetListing.UsersRepository) decodes a hidden string.
 * A users page source's invalidation cancels its own loads only, not its caller's scope. */
@RunWith(RobolectricTestRunner::class)
class CampaignUsersViewModelTest {

    @Test
    fun theViewModelStopsAtItsRepositorysHiddenString() {
        val stop = assertThrows(RuntimeException::class.java) { CampaignUsersViewModel(RuntimeEnvironment.getApplication()) }
        assertTrue(stop.stackTrace.any { it.className == "o.BudgetListing\$UsersRepository\$Companion" && it.methodName == "decode" })
    }

    @Test
    fun invalidatingAUsersPageSourceLeavesTheCallersScopeRunning() {
        val scope = CoroutineScope(Job())
        val service = NetworkConfig.retrofit(NetworkConfig.endpoint()).create(CampaignTargetUsersService::class.java)
        BudgetListing.CampaignUsersDataSource(scope, service).invalidate()
        assertTrue(scope.isActive)
    }
}
