/*
 * Gson-mapped reply to a profile edit, holding the updated user info under userInfo plus two email
 * flags that default to false.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName
import sg.galreno.lib.core.model.BasicUserInfo

data class BlsEditProfileResponseModel(
    @SerializedName("userInfo")
    var basicUserInfo: BasicUserInfo,
    @SerializedName("isNewEmail")
    var isNewEmail: Boolean = false,
    @SerializedName("isSendVerificationEmail")
    var isSendVerificationEmail: Boolean = false
)
