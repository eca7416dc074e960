/*
 * Gson model holding a private user id and a sender id that defaults to empty.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName
import common.DataModel

data class DataClass(
	@SerializedName("UserId") private val x: String,
	@SerializedName("abc") var senderUserId: String = ""
) : DataModel
