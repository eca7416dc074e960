/*
 * Declares the Retrofit endpoints for a user's address book, each returning an RxJava Single that
 * performs one HTTP call when subscribed. Most paths embed userId, plus addressId where a single
 * address is targeted. Creation, editing and removal all use POST, with the Address or
 * DeleteAddressReq serialized as the body. Each method also sends a Request-Origin-App header that
 * defaults to Store-Client.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.network.model.req.DeleteAddressReq
import com.belsarel.mall.repository.network.model.res.AddressesResponse
import com.belsarel.mall.repository.network.model.res.CreateUpdateAddressRes
import com.belsarel.mall.repository.network.model.res.DeleteAddressRes
import com.belsarel.mall.repository.network.model.res.GetAddressDetailRes
import com.belsarel.mall.repository.network.model.res.GetAddressRes

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path


interface AddressService {
    @GET("address/{userId}")
    fun getAddress(
        @Path("userId") userId: String,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<GetAddressRes>

    @GET("address/{userId}/{addressId}")
    fun getAddressDetails(
        @Path("userId") userId: String,
        @Path("addressId") addressId: String,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<GetAddressDetailRes>

    @GET("address/{userId}")
    fun getCheckAddress(
        @Path("userId") userId: String,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<GetAddressRes>

    /**
     * Unlike the other endpoints, this one has no userId in the path and maps to
     * AddressesResponse. The defaulted header comes first, so Kotlin callers must pass countryCode
     * by name to keep that default.
     */
    @GET("address-book/addresses")
    fun getAddresses(
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client",
        @Header("Country-Code") countryCode: String
    ): Single<AddressesResponse>

    @POST("address/{userId}")
    fun createAddress(
        @Path("userId") userId: String,
        @Body address: Address,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<CreateUpdateAddressRes>

    @POST("address/{userId}/{addressId}")
    fun editAddress(
        @Path("userId") userId: String, @Path("addressId") addressId: String,
        @Body address: Address,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<CreateUpdateAddressRes>

    /**
     * Removal uses a separate remove path and carries the request details in the body instead of
     * an addressId in the path.
     */
    @POST("address/remove/{userId}")
    fun deleteAddress(
        @Path("userId") userId: String,
        @Body deleteAddressReq: DeleteAddressReq,
        @Header("Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<DeleteAddressRes>
}
