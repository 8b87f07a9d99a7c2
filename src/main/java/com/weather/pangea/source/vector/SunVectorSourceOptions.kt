/*
 * Mutable settings holder for a sun vector source, filled through with-methods that each assign
 * one field and return this same instance for chaining.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan

import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange

import kotlinx.coroutines.Dispatchers

class SunVectorSourceOptions {
    /**
     * Each nullable field starts as null, meaning the caller has not set it.
     */
    var endpoint: String? = null
    var validity: Validity? = null
    var pollingRate: TimeSpan? = null
    var zoomRange: IntRange? = null
    var slideSequence: Boolean = true
    var id: String? = null
    /**
     * Defaults to the main dispatcher unless replaced through withCoroutineContext.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * Starts as Source.unfiltered(); a replacement receives the list of data times and returns the
     * list to keep.
     */
    var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
    var earliestValidity: Validity? = null
    var latestValidity: Validity? = null

    fun withPollingRate(pollingRate: TimeSpan) = apply { this.pollingRate = pollingRate }
    fun withEndpoint(endpoint: String) = apply { this.endpoint = endpoint }
    /**
     * Takes a nullable range so a caller can clear a value set earlier; the validity setters
     * accept null the same way.
     */
    fun withZoomRange(zoomRange: IntRange?) = apply { this.zoomRange = zoomRange }
    fun withValidity(validity: Validity?) = apply { this.validity = validity }
    fun withSlideSequence(slideSequence: Boolean) = apply { this.slideSequence = slideSequence }
    fun withId(id: String) = apply { this.id = id }
    fun withCoroutineContext(coroutineContext: CoroutineContext) =
        apply { this.coroutineContext = coroutineContext }

    fun withFilter(filter: (List<DataTime>) -> List<DataTime>) = apply { this.filter = filter }

    fun withEarliestValidity(earliestValidity: Validity?) =
        apply { this.earliestValidity = earliestValidity }

    fun withLatestValidity(latestValidity: Validity?) =
        apply { this.latestValidity = latestValidity }
}
