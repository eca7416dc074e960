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
    var following: Long? = null,
    var totalCumulativeLikes: Long? = null,
    var streetAddress: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var publicBio: String? = null,
    var publicContactNumber: String? = null,
    var publicWebsite: String? = null,
    // Where the user is tagged on a photo (the tag picker returns the user with the point).
    var tagInX: Int = 0,
    var tagInY: Int = 0,
    var campaignSummary: CampaignPostData? = null,
    var groupName: String? = null,
    var momentIds: MutableList<MomentId>? = ArrayList(),
    var isFollowingMe: Boolean = false,
    var firstName: String? = null,
    var lastName: String? = null,
    var middleName: String? = null,
    var country: String? = null,
    var countryCode: String? = null,
    // Signed in through Facebook (the wallet picks its passcode-reset screen by it).
    var isFBLogin: Boolean = false
) : Parcelable {
    /** Written field by field in declaration order; nullable numbers carry a 0/1 presence flag first. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        for (text in listOf(username, fullName, profilePictureUrl, coverPhotoUrl, fbId, gender, phoneNumber,
                emailAddress, birthDate, birthdayPreference, profession)) {
            parcel.writeString(text)
        }
        for (flag in listOf(isFollowing, isFollower, isMerchant, isVerified)) {
            parcel.writeInt(if (flag) 1 else 0)
        }
        for (count in listOf(follower, following, totalCumulativeLikes)) {
            if (count == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(count)
            }
        }
        for (text in listOf(streetAddress, latitude, longitude, publicBio, publicContactNumber, publicWebsite)) {
            parcel.writeString(text)
        }
        parcel.writeInt(tagInX)
        parcel.writeInt(tagInY)
        parcel.writeParcelable(campaignSummary, flags)
        parcel.writeString(groupName)
        parcel.writeTypedList(momentIds)
        parcel.writeInt(if (isFollowingMe) 1 else 0)
        for (text in listOf(firstName, lastName, middleName, country, countryCode)) {
            parcel.writeString(text)
        }
        parcel.writeInt(if (isFBLogin) 1 else 0)
        parcel.writeString(address)
        parcel.writeLong(postCount)
        parcel.writeInt(if (isWalletActivated) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /** The user's address as the server's user carries it (people search shows it before streetAddress). */
    var address: String? = null

    /** How many posts the user has, as the server's user carries it (the reposters' rows show it). */
    var postCount: Long = 0L

    /** Whether the user's wallet is activated (as the server's user carries it). */
    var isWalletActivated: Boolean = false

    /** Whether the user runs a campaign (the server sends its summary). */
    fun hasCampaign(): Boolean = campaignSummary != null

    /** Whether following this user was rewarded by their campaign (an incentivized follow). */
    val isIncentivized: Boolean get() = campaignSummary?.isIncentivizedFollow == true

    fun incentivizedFollowMessage(): String? = campaignSummary?.incentivizedFollowMessage

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User = User(
            parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(),
            parcel.readInt(), parcel.readInt(),
            parcel.readParcelable(CampaignPostData::class.java.classLoader),
            parcel.readString(),
            parcel.createTypedArrayList(MomentId.CREATOR),
            parcel.readInt() != 0,
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readInt() != 0
        ).apply {
            address = parcel.readString()
            postCount = parcel.readLong()
            isWalletActivated = parcel.readInt() != 0
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
