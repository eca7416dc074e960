/*
 * Each room's value is its size, while the Gson names and toServerValue use codes 0 to 3.
 */
package app

import com.google.gson.annotations.SerializedName

enum class RoomType(val value: Int) {
  ROOM_TYPE_ZERO(0),
  @SerializedName("0")ROOM_TYPE_FOUR(4),
  @SerializedName("1")ROOM_TYPE_SIX(6),
  @SerializedName("2")ROOM_TYPE_NINE(9),
  @SerializedName("3") ROOM_TYPE_TWO(2);

  fun toServerValue(): Int {
    return when (this) {
      // ZERO and FOUR both send 0, yet an incoming "0" reads as FOUR.
      ROOM_TYPE_FOUR,
      ROOM_TYPE_ZERO -> 0
      ROOM_TYPE_SIX -> 1
      ROOM_TYPE_NINE -> 2
      ROOM_TYPE_TWO -> 3
    }
  }
}
