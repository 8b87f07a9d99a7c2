package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunStencil
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Every with* method assigns its field and returns this same instance, so a chain mutates one
 * shared object. No value is range-checked here.
 */
class SunGridSourceOptions {

    /** The endpoint for the source */
    var endpoint = "https://tiler.example/v2/tiler"

    /** If we should animate the time sequence associated with multi layers */
    var slideSequence = true

    /** The rate at which the source will poll for new data */
    var pollingRate: TimeSpan? = null

    /** The limit of animation play frames */
    var tileLimit: Int = 100

    /** The validity of the source */
    var validity: Validity = Validity.INFINITE_FORWARD

    /**
     * Typed Any? so it can hold either a unit enum or a plain string; null keeps the units from
     * service metadata.
     */
    var units: Any? = null

    /** The stencil identifier for the source */
    var stencil: SunStencil = SunStencil.NONE

    /** The coroutine context that the source will operate in */
    var coroutineContext: CoroutineContext = Dispatchers.Main

    /** The coroutine context that background work will operate in */
    var backgroundContext: CoroutineContext = Dispatchers.Default

    /**
     * Stays null unless withId is called. withId takes a non-null String, so clearing it requires
     * assigning the property.
     */
    var id: String? = null

    var tileSize: Size = Tile.SIZE_256

    /** A filter that will be applied to the source's data times
     *  Allows the user to filter out data that is not needed
     */
    var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()

    var clientSideOverzoomEnabled : Boolean = false

    /**
     * The builder takes a non-null Int, so only direct assignment can reset this to null.
     */
    var maximumNativeZoomLevel : Int? = null

    var overzoom: Int = 6

    var interpolation = SunGridInterpolation.BICUBIC

    var earliestValidity: Validity? = null

    var latestValidity: Validity? = null

    /**
     * @param endpoint Base end point
     */
    fun withEndpoint(endpoint: String): SunGridSourceOptions {
        this.endpoint = endpoint
        return this
    }

    /**
     * @param slideSequence Slide the time sequence associated with multi layers
     */
    fun withSlideSequence(slideSequence: Boolean): SunGridSourceOptions {
        this.slideSequence = slideSequence
        return this
    }

    /**
     * To disable polling set `pollingRate` to null
     */
    fun withPollingRate(pollingRate: TimeSpan?): SunGridSourceOptions {
        this.pollingRate = pollingRate
        return this
    }

    /**
     * @param tileLimit Limit animation play frames
     */
    fun withTileLimit(tileLimit: Int): SunGridSourceOptions {
        this.tileLimit = tileLimit
        return this
    }

    /**
     * @param validity Entitlement validity
     */
    fun withValidity(validity: Validity): SunGridSourceOptions {
        this.validity = validity
        return this
    }

    /**
     * @param units if non-null, overrides units specified in service metadata
     */
    fun withUnits(units: Any?): SunGridSourceOptions {
        this.units = units
        return this
    }

    /**
     * @param stencil Stencil identifier
     */
    fun withStencil(stencil: SunStencil): SunGridSourceOptions {
        this.stencil = stencil
        return this
    }

    /**
     * @param coroutineContext Coroutine context for this source to operate in.
     */
    fun withCoroutineContext(coroutineContext: CoroutineContext): SunGridSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    /**
     * @param backgroundContext Coroutine context for this source's background work.
     */
    fun withBackgroundContext(backgroundContext: CoroutineContext): SunGridSourceOptions {
        this.backgroundContext = backgroundContext
        return this
    }

    /**
     * @param id Text identifier for the source
     */
    fun withId(id: String): SunGridSourceOptions {
        this.id = id
        return this
    }

    /**
     * @param tileSize Size of tile that would normally be 256 x 256 or 512 x 512 pixels
     */
    fun withTileSize(tileSize: Size): SunGridSourceOptions {
        this.tileSize = tileSize
        return this
    }

    /**
     * @param filter Filter for reducing the source's data times
     */
    fun withFilter(filter: List<DataTime>.() -> List<DataTime>): SunGridSourceOptions {
        // A lambda with a List receiver is stored as a plain one-argument function, so callers can
        // write the filter body with the list as this.
        this.filter = filter
        return this
    }

    fun withClientSideOverzoomEnabled(enabled: Boolean): SunGridSourceOptions {
        this.clientSideOverzoomEnabled = enabled
        return this
    }

    fun withMaximumNativeZoomLevel(zoomLevel: Int): SunGridSourceOptions {
        this.maximumNativeZoomLevel = zoomLevel
        return this
    }

    /**
     * Any Int is stored as given, including zero or negatives.
     */
    fun withOverzoom(overzoom: Int): SunGridSourceOptions {
        this.overzoom = overzoom
        return this
    }

    fun withInterpolation(
        interpolation: SunGridInterpolation
    ): SunGridSourceOptions {
        this.interpolation = interpolation
        return this
    }

    /**
     * Sets the earliest validity to be requested from the server
     *
     * Any provided time sequences for source data will be clamped so that no time sequence
     * will contain an instant earlier than the earliest validity specified.
     */
    fun withEarliestValidity(
        earliestValidity: Validity?
    ): SunGridSourceOptions {
        // Null is accepted, so the builder can clear an earliest bound set earlier.
        this.earliestValidity = earliestValidity
        return this
    }

    /**
     * Sets the latest validity to be requested from the server
     *
     * Any provided time sequences for source data will be clamped so that no time sequence
     * will contain an instant later than the latest validity specified.
     */
    fun withLatestValidity(
        latestValidity: Validity?
    ): SunGridSourceOptions {
        // Null is accepted, so the builder can clear a latest bound set earlier.
        this.latestValidity = latestValidity
        return this
    }
}
