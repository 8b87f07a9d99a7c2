package com.weather.pangea.mapbox.overlay

import org.json.JSONObject

/**
 * Writes a JSON object into [resultBuilder] as it goes. Every member and element is followed by a
 * comma, which the closing bracket replaces, so members can be appended without tracking which
 * is first.
 */
internal class JsonObjectDsl(val resultBuilder: StringBuilder = StringBuilder("{")) {
    /** Writes the members of a nested object into the same text. */
    val objectDsl: JsonObjectDsl
        get() = JsonObjectDsl(resultBuilder)

    /** Writes the elements of a nested array into the same text. */
    val arrayDsl: JsonArrayDsl
        get() = JsonArrayDsl(resultBuilder)

    /** Writes the member [name] with [value]: strings quoted, numbers, booleans and null as they are. */
    fun with(name: String, value: Any?) {
        appendFieldName(name)
        resultBuilder.append(jsonValue(value)).append(',')
    }

    /** Writes the member name [name] and returns the text, for its value to follow. */
    fun appendFieldName(name: String): StringBuilder = resultBuilder.append(JSONObject.quote(name)).append(':')

    /** Closes the object and returns its text. */
    fun create(): String = resultBuilder.appendEndObject().toString()
}

/**
 * Writes the elements of a JSON array into [resultBuilder], each followed by a comma.
 */
internal class JsonArrayDsl(val resultBuilder: StringBuilder) {
    /** Writes the members of an object element that the caller opened. */
    val objectDsl: JsonObjectDsl
        get() = JsonObjectDsl(resultBuilder)

    fun append(value: Any?) {
        resultBuilder.append(jsonValue(value)).append(',')
    }

    /** Writes [json], already JSON text, as one element. */
    fun appendLiteral(json: String) {
        resultBuilder.append(json).append(',')
    }
}

internal fun StringBuilder.appendStartObject(): StringBuilder = append('{')

internal fun StringBuilder.appendStartArray(): StringBuilder = append('[')

internal fun StringBuilder.appendEndObject(): StringBuilder = dropTrailingComma().append('}')

internal fun StringBuilder.appendEndArray(): StringBuilder = dropTrailingComma().append(']')

private fun StringBuilder.dropTrailingComma(): StringBuilder = apply {
    if (isNotEmpty() && last() == ',') setLength(length - 1)
}

private fun jsonValue(value: Any?): String = when (value) {
    null -> "null"
    is String -> JSONObject.quote(value)
    is Number, is Boolean -> value.toString()
    else -> JSONObject.quote(value.toString())
}
