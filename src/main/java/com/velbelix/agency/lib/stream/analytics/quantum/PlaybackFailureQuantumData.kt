package com.velbelix.agency.lib.stream.analytics.quantum

import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.spectrumnews.data.StreamState
import java.io.IOException
import org.koin.mp.KoinPlatform

/**
 * The details of a playback failure that the video reporters send: the Quantum error code and
 * message, the client code, and whether DRM or the network connection failed.
 */
data class PlaybackFailureQuantumData(
    val errorCode: String = "",
    val errorMessage: String? = null,
    val clientErrorCode: Int? = null,
    val isDrmFailure: Boolean = false,
    val isNetworkConnectionFailure: Boolean = false,
)

/**
 * Maps the reason of a Stopped or Retrying state through the app's ClientExceptionMapper; other
 * states, a state with no reason, or no mapper give null.
 */
fun StreamState.mapToPlaybackFailureQuantumData(streamType: StreamType): PlaybackFailureQuantumData? {
    val reason = (this as? StreamState.Stopped)?.reason ?: (this as? StreamState.Retrying)?.reason ?: return null
    val mapper = KoinPlatform.getKoinOrNull()?.getOrNull<ClientExceptionMapper>() ?: return null
    val error = mapper.map(reason, streamType)
    return PlaybackFailureQuantumData(
        errorCode = error.quantumError?.errorCode ?: error.quantumFailureError?.errorCode ?: "",
        errorMessage = error.message,
        clientErrorCode = error.quantumError?.clientErrorCode ?: error.quantumFailureError?.clientErrorCode,
        isNetworkConnectionFailure = reason is IOException || reason.cause is IOException,
    )
}
