package com.weather.pangea.source.grid

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.TileState
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess

import kotlin.time.Instant

/**
 * An abstraction of a common implementation of PackedTiledSourceSupportStrategy, implementing common behavior.
 * This strategy downloads packed tiles.
 *
 * @param failedSource If downloading fails, the source must notify its listeners
 * @param tag A tag to use for logging purposes
 * @param makeRequest This method actually makes the HTTP request for the given tile
 * @param failureResult If the server reports a client error, this will create a value to use as a fallback
 * @param createLoggingData A function that turns i into a useful message for logging purposes
 */
abstract class HttpPackedTiledSourceSupportStrategy(
    private val failedSource: TriggerableEventSource<Exception>,
    private val tag: String,
    private val makeRequest: suspend (DataTile<SunPackedData>, Instant?) -> Pair<String, HttpResult<SunPackedData>>,
    private val failureResult: () -> SunPackedData,
    private val createLoggingData: (i: String) -> String
) : PackedTiledSourceSupportStrategy {

    /**
     * Branches are tested in order, so the specific failure types must stay above the general
     * HttpFailure branch if they share it as a supertype.
     */
    override suspend fun downloadTile(tile: DataTile<SunPackedData>, frame: Instant?) : DataTile<SunPackedData> {
        val (urlString, result) = makeRequest(tile, frame)
        return when (result) {
            is HttpSuccess -> {
                tile.changeState(TileState.LOADED, result.result)
            }
            is HttpIoFailure -> {
                // The message lambda, and so createLoggingData, runs only when errors pass the
                // configured minimum severity.
                logError(result.failure) { "Unable to download tile, ${createLoggingData(urlString)}" }
                failedSource.trigger(result.failure)
                tile.changeState(TileState.FAILED)
            }
            is HttpInvalidResponse -> {
                logError(result.failure) { "Unable to download tile, ${createLoggingData(urlString)}" }
                failedSource.trigger(result.failure)
                tile.changeState(TileState.FAILED)
            }
            is HttpFailure -> {
                // Non-success HTTP response code: notify and log it, then fall back on client errors
                val exception = result.toException("Unable to download tile, ${createLoggingData(urlString)}")

                // Listeners are notified whatever the log configuration, since triggering happens
                // outside logError.
                failedSource.trigger(exception)
                // The exception text already holds the details, so no throwable is attached; an
                // absent message logs as an empty string.
                logError(null) { exception.message ?: "" }

                with(result) {
                    when {
                        isClientError() -> {
                            // A client error yields a LOADED tile with fallback data instead of a
                            // FAILED one.
                            tile.changeState(TileState.LOADED, failureResult())
                        }
                        else -> {
                            // Any other non-success response leaves the tile FAILED.
                            tile.changeState(TileState.FAILED)
                        }
                    }
                }
            }
        }
    }

    // Writes an error to every configured log writer, building the message only if errors are logged
    private inline fun logError(throwable: Throwable?, message: () -> String) {
        val severity = Severity.Error
        // Skips building the message entirely when errors are filtered out.
        if (PangeaLogConfig.minSeverity <= severity) {
            val text = message()
            val fullTag = "${PangeaLogConfig.tag}: $tag"
            PangeaLogConfig.logWriterList.forEach { it.log(severity, text, fullTag, throwable) }
        }
    }
}
