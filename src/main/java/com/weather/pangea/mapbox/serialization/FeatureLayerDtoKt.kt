/*
 * Turns a live `FeatureLayer` and its options into serializable DTOs. The layer is exported with
 * its source written only as an id reference. Layer-level rendering properties are forwarded as
 * explicit arguments into the options conversion, which copies the options' fields alongside them.
 * Optional styler, comparator, order and id fields are wrapped in `NullForUndefined`. Decluttering
 * is mapped separately by subtype.
 */
@file:JvmName("FeatureLayerDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.geography.GeoDeclutterer
import com.weather.pangea.geography.MercatorDeclutterer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.feature.FeatureLayerOptions
import com.weather.pangea.map.Surface
import com.weather.pangea.overlay.ShapeType


/**
 * Converts this layer to a DTO; with [excludeDefaults], the default shape order is left out.
 */
public fun FeatureLayer.toDto(excludeDefaults: Boolean): FeatureLayerDto {
    // The order is read once, so the comparison and the exported value use the same list.
    val order = order
    return FeatureLayerDto(
        source = SourceReference(id = source.id),
        options = toOptions().toDto(
            order = when {
                // List equality is element-by-element and in sequence. A reordered list such as
                // LINE, POLYGON, CIRCLE, IMAGE, TEXT therefore still counts as non-default and is
                // written out. Only an exact match becomes null, and that is only when defaults
                // are excluded.
                excludeDefaults && order == listOf(ShapeType.POLYGON, ShapeType.LINE, ShapeType.CIRCLE, ShapeType.IMAGE, ShapeType.TEXT) -> null
                else -> order
            },
            imageCollisionPadding = imageCollisionPadding,
            imageOverlapEnabled = imageOverlapEnabled,
            pitchAlignment = pitchAlignment,
            pitchScale = pitchScale,
            rotationAlignment = rotationAlignment,
            textCollisionPadding = textCollisionPadding,
            textLineRepeat = textLineRepeat,
            textLineUpright = textLineUpright,
            textOverlapEnabled = textOverlapEnabled,
            textLineCentered = textLineCentered
        )
    )
}

/**
 * Options-level fields come from the receiver, while the layer-only properties arrive as
 * parameters. An order of null is passed through `NullForUndefined` rather than dropped.
 * `clusterMaximumZoomLevel` is widened to Double for the DTO.
 */
internal fun FeatureLayerOptions.toDto(
    order: List<ShapeType>?,
    imageCollisionPadding: Double,
    imageOverlapEnabled: Boolean,
    pitchAlignment: Surface,
    pitchScale: Boolean,
    rotationAlignment: Surface,
    textCollisionPadding: Double,
    textLineRepeat: Double,
    textLineUpright: Boolean,
    textOverlapEnabled: Boolean,
    textLineCentered: Boolean
): FeatureLayerOptionsDto = FeatureLayerOptionsDto(
    blendingEnabled = blendingEnabled,
    clusterEnabled = clusterEnabled,
    clusterMaximumZoomLevel = clusterMaximumZoomLevel.toDouble(),
    clusterMinimumPoints = clusterMinimumPoints,
    clusterSpread = clusterSpread,
    declutterer = featureDeclutterer?.toDto(),
    dedupingEnabled = dedupingEnabled,
    styleFeature = NullForUndefined(featureStyler?.toDto("FeatureLayerExport")),
    // Default ordering puts heavier features first
    sortFeatures = NullForUndefined(featureComparator?.toDto("FeatureLayerExport", Comparator<Feature> { first, second ->
        compareValues(second.weight, first.weight)
    })),
    styleCluster = NullForUndefined(clusterStyler?.toDto("FeatureLayerExport")),
    filterFeatures = featureFilterer?.toDto("FeatureLayerExport"),
    order = NullForUndefined(order),
    imageCollisionPadding = imageCollisionPadding,
    imageOverlapEnabled = imageOverlapEnabled,
    pitchAlignment = pitchAlignment,
    pitchScale = pitchScale,
    rotationAlignment = rotationAlignment,
    textCollisionPadding = textCollisionPadding,
    textLineRepeat = textLineRepeat,
    textLineUpright = textLineUpright,
    textOverlapEnabled = textOverlapEnabled,
    circleScale = circleScale,
    lineScale = lineScale,
    imageScale = imageScale,
    textScale = textScale,
    polygonScale = polygonScale,
    textLineCentered = textLineCentered,
    fadeIn = fadeIn,
    fadeOut = fadeOut,
    id = NullForUndefined(id),
    opacity = opacity,
    slidingEnabled = slidingEnabled,
    slot = slot,
    timeRange = timeRange,
    zoomRange = zoomRange,
    isAnimate = isAnimate
)

/**
 * Only the two known declutterer subtypes are mapped. Any other implementation yields null, so the
 * options DTO carries no declutterer.
 */
public fun Declutterer.toDto(): DecluttererDto? = when (this) {
    is GeoDeclutterer -> GeoDecluttererDto(
        declutterSteps = steps.map { GeoDeclutterStepDto(it.zoomLevel, it.distance) },
        interpolation = when (interpolationEnabled) {
            // The boolean is written as a mode name: true becomes "LINEAR" and false becomes
            // "NONE".
            true -> "LINEAR"
            false -> "NONE"
        }
    )
    is MercatorDeclutterer -> MercatorDecluttererDto(
        spread = spread,
        dimension = dimension
    )
    else -> null
}
