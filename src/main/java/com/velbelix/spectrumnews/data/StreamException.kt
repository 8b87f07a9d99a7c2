/*
 * Each subclass names one reason a live stream can't play; two are objects without data, while
 * others carry a rule name, an HTTP code or a URL.
 */
package com.velbelix.spectrumnews.data

/**
 * Why a live stream can't be played.
 */
sealed class StreamException(message: String? = null) : Exception(message) {
    class ConcurrencyViolationException(message: String?, val cmRuleName: String?) : StreamException(message)
    /**
     * Code 503 gives the message "Stream request failed with HTTP 503".
     */
    class FailedResponse(val code: Int) : StreamException("Stream request failed with HTTP $code")
    object NotAuthenticatedException : StreamException()
    object NotAuthorizedException : StreamException()
    class NotGeoLocatedException : StreamException()
    class OutOfMarketException : StreamException()
    /**
     * The URL is both the field and the message.
     */
    class ServiceException(val url: String) : StreamException(url)
    class UriRelatedException : StreamException()
}
