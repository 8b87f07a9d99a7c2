/*
 * Holds mutable settings for a feature layer, each exposed both as a public var and as a chainable
 * with-method that returns this same instance. Because the setters use apply, a call such as
 * FeatureLayerOptions().withOpacity(0.5).withClusterEnabled(true) changes one object and hands it
 * back. Nothing is checked when a value is stored, so out-of-range numbers are kept as given and
 * the last write wins. The defaults come from literals, Dispatchers.Main, the Layer range
 * constants and each scale's DEFAULT.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers

class FeatureLayerOptions {
    var featureStyler: FeatureStyler? = null
    var featureFilterer: FeatureFilterer? = null
    /**
     * By default features are ordered by weight, highest first.
     */
    var featureComparator: Comparator<Feature> = compareByDescending { it.weight }
    var featureDeclutterer: Declutterer? = null
    var id: String? = null
    /**
     * Defaults to Dispatchers.Main. It is set by withScope, not by a method named after the field.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * Null unless set; no background context is supplied by default.
     */
    var backgroundContext: CoroutineContext? = null
    var clusterStyler: ClusterStyler? = null
    /**
     * Clustering is off by default, so the spread, minimum-point and maximum-zoom values below are
     * stored even while it is disabled.
     */
    var clusterEnabled = false
    var clusterSpread = 50.0
    var clusterMinimumPoints = 2
    var clusterMaximumZoomLevel = 25
    /**
     * Deduping and blending both start enabled here.
     */
    var dedupingEnabled = true
    var blendingEnabled = true
    var opacity = 1.0
    /**
     * Starts at the shared Layer defaults for zoom and, below, for time.
     */
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    /**
     * Null means no fade range has been given. The with-methods accept only non-null ranges, so
     * clearing a fade needs a direct property assignment.
     */
    var fadeIn: DoubleRange? = null
    var fadeOut: DoubleRange? = null
    var slot = LayerSlot.TOP
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    var slidingEnabled = true
    var isAnimate = true
    var circleScale = CircleScale.DEFAULT
    var lineScale = LineScale.DEFAULT
    var imageScale = ImageScale.DEFAULT
    var textScale = TextScale.DEFAULT
    var polygonScale = PolygonScale.DEFAULT


    fun withFeatureStyler(featureStyler: FeatureStyler?) = apply {
        this.featureStyler = featureStyler
    }

    fun withFeatureFilterer(featureFilterer: FeatureFilterer?) = apply {
        this.featureFilterer = featureFilterer
    }

    /**
     * Replaces the default highest-weight-first ordering entirely rather than adding a tiebreak to
     * it.
     */
    fun withFeatureComparator(featureComparator: Comparator<Feature>) = apply {
        this.featureComparator = featureComparator
    }

    fun withFeatureDeclutterer(featureDeclutterer: Declutterer?) = apply {
        this.featureDeclutterer = featureDeclutterer
    }

    fun withId(id: String?) = apply {
        this.id = id
    }

    /**
     * Sets coroutineContext.
     */
    fun withScope(coroutineContext: CoroutineContext) = apply {
        this.coroutineContext = coroutineContext
    }

    fun withBackgroundContext(backgroundContext: CoroutineContext?) = apply {
        this.backgroundContext = backgroundContext
    }

    fun withClusterStyler(clusterStyler: ClusterStyler?) = apply {
        this.clusterStyler = clusterStyler
    }

    fun withClusterEnabled(clusterEnabled: Boolean) = apply {
        this.clusterEnabled = clusterEnabled
    }

    fun withClusterSpread(clusterSpread: Double) = apply {
        this.clusterSpread = clusterSpread
    }

    fun withClusterMinimumPoints(clusterMinimumPoints: Int) = apply {
        this.clusterMinimumPoints = clusterMinimumPoints
    }

    fun withClusterMaximumZoomLevel(clusterMaximumZoomLevel: Int) = apply {
        this.clusterMaximumZoomLevel = clusterMaximumZoomLevel
    }

    fun withDedupingEnabled(dedupingEnabled: Boolean) = apply {
        this.dedupingEnabled = dedupingEnabled
    }

    /**
     * Sets blendingEnabled.
     */
    fun withBlending(blendingEnabled: Boolean) = apply {
        this.blendingEnabled = blendingEnabled
    }

    fun withOpacity(opacity: Double) = apply {
        this.opacity = opacity
    }

    fun withZoomRange(zoomRange: DoubleRange) = apply {
        this.zoomRange = zoomRange
    }

    /**
     * Takes a non-null range, so this method can set a fade but cannot clear one.
     */
    fun withFadeIn(fadeIn: DoubleRange) = apply {
        this.fadeIn = fadeIn
    }

    fun withFadeOut(fadeOut: DoubleRange) = apply {
        this.fadeOut = fadeOut
    }

    fun withSlot(slot: LayerSlot) = apply {
        this.slot = slot
    }

    fun withTimeRange(timeRange: ComparableRange<Instant>) = apply {
        this.timeRange = timeRange
    }

    fun withSlidingEnabled(slidingEnabled: Boolean) = apply {
        this.slidingEnabled = slidingEnabled
    }

    /**
     * Sets isAnimate, which defaults to true.
     */
    fun withIsAnimate(isAnimate: Boolean) = apply {
        this.isAnimate = isAnimate
    }

    fun withCircleScale(circleScale: CircleScale) = apply {
        this.circleScale = circleScale
    }

    fun withLineScale(lineScale: LineScale) = apply {
        this.lineScale = lineScale
    }

    fun withImageScale(imageScale: ImageScale) = apply {
        this.imageScale = imageScale
    }

    fun withTextScale(textScale: TextScale) = apply {
        this.textScale = textScale
    }

    fun withPolygonScale(polygonScale: PolygonScale) = apply {
        // Like every other with-method, it stores the given scale and returns this instance for
        // further chaining.
        this.polygonScale = polygonScale
    }
}
