package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoDeclutterStep
import com.weather.pangea.geography.GeoDeclutterer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/** One step of a [GeoDeclutterer]: the smallest distance, in meters, between items at a zoom level. */
@Serializable
class GeoDeclutterStepDto(
    private val zoomLevel: Double,
    @Serializable(with = DistanceSerializer::class)
    private val distance: Distance,
) {
    internal fun toStep(): GeoDeclutterStep = GeoDeclutterStep(zoomLevel, distance)
}

/**
 * A [GeoDeclutterer]; [interpolation] "LINEAR" blends the distances between steps, "NONE" takes the
 * lower step's.
 */
@Serializable
@SerialName("GeoDeclutterer")
class GeoDecluttererDto(
    private val declutterSteps: List<GeoDeclutterStepDto>,
    private val interpolation: String = "NONE",
) : DecluttererDto() {
    override fun toDeclutterer(): GeoDeclutterer =
        GeoDeclutterer(declutterSteps.map { it.toStep() }, interpolation == "LINEAR")
}

/** A [Distance] as its number of meters. */
internal object DistanceSerializer : KSerializer<Distance> by dtoSerializer(
    Double.serializer(),
    { Distance(it) },
    { it.meters },
)
