/*
 * Groups three interfaces for address data: a repository that callers drive, a Local store that
 * returns RxJava Flowable and Single values, and a Remote source whose calls each return a Single
 * of a response model. The repository methods return nothing, so results can reach a caller only
 * through its PublishSubject fields of Outcome values. A PublishSubject emits only to observers
 * already subscribed, so a caller must subscribe before calling the method whose result it wants.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.network.model.req.DeleteAddressReq
import com.belsarel.mall.repository.network.model.res.CreateUpdateAddressRes
import com.belsarel.mall.repository.network.model.res.DeleteAddressRes
import com.belsarel.mall.repository.network.model.res.GetAddressDetailRes
import com.belsarel.mall.repository.network.model.res.GetAddressRes
import com.belsarel.mall.util.network.Outcome
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface AddressContract {
    interface AddressRepository {
        fun saveAddress(userId: String, address: Address)
        fun updateAddress(userId: String, address: Address)
        fun setDefaultAddress(id: String, isDefault: Boolean)
        fun getAddressesFromDb(userId: String)
        /**
         * The remoteOnly flag here and on getCheckAddresses has no default, so every caller must
         * choose it.
         */
        fun getAddresses(userId: String, remoteOnly: Boolean)
        fun getAddressById(userId: String, addressId: String)
        fun deleteAddress(userId: String, address: Address)
        fun deleteAddressById(id: String)
        fun getUpdatedAddressesFromDb(userId: String)
        fun getCheckAddresses(userId: String, remoteOnly: Boolean)

        val createAddressOutcome: PublishSubject<Outcome<Address>>
        val updateAddressOutcome: PublishSubject<Outcome<Address>>
        val updateDefaultOutcome: PublishSubject<Outcome<Address>>
        val getAddressesOutcome: PublishSubject<Outcome<List<Address>>>
        val getCheckAddressesOutcome: PublishSubject<Outcome<List<Address>>>
        val getAddressOutcome: PublishSubject<Outcome<Address>>
        /**
         * Unlike the other subjects, this one carries a String instead of an Address.
         */
        val deleteAddressOutcome: PublishSubject<Outcome<String>>
        val getUpdatedAddressesOutcome: PublishSubject<Outcome<List<Address>>>
    }

    interface Local {
        fun saveAddresses(addresses: List<Address>)
        fun saveAddress(address: Address)
        fun insertOneAddress(address: Address)
        fun updateAddress(address: Address)
        /**
         * This overload takes every field as a separate non-null String, so a caller must supply
         * each one, latitude and longitude included.
         */
        fun updateAddress(id: String, receiptName: String, addressName: String, email: String, addressLine: String, street: String,
                          barangay: String, city: String, province: String, region: String, country: String, postalCode: String, phoneNumber: String, latitude: String, longitude: String)
        fun setDefaultAddress(id: String, isDefault: Boolean)
        /**
         * A Flowable can emit more than once, while getAddresses returns a Single that gives one
         * list or an error.
         */
        fun getAddress(id: String): Flowable<Address>
        fun getAddresses(): Single<List<Address>>
        fun deleteAddress(address: Address)
        fun deleteAddressById(id: String)
        fun deleteAllAddresses()
    }

    interface Remote {
        fun saveAddress(userId: String, address: Address): Single<CreateUpdateAddressRes>
        fun updateAddress(userId: String, addressId: String, address: Address): Single<CreateUpdateAddressRes>
        fun getAddresses(userId: String): Single<GetAddressRes>
        fun getAddressDetails(userId: String, addressId: String): Single<GetAddressDetailRes>
        /**
         * Deletion sends a DeleteAddressReq body instead of an address id.
         */
        fun deleteAddress(userId: String, deleteAddressReq: DeleteAddressReq): Single<DeleteAddressRes>
    }
}
