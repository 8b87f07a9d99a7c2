/*
 * Declares the app's exception types. Two IOException subtypes cover a missing or proxied
 * connection, which the HTTP clients throw before a request is made. The plain Exception subtypes,
 * one per content feed, wrap a message and an optional cause.
 */
package com.velbelix.agency.lib.common.net

import java.io.IOException

/**
 * Failures of the network itself rather than of a server's answer.
 */
sealed class NetworkException(message: String) : IOException(message) {
    /**
     * Being IOException subtypes, these are caught by any handler for IOException.
     */
    class NoService : NetworkException("No network connection")
    class ProxyException : NetworkException("Connections through a proxy are not supported")
}

/**
 * These extend Exception, not IOException, so an IOException handler does not catch them. The
 * cause may be null.
 */
class ArticleDetailException(message: String, cause: Throwable?) : Exception(message, cause)
class TopicFeedException(message: String, cause: Throwable?) : Exception(message, cause)
class HomePageException(message: String, cause: Throwable?) : Exception(message, cause)
class AppSiteMappingException(message: String, cause: Throwable?) : Exception(message, cause)
class NewsMobileVideoLookupException(message: String, cause: Throwable?) : Exception(message, cause)
class ElectionRaceException(message: String, cause: Throwable?) : Exception(message, cause)
class CurrentWeatherException(message: String, cause: Throwable?) : Exception(message, cause)
class HourlyWeatherException(message: String, cause: Throwable?) : Exception(message, cause)
class DailyWeatherException(message: String, cause: Throwable?) : Exception(message, cause)
class IntraWeatherException(message: String, cause: Throwable?) : Exception(message, cause)
class ClosureWeatherException(message: String, cause: Throwable?) : Exception(message, cause)
