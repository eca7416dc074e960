/*
 * Declares two fixed-path Retrofit endpoints: one pages through trending categories, the other
 * pages through posts within a chosen category. The post call's page and limit arguments are sent
 * as pageIndex and pageSize, the same query names the @Url-based trending call in ExploreService
 * uses.
 */
package com.belsarel.explore.data.repository

import com.belsarel.explore.data.repository.model.response.ExploreBaseResponse
import com.belsarel.explore.data.repository.model.response.ExploreCategoryResponse
import com.belsarel.explore.data.repository.model.response.ExplorePostResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface TrendingPostService {

    @GET("/api/v3/explores/GetTrendingCategories")
    fun getTrendingCategoryList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ExploreBaseResponse<List<ExploreCategoryResponse>>>

    @GET("/api/v3/explores/GetCategorizedTrendingPosts")
    fun getTrendingPostList(
        @Query("category") category: String,
        @Query("pageIndex") page: Int,
        @Query("pageSize") limit: Int
    ): Single<ExploreBaseResponse<List<ExplorePostResponse>>>
}
