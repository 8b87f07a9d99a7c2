package com.velbelix.spectrumnews.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Used to mark fields in data model objects that are expected to be part of the
 * server response.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonRequired
