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
