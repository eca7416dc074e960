/*
 * Declares Retrofit endpoints that return RxJava Singles for the explore screen's lists of users,
 * moments, posts, live sessions and vertical sections. Most list calls take the request URL
 * through @Url, so the caller supplies the path; only the two vertical-list calls have fixed
 * paths. Overloads wrapped in Response emit a value for any HTTP status and leave status checks to
 * the caller. Bare results instead surface non-2xx replies as errors.
 */
package com.belsarel.explore.data.repository

import com.belsarel.explore.data.repository.model.response.ExploreBaseResponse
import com.belsarel.explore.data.repository.model.response.ExploreLiveResponse
import com.belsarel.explore.data.repository.model.response.ExploreMomentBaseResponse
import com.belsarel.explore.data.repository.model.response.ExploreMomentResponse
import com.belsarel.explore.data.repository.model.response.ExplorePostBaseResponse
import com.belsarel.explore.data.repository.model.response.ExplorePostResponse
import com.belsarel.explore.data.repository.model.response.ExploreUserBaseResponse
import com.belsarel.explore.data.repository.model.response.ExploreUserResponse
import com.belsarel.explore.data.repository.model.response.ExploreVerticalResponse
import io.reactivex.Single
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Paged lists come in two shapes: pageIndex and pageSize return a bare list, while a free-form
 * query map returns a base response wrapped in Response. Callers must pick the overload
 * matching the endpoint's response shape.
 */
interface ExploreService {

    @GET
    fun getUserList(
        @Url url: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ExploreBaseResponse<List<ExploreUserResponse>>>

    /**
     * Every map entry becomes a query parameter, so any paging keys must be put into params by the
     * caller.
     */
    @GET
    fun getUserList(
        @Url url: String,
        @QueryMap params: HashMap<String, @JvmSuppressWildcards Any?>
    ): Single<Response<ExploreUserBaseResponse>>

    @GET
    fun getMomentList(
        @Url url: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ExploreBaseResponse<List<ExploreMomentResponse>>>

    @GET
    fun getMomentList(
        @Url url: String,
        @QueryMap params: HashMap<String, @JvmSuppressWildcards Any?>
    ): Single<Response<ExploreMomentBaseResponse>>

    @GET
    fun getHorizontalPostList(
        @Url url: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ExploreBaseResponse<List<ExplorePostResponse>>>

    @GET
    fun getHorizontalPostList(
        @Url url: String,
        @QueryMap params: HashMap<String, @JvmSuppressWildcards Any?>
    ): Single<Response<ExplorePostBaseResponse>>

    /**
     * Same shape as the paged list calls plus a category filter; TrendingPostService offers this
     * query under a fixed path.
     */
    @GET
    fun getTrendingPostList(
        @Url url: String,
        @Query("category") category: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ExploreBaseResponse<List<ExplorePostResponse>>>

    /**
     * Whatever the caller passes as pageIndex goes out as the offset query parameter, and pageSize
     * goes out as limit.
     */
    @GET
    fun getLiveList(
        @Url url: String,
        @Query("offset") pageIndex: Int,
        @Query("limit") pageSize: Int
    ): Single<ExploreBaseResponse<List<ExploreLiveResponse>>>

    /**
     * Older explore endpoint whose list response is wrapped in Response, unlike getVerticalList
     * below. The two are not interchangeable.
     */
    @GET("/api/v3/explores/GetExploreList")
    fun getVerticalListBackwardSupport(
        @QueryMap params: HashMap<String, @JvmSuppressWildcards Any?>
    ): Single<Response<ExploreBaseResponse<List<ExploreVerticalResponse>>>>

    @GET("/api/v1/explore/sections")
    fun getVerticalList(
        @QueryMap params: HashMap<String, @JvmSuppressWildcards Any?>
    ): Single<ExploreBaseResponse<List<ExploreVerticalResponse>>>
}
