package com.belsarel.core_lib.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A user as the API returns it (the extension functions on it are in User.kt).
 */
data class User(
    var id: Long = 0L,
    var username: String? = null,
    var fullName: String? = null,
    var profilePictureUrl: String? = null,
    var coverPhotoUrl: String? = null,
    var fbId: String? = null,
    var gender: String? = null,
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var birthDate: String? = null,
    var birthdayPreference: String? = null,
    var profession: String? = null,
    var isFollowing: Boolean = false,
    var isFollower: Boolean = false,
    var isMerchant: Boolean = false,
    var isVerified: Boolean = false,
    var follower: Long? = null,
    var following: Long? = null
    // campaignSummary (a campaigns CampaignPost) joins when the campaigns models are in the build.
) : Parcelable {
    // Posts and moments parcel their users with User.CREATOR / writeToParcel, so both are spelled out (not @Parcelize).
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
        parcel.readInt() != 0, parcel.readValue(null) as Long?, parcel.readValue(null) as Long?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        listOf(username, fullName, profilePictureUrl, coverPhotoUrl, fbId, gender, phoneNumber, emailAddress, birthDate,
            birthdayPreference, profession).forEach { parcel.writeString(it) }
        listOf(isFollowing, isFollower, isMerchant, isVerified).forEach { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeValue(follower)
        parcel.writeValue(following)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User = User(parcel)
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
