package com.weather.pangea.source

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.GeoBounds
import kotlin.time.Instant

/**
 * For sources that can report the units of data needed to cover an area, a set of zoom levels and
 * a time range offline; callers must opt in to this experimental API.
 */
@ExperimentalPangeaApi
interface Offlineable {
    /**
     * Calculates the units of data needed to cache this source for offline use.
     *
     * @param bounds The area for which to calculate the relevant data
     * @param zoomLevels The zoom levels for which to calculate the relevant data
     * @param times The range of times for which to calculate the relevant data
     * @return a List of [OfflineUnit]s
     */
    @ExperimentalPangeaApi
    fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit>
}
