/*
 * Maps a geocoding Feature to a Location, taking the number, city, state and ZIP from its text,
 * context entries and comma-separated placeName.
 */
@file:JvmName("MapBoxRepositoryKt")

package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.data.Feature
import com.velbelix.spectrumnews.data.Location

fun Feature.toDomain(): Location {
    val isNumberPlace = text.toIntOrNull() != null
    val locationNumber = if (isNumberPlace) text else placeName.split(",").first().trim()

    val context = context
    val region = context?.firstOrNull { it.id.contains("region") }
    val locationCity = context?.firstOrNull { it.id.contains("place") }?.text?.trim() ?: text
    // Takes the last word of the second-to-last segment: "Main St, Springfield, IL 62701, USA"
    // gives "62701"; a non-numeric result becomes empty below.
    val locationZip =
        placeName.split(", ").reversed()[1].split(" ")
            .reversed()
            .first()
    val stateName = region?.text
    val stateCode = region?.shortCode?.removePrefix("US-")
    // Swaps the two center values, putting the last one first.
    val geoPoint = center.last() to center.first()
    return Location(
        locationNumber,
        locationCity,
        stateName,
        stateCode,
        geoPoint,
        locationZip.takeIf { it.toIntOrNull() != null } ?: "",
        isNumberPlace
    )
}
