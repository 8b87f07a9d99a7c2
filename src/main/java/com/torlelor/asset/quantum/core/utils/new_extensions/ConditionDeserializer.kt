/*
 * Builds a Condition from a JSON object with Gson. The field, source and comparator keys are read
 * as strings, and absent keys become null. The value key is converted according to its JSON form:
 * null or missing gives null, and objects and arrays are handed to the context. Numbers containing
 * a dot become Double, other numbers become Int when they fit and Long otherwise.
 */
package com.torlelor.asset.quantum.core.utils.new_extensions

import com.torlelor.asset.quantum.core.model.helix.Condition
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Custom deserializer for [Condition] to handle dynamic typing of the `value` field.
 * Numbers are kept as Int, Long or Double depending on their form.
 */
class ConditionDeserializer : JsonDeserializer<Condition> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Condition {
        // Gson throws here if the element is not a JSON object, so no Condition is built from
        // arrays or primitives.
        val obj = json.asJsonObject
        val rawValue = obj.get("value")
        
        val value = if (rawValue == null || rawValue.isJsonNull) {
            null
        } else if (!rawValue.isJsonPrimitive) {
            // Objects and arrays are left to the context
            context.deserialize<Any>(rawValue, Any::class.java)
        } else {
            val primitive: JsonPrimitive = rawValue.asJsonPrimitive
            when {
                primitive.isNumber -> {
                    val numStr = primitive.asString
                    when {
                        // Any dot makes the value a Double, so 5.0 stays a Double even though it
                        // is whole.
                        numStr.contains(".") -> primitive.asDouble
                        else -> try {
                            // Math.toIntExact throws ArithmeticException beyond the Int range, so
                            // 42 becomes Int while 3000000000 falls through to the Long branch.
                            Math.toIntExact(primitive.asLong)
                        } catch (e: Exception) {
                            primitive.asLong
                        }
                    }
                }
                primitive.isBoolean -> primitive.asBoolean
                primitive.isString -> primitive.asString
                else -> null
            }
        }

        return Condition(
            field = obj.get("field")?.asString,
            source = obj.get("source")?.asString,
            comparator = obj.get("comparator")?.asString,
            value = value
        )
    }
}
