/*
 * Lets Gson read a HelixCondition whose concrete type is not fixed in advance by choosing the
 * class from the JSON shape.
 */
package com.torlelor.asset.quantum.core.utils.new_extensions

import com.torlelor.asset.quantum.core.model.helix.Condition
import com.torlelor.asset.quantum.core.model.helix.HelixCondition
import com.torlelor.asset.quantum.core.model.helix.HelixIf
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class HelixConditionDeserializer : JsonDeserializer<HelixCondition> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HelixCondition {
        val jsonObject = json.asJsonObject
        // An object with an operator key is a group node (HelixIf); any other object is read as a
        // leaf Condition.
        return if (jsonObject.has("operator")) {
            context.deserialize(json, HelixIf::class.java)
        } else {
            context.deserialize(json, Condition::class.java)
        }
    }
}
