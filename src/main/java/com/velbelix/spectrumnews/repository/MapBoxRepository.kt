/*
 * Runs location searches through the MapBox search API, keeps only features whose place name
 * contains a comma, and maps them to Location values. Results reach callers either directly from
 * fetchLocations or through searchResults, which re-maps each list that searchLocations or
 * clearSearch posts to rawResults.
 */
package com.velbelix.spectrumnews.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.velbelix.spectrumnews.data.Feature
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.repository.api.interfaces.MapBoxSearchApi

private const val COMMA = ","
private const val PLACE = "place"
private const val REGION = "region"
private const val SHORT_CODE_PREFIX_US = "US-"

/**
 * MapBoxRepository provides access to MapBox data and manages exposing the final search results to
 * consumers.
 */
class MapBoxRepository(
    private val api: MapBoxSearchApi,
    private val apiKey: String
) {
    private var rawResults = MutableLiveData<List<Feature>>()
    /**
     * Recomputed on every post to rawResults, so observers only ever see converted Location lists.
     */
    val searchResults: LiveData<List<Location>> = rawResults.map {
        it.map { feature -> feature.toDomain() }
    }

    fun clearSearch() {
        rawResults.postValue(listOf())
    }

    suspend fun fetchLocations(query: String): List<Location> {
        if (query.isBlank()) return listOf()
        return api.searchLocation(
            query,
            apiKey
        ).features.filterValidPlaces().map { it.toDomain() }
    }

    suspend fun searchLocations(query: String) {
        // A blank query leaves the current results unchanged, unlike clearSearch, which posts an
        // empty list.
        if (query.isBlank()) return
        rawResults.postValue(api.searchLocation(
            query,
            apiKey
        ).features.filterValidPlaces()
        )
    }

    /**
     * We don't want to include region data or non-address information.
     */
    private fun Iterable<Feature>.filterValidPlaces(): List<Feature> =
        filter { it.placeName.contains(COMMA) }
}

/**
 * Map MapBox Feature data to validated domain data.
 */
fun Feature.toDomain(): Location {
    // A text that parses as an integer, such as 62701, is treated as a ZIP search and used
    // directly as the name.
    val isZipCode = text.toIntOrNull() != null
    val streetLite = if (isZipCode) text else placeName.split(COMMA).first().trim()
    val regionContext = context?.firstOrNull { it.id.contains(REGION) }
    val city = context?.firstOrNull { it.id.contains(PLACE) }?.text?.trim() ?: text
    // For "Main St, Springfield, Illinois 62701, United States" the second-from-last part is
    // "Illinois 62701", and its last word "62701" becomes zip; a non-numeric result is replaced by
    // an empty string below.
    val zip = placeName.split(", ").reversed()[1].split(" ").reversed().first()

    return Location(
        name = streetLite,
        place = city,
        state = regionContext?.text,
        stateAbbreviation = regionContext?.shortCode?.removePrefix(SHORT_CODE_PREFIX_US),
        coordinates = center.last() to center.first(),
        zip = if (zip.toIntOrNull() != null) zip else "",
        isZipCode = isZipCode
    )
}
