/*
 * Holds one postal address, read from JSON through Moshi field names and implementing
 * Serializable, and builds several multi-line display strings from its parts. Each text property
 * concatenates the nullable fields directly, so an absent part appears as the word null.
 */
package com.belsarel.mall.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * receiptName and phoneNum map to recipientName and contactNumber in JSON. rowId has no Json name,
 * and isDefault's field is transient, so Java serialization leaves isDefault out.
 */
data class Address(
    var rowId: Int? = null,
    @Json(name = "id") var id: String? = null,
    @Json(name = "addressName") val addressName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "addressLine") val addressLine: String? = null,
    @Json(name = "recipientName") val receiptName: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "barangay") val barangay: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "province") val province: String? = null,
    @Json(name = "region") val region: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "contactNumber") val phoneNum: String? = null,
    @Json(name = "contactNumberCountryCode") val contactNumberCountryCode: String? = null,
    @Json(name = "latitude") val latitude: String? = null,
    @Json(name = "longitude") val longitude: String? = null,
    @Transient @Json(name = "isDefault") val isDefault: Boolean = false
) : Serializable {

    /**
     * Lines run recipient, address name, street line, province then city, country with postal
     * code, phone, email, and coordinates.
     */
    val fullAddressWithRecipient get() =
        receiptName + "\n" +
                addressName + "\n" +
                addressLine + " " + street + " " + barangay + "\n" +
                province + ", " + city + "\n" +
                country + ", " + postalCode + "\n" +
                phoneNum + "\n" +
                email + "\nl" +
                latitude + "\n" +
                longitude

    val fullAddress get() =
        addressLine + ", " + street + "\n" + barangay + ", " + city + ", " + province + ", \n" + postalCode + ", " + region + "\n" + country

    val pickUpAddress get() =
        receiptName + "\n" +
                phoneNum + "\n\n" +
                addressLine + ", " + street + ", " + barangay + ", " + city + ", " + province + ", " + region + "\n" + country + ", " + postalCode

    /**
     * Same text as pickUpAddress without the recipient and phone lines.
     */
    val pickUpAddressWithoutRecipient get() =
        addressLine + ", " + street + ", " + barangay + ", " + city + ", " + province + ", " + region + "\n" + country + ", " + postalCode
}
