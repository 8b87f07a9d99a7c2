package com.weather.pangea.source.raster

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunStencil
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers

/**
 * Holds mutable settings. Each with* method changes this instance and returns it, so calls can
 * chain and anyone holding a reference sees every change.
 */
public class SunRasterSourceOptions {
    public var endpoint : String = "https://tiles.example/v3/TileServer"
    public var slideSequence: Boolean = true
    public var pollingRate: TimeSpan? = null
    /**
     * No range check is done, so zero or negative values are stored as given.
     */
    public var tileLimit: Int = 100
    /**
     * Given to every data time built from the product's series.
     */
    public var validity: Validity = Validity.INFINITE_FORWARD
    public var stencil: SunStencil? = null
    /**
     * Dispatchers.Main needs a main dispatcher on the platform, or fetching fails when it is used.
     */
    public var coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * Null by default. withId takes a non-null String, so only direct assignment can set this back
     * to null.
     */
    public var id: String? = null
    /**
     * Only Tile.SIZE_512 changes the tile request; any other size sends no size parameter.
     */
    public var tileSize : Size = Tile.SIZE_256
    /**
     * Null by default for zoomRange and both validity bounds. Their with* methods accept null,
     * which clears the setting.
     */
    public var zoomRange: IntRange? = null
    public var earliestValidity: Validity? = null
    public var latestValidity: Validity? = null

    public var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()

    public fun withZoomRange(zoomRange: IntRange?): SunRasterSourceOptions {
        this.zoomRange = zoomRange
        return this
    }

    public fun withEarliestValidity(earliestValidity: Validity?): SunRasterSourceOptions {
        this.earliestValidity = earliestValidity
        return this
    }

    public fun withLatestValidity(latestValidity: Validity?): SunRasterSourceOptions {
        this.latestValidity = latestValidity
        return this
    }

    /**
     * Specify the base URL to use.
     * @param endpoint - A URL for the tile service
     * @return this
     */
    public fun withEndpoint(endpoint : String) : SunRasterSourceOptions {
        this.endpoint = endpoint
        return this
    }

    /**
     * Specifies whether the time dimension should be animatable
     * @param slideSequence - whether time dimension should be animatable
     * @return this
     */
    public fun withSlideSequence(slideSequence : Boolean) : SunRasterSourceOptions {
        this.slideSequence = slideSequence
        return this
    }

    /**
     * Specifies the time the client should wait before getting new time series and tiles
     * @param pollingRate - rate time components should wait before subsequent requests
     * @return this
     */
    public fun withPollingRate(pollingRate : TimeSpan?) : SunRasterSourceOptions {
        this.pollingRate = pollingRate
        return this
    }

    /**
     * Specifies how many tiles can remain cached at once
     * @param tileLimit - the number of tiles to allow to reside in the cache at once
     * @return this
     */
    public fun withTileLimit(tileLimit : Int) : SunRasterSourceOptions {
        this.tileLimit = tileLimit
        return this
    }

    /**
     * Sets the data validity of the time objects
     * @param validity - the data validity of the time objects
     * @return this
     */
    public fun withValidity(validity: Validity) : SunRasterSourceOptions {
        this.validity = validity
        return this
    }

    /**
     * Sets the stencil to use on the data layers
     * @param stencil The stencil to apply to the data layers
     * @return this
     */
    public fun withStencil(stencil : SunStencil?) : SunRasterSourceOptions {
        this.stencil = stencil
        return this
    }

    /**
     * Sets the coroutine context to use when fetching data from the service
     * @param coroutineContext The coroutine context to use when fetching data
     * @return this
     */
    public fun withCoroutineContext(coroutineContext : CoroutineContext) : SunRasterSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    /**
     * Sets the id of the DataSource
     * @param id The id to be set on the data stream
     * @return this
     */
    public fun withId(id : String) : SunRasterSourceOptions {
        this.id = id
        return this
    }

    /**
     * Sets the tile size to use, typically either 256 or 512 pixels wide.
     * The default is 256.
     *
     * @param tileSize The tile size to use
     * @return this
     */
    public fun withTileSize(tileSize: Size) : SunRasterSourceOptions {
        this.tileSize = tileSize
        return this
    }

    /**
     * Sets the filter function to use on the time objects
     * @param filter - the filter to use on times for this layer
     * @return this
     */
    public fun withFilter(filter: (List<DataTime>) -> List<DataTime>) : SunRasterSourceOptions {
        this.filter = filter
        return this
    }
}
