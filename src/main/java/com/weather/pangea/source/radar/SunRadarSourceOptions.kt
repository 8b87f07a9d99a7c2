package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.source.radar.schema.parseVolumeSection
import com.weather.pangea.source.radar.schema.toRadarSweep
import com.weather.pangea.time.TimeSpan

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * NOTE: Sun Product Files can contain multiple tilts. Therefore a Sweep id is required.
 *
 * @param endpoint Target API endpoint. Defaults to Sun's cloud endpoint.
 * @param pollingRate Rate at which to poll for new data. Defaults to null, indicating no polling for new data.
 * @param cacheLimit Maximum number of radar files cached in memory. Defaults to 20.
 * @param validity Temporal range for new data to be published to use in your application.
 * Time ranges are relative to current time unless currentTime is set to something besides the current time.
 * Defaults to an infinite-forward range starting at current time.
 * @param coroutineContext Scope to run all polling operations in. Defaults to Dispatchers.Main.
 * @param id ID for this source. Defaults to null.
 * @param filter Method to filter the list of radar times to be published to the source.
 */
public class SunRadarSourceOptions {
    /**
     * Used as the base for request URLs unless replaced.
     */
    public var endpoint: String = "https://api.weather.com/v2/radar"
    /**
     * Null means data is fetched but never polled again.
     */
    public var pollingRate: TimeSpan? = null
    /**
     * Caps how many radar files are held in memory at once.
     */
    public var cacheLimit: Int = 20
    public var validity: Validity = Validity.INFINITE_FORWARD
    public var coroutineContext: CoroutineContext = Dispatchers.Main
    public var id: String? = null
    /**
     * The filter receives the full list of available times and returns the subset to publish.
     * Times it drops are never fetched.
     */
    public var filter: ((List<DataTime>) -> List<DataTime>) = Source.unfiltered()
    /**
     * Returns null when the bytes hold no readable volume section, because the safe call skips
     * toRadarSweep.
     */
    public var radarSweepParser: (time: DataTime, tilt: Double, bytes: ByteArray) -> RadarSweep? = { time, tilt, bytes ->
        parseVolumeSection(bytes)?.toRadarSweep(time, tilt)
    }
    /**
     * Null leaves this bound unset. The same holds for latestValidity.
     */
    public var earliestValidity: Validity? = null
    public var latestValidity: Validity? = null

    /**
     * Target API endpoint. Defaults to Sun's cloud endpoint.
     *
     * @param endpoint Target endpoint.
     */
    public fun withEndpoint(endpoint: String): SunRadarSourceOptions {
        // Each with* setter changes this instance in place and returns it, so calls chain. Reusing
        // one instance carries earlier settings forward.
        this.endpoint = endpoint
        return this
    }

    /**
     * Rate at which to poll for new data. Defaults to null, indicating no polling for new data.
     *
     * @param pollingRate Polling rate.
     */
    public fun withPollingRate(pollingRate: TimeSpan?): SunRadarSourceOptions {
        // Passing null turns polling off again.
        this.pollingRate = pollingRate
        return this
    }

    /**
     * Maximum number of radar files cached in memory. Defaults to 20.
     *
     * @param cacheLimit Cache limit.
     */
    public fun withCacheLimit(cacheLimit: Int): SunRadarSourceOptions {
        this.cacheLimit = cacheLimit
        return this
    }

    /**
     * Temporal range for new data to be published to use in your application.
     * Time ranges are relative to current time unless currentTime is set to something besides the current time.
     * Defaults to an infinite-forward range starting at current time.
     *
     * @param validity Validity range.
     */
    public fun withValidity(validity: Validity): SunRadarSourceOptions {
        this.validity = validity
        return this
    }

    /**
     * Scope in which to run all asynchronous operations. Defaults to Dispatchers.Main.
     *
     * @param coroutineContext Scope to run in.
     */
    public fun withCoroutineContext(coroutineContext: CoroutineContext): SunRadarSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    /**
     * ID for this source. Defaults to null.
     *
     * @param id ID unique to this source.
     */
    public fun withId(id: String): SunRadarSourceOptions {
        // This setter cannot reset the id to null. Assign the property for that.
        this.id = id
        return this
    }

    /**
     * Determines which radar times to actually publish to the source.
     * Times not accepted by the filter will not be fetched.
     *
     * @param filter Method to decide which radar times to publish.
     */
    public fun withFilter(filter: (List<DataTime>) -> List<DataTime>): SunRadarSourceOptions {
        this.filter = filter
        return this
    }

    /**
     * Determines the earliest data times that will be fetched. Time ranges are relative to current time.
     * Defaults to null.
     *
     * @param earliestValidity Determines the earliest data time to be fetched.
     */
    public fun withEarliestValidity(earliestValidity: Validity?): SunRadarSourceOptions {
        this.earliestValidity = earliestValidity
        return this
    }

    /**
     * Determines the latest data times that will be fetched. Time ranges are relative to current time.
     * Defaults to null.
     *
     * @param latestValidity Determines the latest data time to be fetched.
     */
    public fun withLatestValidity(latestValidity: Validity?): SunRadarSourceOptions {
        this.latestValidity = latestValidity
        return this
    }

    /**
     * Sets a method to parse specific RadarSweeps from the byte array provided.
     *
     * @param radarSweepParser Method to parse the given information into a RadarSweep.
     */
    public fun withRadarParser(radarSweepParser: (time: DataTime, tilt: Double, bytes: ByteArray) -> RadarSweep?): SunRadarSourceOptions {
        // Replaces the default parser for every sweep, including its null-on-failure handling.
        this.radarSweepParser = radarSweepParser
        return this
    }

}
