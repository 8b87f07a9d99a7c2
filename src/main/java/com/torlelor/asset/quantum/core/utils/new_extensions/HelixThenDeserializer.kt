/*
 * Builds a HelixThen action from JSON by hand. It reads action, field and match as strings and
 * converts value into plain Kotlin types, so the runner can compare and store it directly.
 */
package com.torlelor.asset.quantum.core.utils.new_extensions

import com.torlelor.asset.quantum.core.model.helix.HelixThen
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class HelixThenDeserializer : JsonDeserializer<HelixThen> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HelixThen? {
        val jsonObject = json.asJsonObject

        val action = jsonObject.get("action")?.asString
        val field = jsonObject.get("field")?.asString
        val match = jsonObject.get("match")?.asString

        val valueElement = jsonObject.get("value")
        // A missing or JSON null value becomes null. Objects and arrays are kept as Gson
        // JsonObject and JsonArray, and booleans and strings map to their Kotlin types.
        val value: Any? = when {
            valueElement == null || valueElement.isJsonNull -> null
            valueElement.isJsonPrimitive -> {
                val primitive: JsonPrimitive = valueElement.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isString -> primitive.asString
                    primitive.isNumber -> {
                        // Try to infer if it's an Int or Double based on string content
                        val numStr = primitive.asString
                        // A number containing "." becomes Double, so 2.0 stays Double. Other
                        // numbers are read as Long and become Int only when they fit the Int range.
                        if (numStr.contains('.')) primitive.asDouble
                        else try {
                            val longValue = primitive.asLong
                            // For example 42 becomes Int 42, while 3000000000 is above
                            // Int.MAX_VALUE and stays Long.
                            if (longValue in Int.MIN_VALUE..Int.MAX_VALUE) longValue.toInt() else longValue
                        } catch (e: Exception) {
                            primitive.asLong
                        }
                    }

                    else -> null
                }
            }

            valueElement.isJsonObject -> valueElement.asJsonObject
            valueElement.isJsonArray -> valueElement.asJsonArray
            else -> null
        }
        // Every field may be null; the runner's replace step skips itself when match or a String
        // value is missing.
        return HelixThen(
            action = action,
            field = field,
            value = value,
            match = match
        )
    }
}
