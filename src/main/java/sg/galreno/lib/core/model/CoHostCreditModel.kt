/*
 * Gson-mapped ranking entry for a co-host, keyed by userId with gold totals.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class CoHostCreditModel (
    @SerializedName("userId") val userId: Int,

    @SerializedName("userName") val userName: String? = null,
    @SerializedName("displayName") val displayName: String? = null,

    @SerializedName("position") var position: Int,
    @SerializedName("totalGold") var totalGold: Int,
    @SerializedName("totalGoldFans") var totalGoldFans: Long
) {
    /**
     * Being outside the constructor, guestId is left out of the data class equals, hashCode, copy
     * and toString.
     */
    @SerializedName("guestId") var guestId: Int = 0
}
