/*
 * Gson deserializer that builds Hours from a polling place's hours object field by field, treating
 * missing and JSON-null fields alike as null and parsing the open and close times as zoned
 * date-times.
 */
package com.velbelix.spectrumnews.repository.api.helper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.velbelix.spectrumnews.data.Hours
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

/**
 * Reads a polling place's opening hours. Open and close times carry their offset; a missing or
 * null field stays null.
 */
object CivicEngineHoursDeserializer : JsonDeserializer<Hours> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Hours {
        val hours = json.asJsonObject
        return Hours(
            pollingPlaceId = hours.value("polling_place_id")?.asInt,
            earlyVoting = hours.value("early_voting")?.asBoolean,
            timezone = hours.value("timezone")?.asString,
            closeAt = hours.time("close_at"),
            openAt = hours.time("open_at")
        )
    }

    /**
     * get returns null for a missing field and JsonNull for an explicit null; both end up null
     * here, so the as* calls never see JsonNull.
     */
    private fun JsonObject.value(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

    /**
     * ZonedDateTime.parse needs an ISO date-time with an offset or zone; a string in another form
     * fails the whole Hours with a JsonParseException instead of becoming null.
     */
    private fun JsonObject.time(name: String): ZonedDateTime? = value(name)?.asString?.let {
        try {
            ZonedDateTime.parse(it)
        } catch (e: DateTimeParseException) {
            throw JsonParseException("Unreadable time: $it", e)
        }
    }
}
