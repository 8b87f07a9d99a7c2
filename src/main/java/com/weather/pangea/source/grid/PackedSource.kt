package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.source.Source

/**
 * A Source providing packed data products
 *
 * @param id A descriptive name of the Source
 */
@ExperimentalPangeaApi
abstract class PackedSource(
    id: String
) : Source(id) {
    /**
     * The axis the packed data is laid out on
     */
    abstract val axis: SunPackedAxis

    /**
     * The units of the packed data
     */
    abstract val units: Any?

    /**
     * The products this source provides
     */
    abstract val products: List<SunPackedProduct>

    /**
     * A convenient way to find a product based on the string key, or null if there is none
     */
    fun findProduct(productKey: String) = products.find { it.id == productKey }

    private companion object {
        /**
         * Covers every non-negative zoom level, so no zoom is excluded by default.
         */
        private val DEFAULT_ZOOM_RANGE = (0 .. Int.MAX_VALUE)
    }

    /**
     * Subclasses override this to limit the zooms they serve; the shared default is returned
     * otherwise.
     */
    open val zoomRange: IntRange get() = DEFAULT_ZOOM_RANGE
}
