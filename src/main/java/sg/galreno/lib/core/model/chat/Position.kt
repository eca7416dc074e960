/*
 * Coordinate pair that defaults to the origin (0f, 0f), with value equality from the data class.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

data class Position(
  @SerializedName("x") val x: Float = 0f,
  @SerializedName("y") val y: Float = 0f
)
