package com.weather.pangea.layer.feature

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.overlay.Overlay

/**
 * The overlays styled for one feature or cluster. [onUpdate] gets each of them that changes until
 * [updateDisposable] is disposed.
 */
internal class OverlayGroup(val overlays: List<Overlay>, onUpdate: (Overlay) -> Unit) {
    val updateDisposable: Disposable = CompositeDisposable().also { disposables ->
        overlays.forEach { overlay -> disposables += overlay.changed.subscribe { onUpdate(overlay) } }
    }
}

/**
 * What a [FeatureRenderer] drew last: the features and clusters at a zoom level inside bounds.
 */
internal data class RenderWork(
    val features: Collection<Feature>,
    val clusters: Set<FeatureGroup<PointFeature>>,
    val zoomLevel: Int,
    val bounds: GeoBounds
) {
    /** Whether drawing these inputs again would draw the same; the zoom level plays no part. */
    fun isSameRender(
        features: Collection<Feature>,
        clusters: Set<FeatureGroup<PointFeature>>,
        bounds: GeoBounds
    ): Boolean = this.features == features && this.clusters == clusters && this.bounds == bounds
}
