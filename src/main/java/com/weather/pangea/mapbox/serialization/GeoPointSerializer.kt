/*
 * Converts a GeoPoint to and from a two-number JSON array by reusing the double-array serializer.
 * On the way out it puts the point's fields in longitude-first order, and on the way in it checks
 * the array's length.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [GeoPoint] as the array [longitude, latitude], in GeoJSON's order.
 */
internal object GeoPointSerializer : KSerializer<GeoPoint> {
    private val delegate = DoubleArraySerializer()

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: GeoPoint) =
        delegate.serialize(encoder, doubleArrayOf(value.longitude, value.latitude))

    override fun deserialize(decoder: Decoder): GeoPoint {
        val coordinates = delegate.deserialize(decoder)
        // A three-number array such as [10, 20, 5] fails here instead of having its third number
        // dropped.
        require(coordinates.size == 2) { "A point is an array of two numbers, was ${coordinates.size}" }
        return GeoPoint(longitude = coordinates[0], latitude = coordinates[1])
    }
}
