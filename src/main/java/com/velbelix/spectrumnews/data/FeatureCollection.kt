/*
 * Wraps the list of Feature results so Gson can parse the features array.
 */
package com.velbelix.spectrumnews.data

data class FeatureCollection(val features: List<Feature>)
