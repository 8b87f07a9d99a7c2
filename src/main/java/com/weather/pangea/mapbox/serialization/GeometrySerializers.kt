package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.toMeters
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * [GeoBounds] as the array [west, south, east, north], GeoJSON's bounding box order.
 */
internal object GeoBoundsSerializer : KSerializer<GeoBounds> by dtoSerializer(
    DoubleArraySerializer(),
    { sides ->
        require(sides.size == 4) { "Bounds are an array of four numbers, was ${sides.size}" }
        GeoBounds(west = sides[0], south = sides[1], east = sides[2], north = sides[3])
    },
    { doubleArrayOf(it.west, it.south, it.east, it.north) },
)

/** A [GeoLine] as the array of its points, each [longitude, latitude]. */
internal object GeoLineSerializer : KSerializer<GeoLine> by dtoSerializer(
    ListSerializer(GeoPointSerializer),
    { GeoLine(it) },
    { it.points },
)

/** A [MultiGeoPoint] as the array of its points. */
internal object MultiGeoPointSerializer : KSerializer<MultiGeoPoint> by dtoSerializer(
    ListSerializer(GeoPointSerializer),
    { MultiGeoPoint(it) },
    { it.points },
)

/** A [MultiGeoLine] as the array of its lines. */
internal object MultiGeoLineSerializer : KSerializer<MultiGeoLine> by dtoSerializer(
    ListSerializer(GeoLineSerializer),
    { MultiGeoLine(it) },
    { it.lines },
)

/** A [GeoCircle] as its origin and its radius in meters. */
@Serializable
private class GeoCircleDto(
    @Serializable(with = GeoPointSerializer::class)
    val origin: GeoPoint,
    val radius: Double,
)

internal object GeoCircleSerializer : KSerializer<GeoCircle> by dtoSerializer(
    GeoCircleDto.serializer(),
    { GeoCircle(it.origin, it.radius.toMeters()) },
    { GeoCircleDto(it.origin, it.radius.meters) },
)
