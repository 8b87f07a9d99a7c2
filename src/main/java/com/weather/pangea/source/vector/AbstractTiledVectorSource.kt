/*
 * Downloads vector tile data over HTTP. Subclasses build the request for a tile and time, and a
 * plain URL gets default request options. Both download paths go through exec, which wraps the
 * fetched DataBuffer in a Result.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions

abstract class AbstractTiledVectorSource internal constructor(
    internal val httpClient: HttpClient, id: String
) : VectorSource(id) {

    protected open fun createLoggingData(url: String) = "url: $url"

    protected abstract fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest

    protected open fun HttpClient.createRequest(url: String): HttpRequest {
        val settings = HttpRequestOptions(url)
        return HttpRequest(settings, workDispatcher, engine)
    }

    @Deprecated("Use download with options")
    @Suppress("DEPRECATION")
    override suspend fun download(tile: DataTile<*>): Result<DataBuffer> {
        // The tile is converted to this source's scheme before the request is built, but the time
        // is taken from the original tile.
        val dataTile = tile.changeScheme(tileScheme)
        return httpClient.createRequest(dataTile, tile.time).exec()
    }

    override suspend fun download(url: String): Result<DataBuffer> {
        return httpClient.createRequest(url).exec()
    }

    private suspend fun HttpRequest.exec(): Result<DataBuffer> {
        val result = executeForDataBuffer { it.retainWithAutoCleanup() }
        // The failure message names the action and includes createLoggingData for the request URL.
        return result.toResult("download tile, ${createLoggingData(settings.url)}")
    }
}
