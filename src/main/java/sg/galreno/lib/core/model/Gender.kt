/*
 * Gender enum whose Gson serialized names equal the stored value strings, so JSON text and
 * getValue agree; fromValue maps text back to a constant.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

enum class Gender(private val value: String) {
    @SerializedName("Male")
    MALE("Male"),

    @SerializedName("Female")
    FEMALE("Female"),

    /**
     * Also accepts an alternate serialized name when reading JSON.
     */
    @SerializedName(value = "Secret", alternate = [""])
    SECRET("Secret");

    fun getValue(): String {
        return value
    }

    val isMale: Boolean
        get() {
            return this == MALE
        }

    val isFemale: Boolean
        get() {
            return this == FEMALE
        }

    val isSecret: Boolean
        get() {
            return this == SECRET
        }

    companion object {
        @JvmStatic
        fun fromValue(v: String?): Gender {
            // Matching is exact and case-sensitive, so null, "male" or any other text falls back
            // to SECRET.
            return when (v) {
                "Male" -> MALE
                "Female" -> FEMALE
                else -> SECRET
            }
        }
    }
}
