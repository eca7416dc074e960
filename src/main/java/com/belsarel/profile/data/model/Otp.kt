/*
 * Holds verification state: the current and pending phone number or email, a signed token, an
 * expiry, a request id and the remaining seconds. It is Parcelable so it can be passed between
 * Android components. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.belsarel.profile.data.model

import android.os.Parcel
import android.os.Parcelable

data class Otp(
    var type: String = "",
    var remainingSeconds: Long = 0,
    var currentNumber: String = "",
    var numberBeingVerified: String = "",
    var currentEmail: String = "",
    var emailBeingVerified: String = "",
    var signedToken: String = "",
    var expiryTime: String = "",
    var requestId: String = ""
) : Parcelable {
    /**
     * Reads in writeToParcel's order, and a null string read throws because every field is
     * non-null.
     */
    constructor(p: Parcel) : this(
        type = p.readString()!!,
        remainingSeconds = p.readLong(),
        currentNumber = p.readString()!!,
        numberBeingVerified = p.readString()!!,
        currentEmail = p.readString()!!,
        emailBeingVerified = p.readString()!!,
        signedToken = p.readString()!!,
        expiryTime = p.readString()!!,
        requestId = p.readString()!!
    )

    override fun describeContents() = 0
    /**
     * Any change to the field order here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeLong(remainingSeconds)
            writeString(currentNumber)
            writeString(numberBeingVerified)
            writeString(currentEmail)
            writeString(emailBeingVerified)
            writeString(signedToken)
            writeString(expiryTime)
            writeString(requestId)
        }
    }

    /**
     * Android looks up this companion by the name CREATOR when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<Otp> {
        override fun createFromParcel(parcel: Parcel) = Otp(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Otp>(size)
    }
}
