/*
 * Holds the decoded metadata map from product key to product.
 */
package com.weather.pangea.source.raster

import kotlinx.serialization.Serializable

@Serializable
internal class SunRasterSeries(
    internal val seriesInfo: Map<String, SunRasterProduct>
)
