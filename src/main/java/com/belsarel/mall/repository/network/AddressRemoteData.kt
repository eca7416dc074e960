/*
 * Adapts AddressService to AddressContract.Remote, turning each address operation into one
 * Retrofit call returned as an RxJava Single. Only getAddresses checks its input first; the other
 * methods pass their arguments straight through, and no method passes reqOrigin, so every request
 * carries the service's default Request-Origin-App header.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.network.model.req.DeleteAddressReq
import com.belsarel.mall.repository.network.model.res.DeleteAddressRes
import com.belsarel.mall.repository.network.model.res.GetAddressRes

import io.reactivex.Single

class AddressRemoteData(private val addressService: AddressService) : AddressContract.Remote {
    override fun getAddressDetails(userId: String, addressId: String) =
        addressService.getAddressDetails(userId, addressId)

    /**
     * An empty userId yields a failed Single, so no request is sent and subscribers get the error
     * through onError rather than a thrown exception.
     */
    override fun getAddresses(userId: String): Single<GetAddressRes> =
        if (userId.isEmpty()) Single.error(Throwable("Invalid userId parameter!"))
        else addressService.getAddress(userId)

    override fun saveAddress(userId: String, address: Address) =
        addressService.createAddress(userId, address)

    override fun updateAddress(userId: String, addressId: String, address: Address) =
        addressService.editAddress(userId, address.id ?: "", address)

    override fun deleteAddress(userId: String, deleteAddressReq: DeleteAddressReq): Single<DeleteAddressRes> =
        addressService.deleteAddress(userId, deleteAddressReq)

}
