/*
 * Converts numeric playback error codes, plus an optional subtype string, into typed error values
 * and then into PlaybackError results. There are two separate sealed families with the same shape:
 * one for entitlement, location and concurrency codes, and one for network, server and player
 * codes. In each family, the companion get picks a subclass from the incoming code. That subclass
 * fixes clientErrorCode and errorMessage, and errorCode is assembled once at construction from the
 * prefix, the stream type's error type and clientErrorCode. toPlaybackError then wraps the value
 * and an exception into a PlaybackError, filling a different field for each family.
 */
package com.velbelix.agency.quantum.data

import com.velbelix.agency.lib.stream.StreamType

/**
 * Only groups the two nested hierarchies; neither of them extends this class, so a value of either
 * family is not a QuantumPlaybackError.
 */
sealed class QuantumPlaybackError {

    /**
     * appCodePrefix and streamType are plain constructor parameters here, read only by the
     * errorCode initializer. Each subclass keeps its own copies as data properties, and those are
     * what equals, hashCode and toString use.
     */
    sealed class QuantumPlaybackExitByAppError(appCodePrefix: String, streamType: StreamType) {

        /**
         * Every subclass has an internal constructor, so code outside this module obtains
         * instances through get rather than building them directly.
         */
        data class OutOfFootprint  internal constructor (
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class NotAuthorized  internal constructor (
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class InvalidBillingZipCode  internal constructor (
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class OutsideCoverageArea  internal constructor (
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class AuthZError  internal constructor (
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class OutOfMarketException  internal constructor (
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class NotGeoLocatedException  internal constructor (
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class NotAuthorizedException internal constructor(
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class LocationNotProvided internal constructor(
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class ConcurrencyEnforced internal constructor(
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class NotAuthenticated internal constructor(
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        data class ProxyUnsupported internal constructor(
            val appCodePrefix: String  ,
            val streamType: StreamType ,
        ) : QuantumPlaybackExitByAppError(appCodePrefix = appCodePrefix , streamType = streamType)

        companion object{

            // errorSubType is read only when errorCode is 3304 and is ignored for every other
            // code. If 3304 arrives without a subtype, the empty default falls into the AuthZError
            // branch.
            fun get(errorCode : Int , appPrefix : String , streamType: StreamType , errorSubType : String = "") : QuantumPlaybackExitByAppError {

                // Codes that are not listed, such as 500, produce LocationNotProvided, the same
                // result as 3311, so get always returns a value for any code.
                return when (errorCode) {
                    1005 -> ConcurrencyEnforced     (appCodePrefix = appPrefix , streamType = streamType )
                    1003 -> NotAuthorized           (appCodePrefix = appPrefix , streamType = streamType )
                    1010 -> NotAuthenticated        (appCodePrefix = appPrefix , streamType = streamType )
                    1006 -> ProxyUnsupported        (appCodePrefix = appPrefix , streamType = streamType )
                    // The subtype must match a class name exactly, including case, so for example
                    // "outOfFootprint" or "OutOfFootprint " with a trailing space ends in
                    // AuthZError.
                    3304 ->
                        when(errorSubType){
                            "OutOfMarketException"   -> OutOfMarketException  (appCodePrefix = appPrefix , streamType = streamType)
                            "OutOfFootprint"         -> OutOfFootprint        (appCodePrefix = appPrefix , streamType = streamType)
                            "OutsideCoverageArea"    -> OutsideCoverageArea   (appCodePrefix = appPrefix , streamType = streamType)
                            "NotAuthorizedException" -> NotAuthorizedException(appCodePrefix = appPrefix , streamType = streamType)
                            "NotGeoLocatedException" -> NotGeoLocatedException(appCodePrefix = appPrefix , streamType = streamType)
                            "InvalidBillingZipCode"  -> InvalidBillingZipCode (appCodePrefix = appPrefix , streamType = streamType)
                            else                     -> AuthZError            (appCodePrefix = appPrefix, streamType = streamType)
                        }
                    3311 -> LocationNotProvided   (appCodePrefix = appPrefix , streamType = streamType)
                    else  -> LocationNotProvided   (appCodePrefix = appPrefix , streamType = streamType)
                }
            }
        }

        /**
         * Computed once while the base class initializes, not on each read. Example: prefix "AB"
         * with a ConcurrencyEnforced built by get(1005, ...) gives "AB", then the error type text
         * for that stream, then "-1005". Reading clientErrorCode at this point works because it
         * depends only on the runtime class, not on subclass properties that are not yet assigned.
         */
        val errorCode : String = appCodePrefix +
                streamType.playbackErrorType().errorType +
                "-" +
                clientErrorCode

        /**
         * The when has no else and is exhaustive over the sealed subclasses, so adding a subclass
         * fails compilation until it gets a message here and a code in clientErrorCode.
         * OutsideCoverageArea and NotGeoLocatedException share a message, as do NotAuthorized and
         * NotAuthorizedException.
         */
        val errorMessage : String
            get() {

                return when(this) {
                    is ConcurrencyEnforced      -> "Concurrency Enforced"
                    is OutOfFootprint           -> "Out Of Footprint"
                    is NotAuthorized            -> "Not Authorized"
                    is InvalidBillingZipCode    -> "Invalid Billing Zip Code"
                    is OutsideCoverageArea      -> "Outside Coverage Area"
                    is AuthZError               -> "Auth Z Failure"
                    is NotAuthenticated         -> "Not Authenticated"
                    is LocationNotProvided      -> "Location Not Provided"
                    is OutOfMarketException     -> "Out of Market"
                    is NotGeoLocatedException   -> "Outside Coverage Area"
                    is ProxyUnsupported         -> "HTTP Proxy Unsupported"
                    is NotAuthorizedException   -> "Not Authorized"
                }
            }

        /**
         * Derived from the subclass alone, so the code originally passed to get is not kept. All
         * seven classes that get builds for 3304 report 3304, and so does NotAuthorized, which get
         * builds for 1003. A LocationNotProvided produced from an unknown code still reports 3311.
         */
        val clientErrorCode : Int get() {
            return when(this) {
                is ConcurrencyEnforced      -> 1005
                is OutOfFootprint,
                is NotAuthorized,
                is InvalidBillingZipCode,
                is OutsideCoverageArea,
                is AuthZError,
                is OutOfMarketException,
                is NotGeoLocatedException,
                is NotAuthorizedException   -> 3304
                is NotAuthenticated         -> 1010
                is LocationNotProvided      -> 3311
                is ProxyUnsupported -> 1006

            }
        }

        /**
         * errorType comes from the streamType argument rather than from the one given at
         * construction, so the two can differ. This error is passed as quantumError.
         */
        fun toPlaybackError(exception: Exception , streamType: StreamType ) : PlaybackError {
            // errorMessage follows this subclass while errorType follows the argument, so a value
            // built for LINEAR but converted with a VOD stream type keeps its message and is
            // reported as VOD.
            return PlaybackError(
                message        = errorMessage                   ,
                errorType      = streamType.playbackErrorType() ,
                quantumError   = this                           ,
                exception = exception
            )
        }

       /**
        * Every stream type other than LINEAR maps to VOD, so a newly added StreamType value is
        * reported as VOD here without any compile error.
        */
       private fun StreamType.playbackErrorType() : PlaybackErrorType =
            when (this){
                StreamType.LINEAR -> PlaybackErrorType.LINEAR
                else              -> PlaybackErrorType.VOD
            }

    }

    /**
     * Mirrors the exit-by-app family, with the same constructor parameters and the same errorCode
     * recipe, but with its own code table and messages.
     */
    sealed class QuantumPlaybackFailureError (appCodePrefix: String, streamType: StreamType) {

        data class GenericPlaybackError internal constructor (
            val appCodePrefix  : String ,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )

        data class ServerUnresponsive internal constructor (
            val appCodePrefix  : String ,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )
        data class ClientNetworkError internal constructor(
            val appCodePrefix : String ,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )
        data class ConnectionTimedOut internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType)
        /**
         * HttpError, the two DRM failures, the two stream timeouts and StreamURLFetchFailure are
         * never produced by get below; they exist only where constructed directly inside this
         * module.
         */
        data class HttpError internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )
        data class DRMAppCertFailure internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )
        data class DRMCKCFailure internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )
        data class ServiceException internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )
        data class PlayerException internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )
        data class StreamInitTimeout internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )

        data class StreamBufferTimeout internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )

        data class StreamURLFetchFailure internal constructor(
            val appCodePrefix : String,
            val streamType     : StreamType
        ) : QuantumPlaybackFailureError(appCodePrefix = appCodePrefix, streamType = streamType )

        companion object {

            fun get(errorCode: Int, appPrefix: String, streamType: StreamType ): QuantumPlaybackFailureError {
                // The incoming code and the reported clientErrorCode are separate numbering
                // schemes: the input picks a class and the class fixes the output.
                return when(errorCode) {
                    // Example: get(500, ...) gives ServerUnresponsive, whose clientErrorCode is
                    // 1002, so its errorCode ends in "-1002".
                    500        -> ServerUnresponsive      (appCodePrefix = appPrefix , streamType = streamType  )
                    1009       -> ClientNetworkError      (appCodePrefix = appPrefix , streamType = streamType  )
                    // An incoming 1001 means ConnectionTimedOut and reports 1004, while 1001 as a
                    // reported code belongs to GenericPlaybackError from the else branch.
                    1001       -> ConnectionTimedOut      (appCodePrefix = appPrefix , streamType = streamType  )
                    1003       -> ClientNetworkError      (appCodePrefix = appPrefix , streamType = streamType  )
                    1004       -> ClientNetworkError      (appCodePrefix = appPrefix , streamType = streamType  )
                    1005       -> ClientNetworkError      (appCodePrefix = appPrefix , streamType = streamType  )
                    // Six incoming codes (1003, 1004, 1005, 1009, 1019 and 1020) all collapse to
                    // ClientNetworkError and report 1003.
                    1019,1020  -> ClientNetworkError      (appCodePrefix = appPrefix , streamType = streamType  )
                    1035       -> ServiceException        (appCodePrefix = appPrefix , streamType = streamType  )
                    // Among the listed codes, only 1003, 1035 and 1999 come back unchanged as
                    // clientErrorCode; the others are renumbered.
                    1999       -> PlayerException         (appCodePrefix = appPrefix , streamType = streamType  )
                    else       -> GenericPlaybackError    (appCodePrefix = appPrefix , streamType = streamType  )
                }
            }
        }

        /**
         * Same construction-time recipe as the exit-by-app family; for example, a
         * GenericPlaybackError built from an unknown code such as 42 ends in "-1001".
         */
        val errorCode : String = appCodePrefix +
                streamType.playbackErrorType().errorType +
                "-" +
                clientErrorCode

        /**
         * Not unique per class. PlayerException and StreamBufferTimeout both report 1999, and
         * ServiceException and StreamURLFetchFailure both report 1035, so the number alone cannot
         * tell them apart. The exhaustive when still forces a value for each new subclass.
         */
        val clientErrorCode: Int
            get() = when (this){
                is ServerUnresponsive     -> 1002
                is ClientNetworkError     -> 1003
                is ConnectionTimedOut     -> 1004
                is HttpError              -> 1006
                is DRMAppCertFailure      -> 1026
                is DRMCKCFailure          -> 1027
                is ServiceException       -> 1035
                is GenericPlaybackError   -> 1001
                is PlayerException        -> 1999
                is StreamInitTimeout      -> 999
                is StreamBufferTimeout    -> 1999
                is StreamURLFetchFailure  -> 1035
            }

        /**
         * ServiceException and PlayerException share one message. Like clientErrorCode, this when
         * is exhaustive, so a new subclass needs an entry here as well.
         */
        val errorMessage: String
            get()  = when (this) {

                is ServerUnresponsive    -> "Server down / Unresponsive"
                is ClientNetworkError    -> "Network error on client side"
                is ConnectionTimedOut    -> "Connection Timed Out"
                is ServiceException,
                is PlayerException       -> "Socket Timeout Exception"
                is HttpError             -> "HTTP error: malformed headers or HTTP error result / Unable To Play"
                is DRMAppCertFailure     -> "DRM app Cert Failure"
                is DRMCKCFailure         -> "DRM CKC Failure"
                is GenericPlaybackError  -> "generic error during playback"
                is StreamInitTimeout     -> "Stream Initialization Timeout/Internet Issue During Init"
                is StreamBufferTimeout   -> "Stream Buffer Timeout/ Internet Issue during playback"
                is StreamURLFetchFailure -> "Stream URL Fetch Failure"

            }

        /**
         * Same shape as the exit-by-app variant, but this error is passed as quantumFailureError instead
         * of quantumError.
         */
        fun toPlaybackError(exception: Exception , streamType: StreamType ) : PlaybackError {
            return PlaybackError(
                message        = errorMessage                   ,
                errorType      = streamType.playbackErrorType() ,
                quantumFailureError = this                      ,
                exception = exception
            )
        }

        /**
         * Same mapping as the helper in the exit-by-app family; changing how stream types map must
         * be done in both places to keep errorCode consistent across the two families.
         */
        private fun StreamType.playbackErrorType() : PlaybackErrorType =
            when (this){
                StreamType.LINEAR -> PlaybackErrorType.LINEAR
                else              -> PlaybackErrorType.VOD
            }

    }

}
