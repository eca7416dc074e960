/*
 * Lets Gson fill CharSequence values from JSON strings only. Numbers, booleans, arrays, objects
 * and JsonNull all end in the JsonParseException below rather than being turned into text.
 */
package sg.galreno.lib.core.service.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class CharSequenceTypeAdapter : JsonDeserializer<CharSequence> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): CharSequence {
        if (json.isJsonPrimitive) {
            val jsonPrimitive = json.asJsonPrimitive
            if (jsonPrimitive.isString) {
                // The string is returned as is, with no trimming or conversion.
                return jsonPrimitive.asString
            }
        }
        throw JsonParseException("Wrong CharSequence")
    }
}
