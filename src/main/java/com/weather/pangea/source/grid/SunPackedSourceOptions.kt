/*
 * Gathers a SunPackedSource's settings in mutable fields, each starting at a default, with
 * endpoint starting at the source's DEFAULT_ENDPOINT.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The settings of a [SunPackedSource]; null values take the source's defaults.
 */
class SunPackedSourceOptions {
    var endpoint = SunPackedSource.DEFAULT_ENDPOINT
    var slideSequence = true
    var pollingRate: TimeSpan? = null
    /**
     * Defaults to 20 tiles, fewer than the 100 a SunGridSource takes by default.
     */
    var tileLimit: Int = 20
    var validity: Validity = Validity.INFINITE_FORWARD
    var units: Any? = null
    var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
    var coroutineContext: CoroutineContext = Dispatchers.Main
    var id: String? = null
    var earliestValidity: Validity? = null
    var latestValidity: Validity? = null
    var zoomRange: IntRange? = null
}
