package com.belsarel.mall.repository.network

import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.network.model.req.DeleteAddressReq
import com.belsarel.mall.repository.network.model.res.AddressesResponse
import com.belsarel.mall.repository.network.model.res.CreateUpdateAddressRes
import com.belsarel.mall.repository.network.model.res.DeleteAddressRes
import com.belsarel.mall.repository.network.model.res.GetAddressDetailRes
import com.belsarel.mall.repository.network.model.res.GetAddressRes

import io.reactivex.Single

import o.RoundedBitmapDrawable21
import o.RoundedBitmapDrawableFactory
import o.computeBitmapSize
import o.isCompatTintEnabled
import o.updateCircularCornerRadius

/**
 * Every method has a reqOrigin parameter that defaults to "Store-Client", so callers normally
 * leave it out. Passing a value overrides it for that call only.
 */
interface AddressService {
    @updateCircularCornerRadius(TargetApi = "address/{userId}")
    fun getAddress(
        @isCompatTintEnabled(getActivityToken = "userId") userId: String,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<GetAddressRes>

    /**
     * The names given in the parameter annotations match the {userId} and {addressId} placeholders
     * in the path. Renaming either side alone breaks the pairing.
     */
    @updateCircularCornerRadius(TargetApi = "address/{userId}/{addressId}")
    fun getAddressDetails(
        @isCompatTintEnabled(getActivityToken = "userId") userId: String,
        @isCompatTintEnabled(getActivityToken = "addressId") addressId: String,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<GetAddressDetailRes>

    /**
     * Declares the same path, parameters and response type as getAddress.
     */
    @updateCircularCornerRadius(TargetApi = "address/{userId}")
    fun getCheckAddress(
        @isCompatTintEnabled(getActivityToken = "userId") userId: String,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<GetAddressRes>

    /**
     * countryCode has no default and comes after reqOrigin. Kotlin callers must pass it by name
     * unless they also supply reqOrigin.
     */
    @updateCircularCornerRadius(TargetApi = "address-book/addresses")
    fun getAddresses(
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client",
        @RoundedBitmapDrawable21(ClientTransaction = "Country-Code") countryCode: String
    ): Single<AddressesResponse>

    /**
     * The whole Address object goes in its own annotated parameter, separate from the userId used
     * in the path.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "address/{userId}")
    fun createAddress(
        @isCompatTintEnabled(getActivityToken = "userId") userId: String,
        @computeBitmapSize address: Address,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<CreateUpdateAddressRes>

    @RoundedBitmapDrawableFactory(ClientTransaction = "address/{userId}/{addressId}")
    fun editAddress(
        @isCompatTintEnabled(getActivityToken = "userId") userId: String, @isCompatTintEnabled(getActivityToken = "addressId") addressId: String,
        @computeBitmapSize address: Address,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<CreateUpdateAddressRes>

    /**
     * Removal uses its own "address/remove/{userId}" path with a DeleteAddressReq. It does not use
     * the addressId path that editAddress uses.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "address/remove/{userId}")
    fun deleteAddress(
        @isCompatTintEnabled(getActivityToken = "userId") userId: String,
        @computeBitmapSize deleteAddressReq: DeleteAddressReq,
        @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Store-Client"
    ): Single<DeleteAddressRes>
}
