package com.weather.pangea.geography

/**
 * A shape on the surface of the Earth.
 */
interface Geometry {
    /**
     * The smallest [GeoBounds] that hold the whole shape.
     */
    val bounds: GeoBounds

    operator fun contains(geoPoint: GeoPoint): Boolean
}
