package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.DataFilter as RendererDataFilter

/**
 * The data ranges a layer shows. Closing it frees the renderer's filter; a layer keeps its own
 * copy once the filter is set.
 */
interface DataFilter : AutoCloseable

internal class BasicDataFilter(internal val filter: RendererDataFilter) : DataFilter {
    override fun close() = filter.close()
}
