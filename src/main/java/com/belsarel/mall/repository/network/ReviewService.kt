/*
 * Declares Retrofit calls for product reviews, review counts, the user's pending and past reviews,
 * review submission and the reward rate, each returning an RxJava Single. Two POST methods take
 * their address through @Url instead of a fixed path, so those requests can go somewhere other
 * than the base URL the rest use.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.model.ProductReviewBase
import com.belsarel.mall.repository.model.ProductReviewDetailBase
import com.belsarel.mall.repository.model.ReviewBase
import com.belsarel.mall.repository.model.ReviewCountResponse
import com.belsarel.mall.repository.model.ReviewRewardBase
import com.belsarel.mall.repository.network.model.req.RateProductReq
import com.belsarel.mall.repository.network.model.req.ReviewReq
import com.belsarel.mall.repository.network.model.res.RateProductRes

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url


interface ReviewService {

    /**
     * Only offset must be passed; pages default to 10 items unless the caller gives a limit.
     */
    @GET("v1/reviews/product")
    fun getProductReview(
        @Query("productId") productId: String, @Query("offset") offset: Int,
        @Query("limit") limit: Int = 10,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductReviewBase>

    /**
     * A Single never emits null: a missing count arrives as an error.
     */
    @GET("v1/reviews/product-review-details")
    fun getProductReviewCount(
        @Query("productId") productId: String,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ReviewCountResponse>

    @GET("v1/reviews/to-review")
    fun getToReview(
        @Query("userId") userId: Long, @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ReviewBase>

    /**
     * Has no path of its own: the caller's url is used as given, resolved against the base URL
     * when relative.
     */
    @POST
    fun getReview(
        @Url url: String,
        @Body body: ReviewReq,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ProductReviewDetailBase>

    @GET("v1/reviews/history")
    fun getReviewHistory(
        @Query("userId") userId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ReviewBase>

    /**
     * The default url is absolute, so this request goes to a separate wallet host instead of the
     * service's base URL; the body comes first so callers can omit url.
     */
    @POST
    fun rateProduct(
        @Body rateProductReq: RateProductReq,
        @Url url: String = "https://wallets.gemmall.example/api/v3/wallets/ProductReview",
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<RateProductRes>

    @GET("v1/reviews/gem-rate")
    fun getReviewReward(
        @Header("Request-Origin-App") reqOrigin: String = "Gemmall-Client"
    ): Single<ReviewRewardBase>

}
