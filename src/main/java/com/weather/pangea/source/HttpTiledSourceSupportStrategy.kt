package com.weather.pangea.source

import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TileState
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess

/**
 * A [TiledSourceSupportStrategy] for network sources that request tiles over HTTP.
 *
 * It handles the specificities of the Tile system, like error correction = if we can't reach the server
 * or parse the response, fail the tile; if we get a client error, load the tile with [failureResult].
 */
abstract class HttpTiledSourceSupportStrategy<DataT>(
    private val failedSource: TriggerableEventSource<Exception>,
    private val tag: String,
    private val makeRequest: suspend (DataTile<DataT>) -> Pair<String, HttpResult<DataT>>,
    private val failureResult: () -> DataT,
    private val createLoggingData: (String) -> String,
) : TiledSourceSupportStrategy<DataT> {
    /**
     * IO failures and invalid responses always fail the tile, while an HttpFailure fails it only
     * when it is not a client error.
     */
    override suspend fun downloadTile(tile: DataTile<DataT>): DataTile<DataT> {
        val (url, result) = makeRequest(tile)
        return when (result) {
            is HttpSuccess<DataT> -> tile.changeState(TileState.LOADED, result.result)
            is HttpIoFailure -> {
                Logger.e(tag, result.failure) { "Unable to download tile, ${createLoggingData(url)}" }
                // The failure event is raised in every failure branch, including client errors
                // whose tile still loads.
                failedSource.trigger(result.failure)
                tile.changeState(TileState.FAILED)
            }
            is HttpInvalidResponse -> {
                Logger.e(tag, result.failure) { "Unable to download tile, ${createLoggingData(url)}" }
                failedSource.trigger(result.failure)
                tile.changeState(TileState.FAILED)
            }
            is HttpFailure -> {
                // The HTTP failure is turned into an exception so failedSource listeners get an
                // Exception, as in the other branches.
                val exception = result.toException("Unable to download tile, ${createLoggingData(url)}")
                failedSource.trigger(exception)
                Logger.e(tag) { exception.message ?: "" }
                // a client error loads the tile with the failure result instead of failing it
                if (result.isClientError()) {
                    // failureResult is called anew for each client-error tile, so every such tile
                    // gets its own value.
                    tile.changeState(
                        TileState.LOADED,
                        failureResult(),
                    )
                } else {
                    tile.changeState(TileState.FAILED)
                }
            }
        }
    }
}
