/*
 * Declares one geocoding call. Retrofit URL-encodes the query text as a path segment, placed just
 * before `.json`. The access token goes in the query.
 */
package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.FeatureCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The place search (geocoding) service.
 */
interface MapBoxSearchApi {
    /**
     * A query such as "New York" becomes one encoded segment, so slashes or spaces in it can't
     * split the path.
     */
    @GET("geocoding/v5/mapbox.places/{query}.json")
    suspend fun searchLocation(@Path("query") query: String, @Query("access_token") accessToken: String): FeatureCollection
}
