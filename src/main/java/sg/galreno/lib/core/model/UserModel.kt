/*
 * Holds a user's profile, settings flags, counters and location as read from JSON by Gson through
 * the SerializedName keys, and lets the model travel between Android components as a Parcelable.
 * writeToParcel writes every constructor property in declaration order and then gender. The nested
 * Creator reads them back by position, in that same order, into the constructor and assigns gender
 * afterwards. The two methods share one unwritten layout, so any property added, removed or
 * retyped must change in both at the same position.
 */
package sg.galreno.lib.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names (userImage feeds avatarUrl, signInId feeds
 * fbId), so renaming a property leaves the JSON format unchanged, while renaming a key stops that
 * value from being parsed. isOfficial carries no annotation, so Gson matches it by its own field
 * name.
 */
class UserModel(
    @SerializedName("userId") var userId: Int = 0,
    @SerializedName("userName") var userName: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("email") var email: String? = null,
    @SerializedName("roleId") var roleId: String? = null,
    @SerializedName("userImage") var avatarUrl: String? = null,
    @SerializedName("boB") var doB: String? = null,
    @SerializedName("signInId") var fbId: String? = null,
    @SerializedName("signInType") var signInType: Int = 0,
    @SerializedName("nationality") var nationality: String? = null,
    @SerializedName("refId") var refId: String? = null,
    @SerializedName("referralId") var referralId: String? = null,
    @SerializedName("emailVerified") var emailVerified: Int = 0,
    @SerializedName("notification") var notification: Int = 0,
    @SerializedName("nearbyFeature") var nearbyFeature: Int = 0,
    @SerializedName("searchable") var searchable: Int = 0,
    @SerializedName("notificationSound") var notificationSound: Int = 0,
    @SerializedName("liveNotification") var liveNotification: Int = 0,
    @SerializedName("hideMessageDetails") var hideMessageDetails: Int = 0,
    @SerializedName("voiceCall") var voiceCall: Int = 0,
    @SerializedName("videoCall") var videoCall: Int = 0,
    @SerializedName("messaging") var messaging: Int = 0,
    @SerializedName("language") var language: Int = 0,
    @SerializedName("giftReceivedCount") var giftReceivedCount: Int = 0,
    @SerializedName("giftSentCount") var giftSentCount: Int = 0,
    @SerializedName("totalBean") var totalBean: Long = 0,
    @SerializedName("totalGold") var totalGold: Long = 0,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("created") var created: String? = null,
    @SerializedName("followerCount") var followerCount: Int = 0,
    @SerializedName("followingCount") var followingCount: Int = 0,
    @SerializedName("unreadMessageCount") var unreadMessageCount: Int = 0,
    @SerializedName("unreadNotificationCount") var unreadNotificationCount: Int = 0,
    @SerializedName("loginLogoutStatus") var loginLogoutStatus: Int = 0,
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0,
    @SerializedName("about") var about: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("totalGoldFans") var totalGoldFans: Long = 0,
    @SerializedName("color") var color: String? = null,
    @SerializedName("isSeller") var isSeller: Boolean = true,
    @SerializedName("type") private val type: Int = 0,
    @SerializedName("businessType") val businessType: Int = 0,
    @SerializedName("skipHostTutorial") var skipHostTutorial: Boolean = false,
    @SerializedName("skipViewerTutorial") var skipViewerTutorial: Boolean = false,
    @SerializedName("skipHomeTutorial") var skipHomeTutorial: Boolean = false,
    @SerializedName("giftReceivable") var isGiftReceivable: Boolean = true,
    @SerializedName("isBlock") var isBlocked: Boolean = false,
    val isOfficial: Boolean = false,
    @SerializedName("isFollow") var isFollowing: Int = 0
) : Parcelable {

    // gender is declared in the body, not the constructor, so it is written last by writeToParcel
    // and set after construction in createFromParcel.
    @SerializedName("gender")
    var gender: Gender = Gender.SECRET

    // Returns 0 because no written value is a file descriptor, which is the only content flag
    // Parcelable defines.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel writes carry no tags, so the reader must request the same type at each step. Reading
    // a Long slot such as totalBean with readInt would misalign every value after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(userId)
            writeString(userName)
            writeString(displayName)
            writeString(email)
            writeString(roleId)
            writeString(avatarUrl)
            writeString(doB)
            writeString(fbId)
            writeInt(signInType)
            writeString(nationality)
            writeString(refId)
            writeString(referralId)
            writeInt(emailVerified)
            writeInt(notification)
            writeInt(nearbyFeature)
            writeInt(searchable)
            writeInt(notificationSound)
            writeInt(liveNotification)
            writeInt(hideMessageDetails)
            writeInt(voiceCall)
            writeInt(videoCall)
            writeInt(messaging)
            writeInt(language)
            writeInt(giftReceivedCount)
            writeInt(giftSentCount)
            writeLong(totalBean)
            writeLong(totalGold)
            writeInt(status)
            writeString(created)
            writeInt(followerCount)
            writeInt(followingCount)
            writeInt(unreadMessageCount)
            writeInt(unreadNotificationCount)
            writeInt(loginLogoutStatus)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(about)
            writeString(address)
            writeLong(totalGoldFans)
            writeString(color)
            // Booleans travel as ints, 1 for true and 0 for false, and Creator turns them back
            // with != 0. For example, isSeller true is written as 1 and read back as true.
            writeInt(if (isSeller) 1 else 0)
            // The label makes the model the explicit receiver for its private type property inside
            // with(parcel).
            writeInt(this@UserModel.type)
            writeInt(businessType)
            writeInt(if (skipHostTutorial) 1 else 0)
            writeInt(if (skipViewerTutorial) 1 else 0)
            writeInt(if (skipHomeTutorial) 1 else 0)
            writeInt(if (isGiftReceivable) 1 else 0)
            writeInt(if (isBlocked) 1 else 0)
            writeInt(if (isOfficial) 1 else 0)
            writeInt(isFollowing)
            // Gson can leave gender null when the key is missing; it is read back as SECRET.
            writeString(gender?.getValue())
        }
    }

    // Creator is the only place the constructor is called by position, so the argument order here
    // must mirror both the property order in the class header and the write order above.
    class Creator : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            // userName and displayName are non-null String properties, so their readString results
            // are asserted with !!, and a null in either slot throws instead of building the
            // model. The other arguments follow writeToParcel one to one, with the boolean slots
            // read as ints compared against 0. gender is read last inside apply, after the
            // constructor has taken all earlier values, which matches its last place in the write
            // order.
            return with(parcel) { UserModel(
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readString(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readDouble(),
                    readDouble(),
                    readString(),
                    readString(),
                    readLong(),
                    readString(),
                    readInt() != 0,
                    readInt(),
                    readInt(),
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt()
            ).apply { gender = Gender.fromValue(readString()) }
            }
        }

        /**
         * Gives Parcel an empty array of the requested size, for example four null slots for size
         * 4, which it fills when reading a typed array of models.
         */
        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field on UserModel, which is where the Android
         * Parcelable machinery looks for the creator by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()
    }

}
