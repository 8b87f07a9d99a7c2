/*
 * Turns a playback Throwable into a PlaybackError by choosing a Quantum error code and category
 * from the exception's type. Each branch builds a QuantumPlaybackError through get, passing a
 * numeric code, the configured appPrefix and the stream type. It then converts that error with
 * toPlaybackError, passing the original error. Stream, auth and proxy exceptions become
 * exit-by-app errors. Player errors, URI errors and every unmatched error become failure errors.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import com.velbelix.agency.lib.common.net.NetworkException
import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.agency.quantum.data.PlaybackError
import com.velbelix.agency.quantum.data.QuantumConfiguration
import com.velbelix.agency.quantum.data.QuantumPlaybackError
import com.velbelix.agency.quantum.data.QuantumPlaybackErrorMapper
import com.velbelix.spectrumnews.data.StreamException
import com.quaradex.camp.common.CampPlayerException

/**
 * Key under which a CampPlayerException's errorExtras may carry the player's numeric code as a
 * string.
 */
private const val NATIVE_ERROR_CODE = "nativeErrorCode"

class ClientExceptionMapper(val configuration: QuantumConfiguration) : QuantumPlaybackErrorMapper {
    override fun map(error: Throwable, streamType: StreamType): PlaybackError {
        // Branches are tested from top to bottom and the first match wins. The three 3304 cases
        // share one code and differ only in the name string passed to get.
        return when (error) {
            is StreamException.ConcurrencyViolationException -> QuantumPlaybackError.QuantumPlaybackExitByAppError.get(
                1005,
                configuration.appPrefix,
                streamType,
            ).toPlaybackError(error, streamType)

            is StreamException.OutOfMarketException -> QuantumPlaybackError.QuantumPlaybackExitByAppError.get(
                3304,
                configuration.appPrefix,
                streamType,
                "OutOfMarketException",
            ).toPlaybackError(error, streamType)

            is StreamException.NotGeoLocatedException -> QuantumPlaybackError.QuantumPlaybackExitByAppError.get(
                3304,
                configuration.appPrefix,
                streamType,
                "NotGeoLocatedException",
            ).toPlaybackError(error, streamType)

            // This branch is matched by equality, not by an is check, so it compares error against
            // that single instance.
            StreamException.NotAuthorizedException -> QuantumPlaybackError.QuantumPlaybackExitByAppError.get(
                3304,
                configuration.appPrefix,
                streamType,
                "NotAuthorizedException",
            ).toPlaybackError(error as Exception, streamType)

            is StreamException.NotAuthenticatedException -> QuantumPlaybackError.QuantumPlaybackExitByAppError.get(
                1004,
                configuration.appPrefix,
                streamType,
            ).toPlaybackError(error, streamType)

            is NetworkException.ProxyException -> {
                QuantumPlaybackError.QuantumPlaybackExitByAppError.get(
                    1006,
                    configuration.appPrefix,
                    streamType,
                ).toPlaybackError(error, streamType)
            }

            is CampPlayerException -> {
                // A numeric string such as "4002" becomes code 4002. A missing key, or text such
                // as "abc", falls back to 999.
                val errorCode = error.errorExtras[NATIVE_ERROR_CODE] as String?
                QuantumPlaybackError.QuantumPlaybackFailureError.get(
                    errorCode?.toIntOrNull() ?: 999,
                    configuration.appPrefix,
                    streamType,
                ).toPlaybackError(error, streamType)
            }

            is StreamException.UriRelatedException -> QuantumPlaybackError.QuantumPlaybackFailureError.get(
                1035,
                configuration.appPrefix,
                streamType,
            ).toPlaybackError(error, streamType)

            else -> QuantumPlaybackError.QuantumPlaybackFailureError.get(
                999,
                configuration.appPrefix,
                streamType,
            ).toPlaybackError(error as Exception, streamType)
        }
    }
}
