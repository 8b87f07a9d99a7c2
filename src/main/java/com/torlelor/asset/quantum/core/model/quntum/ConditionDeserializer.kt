package com.torlelor.asset.quantum.core.model.quntum

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a specs condition {"field": f, "eq": [..]} or {"field": f, "notEq": [..]} into its matchers;
 * a single value may stand in place of the list.
 */
class ConditionDeserializer : JsonDeserializer<SpecsCondition> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SpecsCondition {
        val obj = json.asJsonObject
        val matchers = mutableListOf<SpecsCondition.ValueMatcher<Any?>>()
        for (key in listOf("eq", "notEq")) {
            val element = obj.get(key) ?: continue
            val values = if (element.isJsonArray) element.asJsonArray.toList() else listOf(element)
            values.forEach {
                val value: Any? = context.deserialize(it, Any::class.java)
                matchers.add(if (key == "eq") SpecsCondition.ValueMatcher.Equal(value) else SpecsCondition.ValueMatcher.NotEqual(value))
            }
        }
        return SpecsCondition(obj.get("field").asString, matchers)
    }
}
