package com.belsarel.service.repository

import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewData
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewProfileResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.explore.ExplorableCategoryResponse
import com.belsarel.service.repository.explore.ExplorableLiveResponse
import com.belsarel.service.repository.explore.ExplorablePostResponse
import com.belsarel.service.repository.explore.ExploreDefaultDataSource
import com.belsarel.service.repository.explore.ExplorePlaceData
import com.belsarel.service.repository.explore.ExploreTagsData
import com.belsarel.service.repository.explore.FollowRewardData
import com.belsarel.service.repository.explore.FollowRewardResponse
import com.belsarel.service.repository.explore.HashTagProfileResponse
import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.service.repository.explore.PlaceProfileResponse
import com.belsarel.service.repository.explore.PlacesSearchResponse
import com.belsarel.service.repository.explore.ProfileCountResponse
import com.belsarel.service.repository.explore.TagsSearchResponse
import io.reactivex.Observable
import io.reactivex.Single
import o.ApiResult

/**
 * Explore's searches (people, merchants, places, tags), their recently viewed lists, follows of
 * places and tags, and the trending and live sections; each call goes to the remote data source.
 */
class ExploreRepository(private val remote: ExploreDefaultDataSource = ExploreDefaultDataSource()) {

    companion object {
        @Volatile
        private var instance: ExploreRepository? = null

        fun newInstance(): ExploreRepository =
            instance ?: synchronized(this) {
                instance ?: ExploreRepository(ExploreDefaultDataSource()).also { instance = it }
            }
    }

    fun getSuggestedPeople(map: HashMap<String, Any>): Single<PeopleSearchResponse> = remote.getSuggestedPeople(map)

    fun getRecentPeople(map: HashMap<String, Any>): Single<PeopleSearchResponse> = remote.getRecentPeople(map)

    fun saveViewedProfile(data: SearchViewData): Single<SearchViewProfileResponse> = remote.saveViewedProfile(data)

    fun getNearMerchants(map: Map<String, Any>): Single<PeopleSearchResponse> = remote.getNearMerchants(map)

    fun getRecentMerchantSearch(map: Map<String, Any>): Single<PeopleSearchResponse> = remote.getRecentMerchantSearch(map)

    fun saveViewedMerchant(data: SearchViewData): Single<SearchViewProfileResponse> = remote.saveViewedMerchant(data)

    fun getNearbyPlaces(map: Map<String, Any>): Single<PlacesSearchResponse> = remote.getNearbyPlaces(map)

    fun getRecentPlaces(map: Map<String, Any>): Single<PlacesSearchResponse> = remote.getRecentPlaces(map)

    fun saveViewedPlaces(data: SearchViewData): Single<SearchViewProfileResponse> = remote.saveViewedPlaces(data)

    fun getPopularTags(map: Map<String, Any>): Single<TagsSearchResponse> = remote.getPopularTags(map)

    fun getRecentTagsSearch(map: Map<String, Any>): Single<TagsSearchResponse> = remote.getRecentTagsSearch(map)

    fun saveViewedTags(data: SearchViewData): Single<SearchViewProfileResponse> = remote.saveViewedTags(data)

    fun getHashTagProfile(map: HashMap<String, Any>): Single<HashTagProfileResponse> = remote.getHashTagProfile(map)

    fun getHashTagCount(name: String): Single<ProfileCountResponse> = remote.getHashTagCount(name)

    fun getPlaceProfile(map: HashMap<String, Any>): Single<PlaceProfileResponse> = remote.getPlaceProfile(map)

    fun getPlaceCount(id: Long): Single<ProfileCountResponse> = remote.getPlaceCount(id)

    fun followPlace(data: ExplorePlaceData): Observable<GeneralResponse> = remote.followPlace(data)

    fun unFollowPlace(data: ExplorePlaceData): Observable<GeneralResponse> = remote.unFollowPlace(data)

    fun followTags(data: ExploreTagsData): Observable<GeneralResponse> = remote.followTags(data)

    fun unFollowTags(data: ExploreTagsData): Observable<GeneralResponse> = remote.unFollowTags(data)

    fun getTrendingCategories(map: Map<String, Any>): Single<ApiResult<ExplorableCategoryResponse>> =
        remote.getTrendingCategories(map)

    fun getTrendingPost(map: Map<String, Any>): Single<ApiResult<ExplorablePostResponse>> = remote.getTrendingPost(map)

    fun getExplorableLiveContent(url: String, map: Map<String, Any>): Single<ApiResult<ExplorableLiveResponse>> =
        remote.getExplorableLiveContent(url, map)

    /** Rates a campaign's post for its reward; the ids go as strings. */
    fun followForReward(campaignCode: String, ownerId: String, postId: String, rating: Int): Single<FollowRewardResponse> =
        remote.followForReward(FollowRewardData(campaignCode, ownerId, postId, rating))
}
