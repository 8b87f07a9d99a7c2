package com.weather.pangea.core

/**
 * Something with an id unique among its kind, such as a layer, a feature or an overlay.
 */
interface Identifiable {
    val id: String
}
