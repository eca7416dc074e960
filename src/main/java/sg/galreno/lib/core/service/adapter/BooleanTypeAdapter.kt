/*
 * Converts a JSON value to a Kotlin Boolean for Gson. It accepts real booleans, numbers and
 * strings, and throws JsonParseException for anything else.
 */
package sg.galreno.lib.core.service.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class BooleanTypeAdapter : JsonDeserializer<Boolean> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean {
        return if (json.isJsonPrimitive) {
            val jsonPrimitive = json.asJsonPrimitive
            when {
                jsonPrimitive.isBoolean -> jsonPrimitive.asBoolean
                // Only a value equal to 1 is true, so 0, 2 and -1 all give false.
                jsonPrimitive.isNumber -> jsonPrimitive.asInt == 1
                // The match is exact and case-sensitive, so the strings "TRUE", "yes" and "1" all
                // give false.
                jsonPrimitive.isString -> "true" == jsonPrimitive.asString
                else -> throw JsonParseException("Wrong boolean")
            }
        } else {
            throw JsonParseException("Wrong boolean")
        }
    }
}
