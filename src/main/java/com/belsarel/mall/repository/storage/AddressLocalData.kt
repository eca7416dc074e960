/*
 * Backs AddressContract.Local by forwarding each call to the AddressDao of the given ShopDatabase.
 * Write calls block until Room finishes. The database builder does not allow main-thread queries,
 * so these writes must come from a background thread. Reads return the DAO's Rx types unchanged,
 * apart from the empty-id check in getAddress.
 */
package com.belsarel.mall.repository.storage

import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.AddressContract
import io.reactivex.Flowable
import io.reactivex.Single

class AddressLocalData internal constructor(private val shopDatabase: ShopDatabase) :
    AddressContract.Local {

    /**
     * Overwrites any address with the same key; insertOneAddress keeps the existing row instead.
     */
    override fun saveAddress(address: Address) {
        shopDatabase.addressDao().insertAddress(address)
    }

    override fun updateAddress(address: Address) {
        shopDatabase.addressDao().updateAddress(address)
    }

    override fun updateAddress(
        id: String,
        receiptName: String,
        addressName: String,
        email: String,
        addressLine: String,
        street: String,
        barangay: String,
        city: String,
        province: String,
        region: String,
        country: String,
        postalCode: String,
        phoneNumber: String,
        latitude: String,
        longitude: String
    ) {
        // Named arguments put each value in the right column even though their order differs from
        // the DAO's parameter list.
        shopDatabase.addressDao().updateAddress(
            id = id,
            receiptName = receiptName,
            addressLine = addressLine,
            addressName = addressName,
            email = email,
            street = street,
            barangay = barangay,
            city = city,
            province = province,
            region = region,
            country = country,
            postalCode = postalCode,
            phoneNumber = phoneNumber,
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Changes this address only; clearing the flag on other addresses is left to the caller.
     */
    override fun setDefaultAddress(id: String, isDefault: Boolean) {
        shopDatabase.addressDao().updateDefaultAddress(id, isDefault)
    }

    override fun saveAddresses(addresses: List<Address>) {
        shopDatabase.addressDao().insertAddresses(addresses)
    }

    override fun getAddress(id: String): Flowable<Address> {
        // An empty id yields an error stream without querying. Otherwise Room's Flowable emits the
        // row, and emits it again after each change to the table.
        return if (id.isEmpty()) {
            Flowable.error(Throwable("Invalid parameter"))
        } else {
            shopDatabase.addressDao().getAddressById(id)
        }
    }

    override fun getAddresses(): Single<List<Address>> {
        return shopDatabase.addressDao().getGetAddresses()
    }

    override fun deleteAddress(address: Address) {
        shopDatabase.addressDao().deleteAddress(address)
    }

    override fun deleteAllAddresses() {
        shopDatabase.addressDao().clearAddressTable()
    }

    override fun insertOneAddress(address: Address) {
        shopDatabase.addressDao().insertOneAddress(address)
    }

    override fun deleteAddressById(id: String) {
        shopDatabase.addressDao().deleteAddressById(id)
    }
}
