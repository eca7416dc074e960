/*
 * Room queries for the addresses table, keyed by address_id. Writes run synchronously on the
 * caller's thread. Reads return a Flowable for one address and a Single for the whole list, and
 * that list is empty when the table has no rows.
 */
package com.belsarel.mall.repository.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belsarel.mall.model.Address
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface AddressDao {
    /**
     * REPLACE deletes any row with the same primary key before inserting, so the new address
     * overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddress(address: Address)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddresses(address: List<Address>)

    /**
     * IGNORE keeps an existing row with the same key and silently drops the new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOneAddress(address: Address)

    @Update
    fun updateAddress(address: Address)

    /**
     * Rewrites the listed columns of one address. An id with no row changes nothing, and
     * is_default is not touched.
     */
    @Query("UPDATE addresses SET receipt_name = :receiptName, address_name = :addressName, email = :email, address_line = :addressLine, street = :street, barangay = :barangay, city = :city, province = :province, region = :region, country = :country, postal_code = :postalCode, phone_number = :phoneNumber, latitude = :latitude, longitude = :longitude WHERE address_id = :id")
    fun updateAddress(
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
    )

    /**
     * Only the named row changes; other addresses keep their is_default value.
     */
    @Query("UPDATE addresses SET is_default = :isSetDefault WHERE address_id = :address_id")
    fun updateDefaultAddress(address_id: String, isSetDefault: Boolean)

    @Delete
    fun deleteAddress(address: Address)

    @Query("DELETE FROM addresses WHERE address_id =:id")
    fun deleteAddressById(id: String)

    @Query("SELECT * FROM addresses WHERE address_id =:id")
    fun getAddressById(id: String): Flowable<Address>

    @Query("SELECT * FROM addresses")
    fun getGetAddresses(): Single<List<Address>>

    @Query("DELETE FROM addresses")
    fun clearAddressTable()
}
