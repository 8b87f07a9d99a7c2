/*
 * Gson deserializer that turns a Civic Engine date string into a Date, reading a day alone as
 * midnight UTC and anything else as a date-time with an offset.
 */
package com.velbelix.spectrumnews.repository.api.helper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Reads Civic Engine's dates: a date-time with its offset ("2024-11-05T13:00:00Z"), or a day
 * alone ("2024-11-05"), taken at its start in UTC.
 */
object CivicEngineDateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        val text = json.asString
        return try {
            // Only the length tells the two forms apart: a day in yyyy-MM-dd has 10 characters, so
            // any 10-character text goes to LocalDate and everything else to OffsetDateTime.
            Date.from(
                if (text.length == 10) LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC)
                else OffsetDateTime.parse(text).toInstant()
            )
        } catch (e: DateTimeParseException) {
            // A parse failure is rethrown as JsonParseException, the exception type Gson expects
            // from a deserializer, with the text and cause kept.
            throw JsonParseException("Unreadable date: $text", e)
        }
    }
}
