package o

import com.google.gson.Gson

/** A value as JSON (Gson), as the screens hand a user back to explore, which reads it with Gson. */
class JsonConverter private constructor(private val value: Any) {

    fun toJson(): String = Gson().toJson(value)

    companion object {
        fun of(value: Any) = JsonConverter(value)
    }
}
