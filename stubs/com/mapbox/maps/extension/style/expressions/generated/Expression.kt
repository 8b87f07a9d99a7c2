// Stand-in for Mapbox Maps v11's style expressions, which no registry here serves: an expression is its style-spec JSON
// held as Kotlin lists and values (["get", "name"], ["interpolate", ["linear"], ["zoom"], ...]); nothing evaluates it.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class Expression private constructor(contents: Any?) : Value(contents) {

    fun toJson(): String = when (contents) {
        is List<*> -> JSONArray(contents).toString()
        is String -> JSONObject.quote(contents)
        else -> contents.toString()
    }

    companion object {
        private fun op(name: String, vararg args: Any?) = Expression(listOf(name, *args.map { it.raw() }.toTypedArray()))

        private fun Any?.raw(): Any? = if (this is Expression) contents else this

        /** A number, string or boolean stands for itself; a list is wrapped in a "literal" expression. */
        @JvmStatic fun literal(value: Any): Expression =
            if (value is List<*>) Expression(listOf("literal", value)) else Expression(value)

        @JvmStatic fun get(name: String) = op("get", name)
        @JvmStatic fun at(index: Expression, array: Expression) = op("at", index, array)
        @JvmStatic fun has(name: String) = op("has", name)
        @JvmStatic fun not(value: Expression) = op("!", value)
        @JvmStatic fun eq(left: Expression, right: Expression) = op("==", left, right)
        @JvmStatic fun lt(left: Expression, right: Expression) = op("<", left, right)
        @JvmStatic fun product(vararg values: Expression) = op("*", *values)
        @JvmStatic fun all(vararg values: Expression) = op("all", *values)
        @JvmStatic fun match(vararg values: Expression) = op("match", *values)
        @JvmStatic fun switchCase(vararg values: Expression) = op("case", *values)
        @JvmStatic fun interpolate(vararg values: Expression) = op("interpolate", *values)
        @JvmStatic fun linear() = op("linear")
        @JvmStatic fun zoom() = op("zoom")
        @JvmStatic fun heatmapDensity() = op("heatmap-density")

        /** Reads an expression from its JSON text; throws when the text is no JSON. */
        @JvmStatic fun fromRaw(json: String) = Expression(plain(JSONTokener(json).nextValue()))

        private fun plain(value: Any?): Any? = when (value) {
            is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
            is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
            JSONObject.NULL -> null
            else -> value
        }
    }
}
