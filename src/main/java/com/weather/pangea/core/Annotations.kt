package com.weather.pangea.core

/**
 * Marks API meant only for Pangea's own modules.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class InternalPangeaApi

/**
 * Marks API that may still change.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPangeaApi

/**
 * Data that could not be decoded, such as a tile image.
 */
class DecodingException(message: String) : Exception(message)
