/*
 * Gson-mapped user profile fields, each bound to the JSON key named in its SerializedName
 * annotation; userName, displayName, email and avatarUrl have no defaults, so Kotlin callers must
 * pass them.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

class BasicUserInfo(
    @SerializedName("userId") var userId: Int = 0,

    @SerializedName("userName") var userName: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("email") var email: String?,

    @SerializedName("userImage") var avatarUrl: String,
    @SerializedName("doB") var doB: String? = null,
    @SerializedName("") var nationality: String? = null,

    @SerializedName("emailVerified") var emailVerified: Int = 0,
    @SerializedName("status") var status: Int = 0,

    @SerializedName("refId") var refId: Int = 0,
    @SerializedName("referralId") var referralId: Int = 0,

    @SerializedName("about") var about: String? = null,

    @SerializedName("webProfileUrl") var webProfileUrl: String? = null
) {
    /**
     * Declared outside the constructor, so it starts as SECRET and changes only through assignment
     * or deserialization.
     */
    @SerializedName("gender") var gender: Gender = Gender.SECRET
}
