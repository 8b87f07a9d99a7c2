package com.weather.pangea.source.image

import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Size
import com.weather.pangea.data.GeoImage
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import kotlin.time.Instant

/**
 * What an image fetch is for: the data [time], and a [tag] that identifies the request.
 */
class ImageFetchOptions(val time: Instant? = null, val tag: Any? = null)

/**
 * A source of one geo-referenced image for the area shown.
 */
abstract class ImageSource(id: String) : Source(id) {
    abstract val zoomRange: IntRange

    /**
     * Fetches the image of [bounds] at [size] pixels; null when the request is already the current
     * one.
     */
    abstract fun fetch(
        bounds: GeoBounds,
        size: Size,
        options: ImageFetchOptions,
        callback: (FetchProgress<Maybe<GeoImage>>) -> Unit,
    ): FetchProgress<Maybe<GeoImage>>?
}
