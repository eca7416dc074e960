/*
 * Searches suggested influencers by name one page at a time through a suspend call that returns
 * the raw Response. The group id is sent under the unusedGroupId query key.
 */
package com.belsarel.campaigns.repository.userslist

import com.belsarel.campaigns.networkmodels.CampaignSuggestedUsers
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CampaignTargetUsersService {
    @GET("/api/v3/users/SearchSuggestedInfluencers")
    suspend fun getSuggestedUsers(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("unusedGroupId") groupId: Long,
        @Query("searchText") searchName: String,
    ): Response<CampaignSuggestedUsers>

}
