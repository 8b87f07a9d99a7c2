package com.weather.pangea.layer.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureClusterer
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.map.MapRegion
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs each batch of [FeatureProcessWork] and hands its result to [onProcessComplete] on [scope].
 * A new batch cancels the one still running. A batch of more than [backgroundThreshold] features
 * that needs processing runs in [backgroundContext]; smaller ones run at once.
 */
internal class FeatureProcessPipeline(
    private val scope: CoroutineScope,
    private val backgroundThreshold: Int,
    private val backgroundContext: CoroutineContext,
    private val layerId: String,
    private val onProcessComplete: (Collection<Feature>, Set<FeatureGroup<PointFeature>>) -> Unit
) {
    private var job: Job? = null

    fun filter(
        features: Set<Feature>,
        region: MapRegion,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterer: FeatureClusterer?,
        clusterMinimumSize: Int
    ) {
        job?.cancel()
        val work = FeatureProcessWork(
            features, region.zoomLevel, featureFilterer, featureComparator, featureDeclutterer, clusterer, clusterMinimumSize
        )
        if (work.requiresProcessing && features.size > backgroundThreshold) {
            job = scope.launch {
                val (processed, clusters) = withContext(backgroundContext) {
                    work.processFeatures { !isActive }
                }
                onProcessComplete(processed, clusters)
            }
        } else {
            job = null
            val (processed, clusters) = work.processFeatures()
            onProcessComplete(processed, clusters)
        }
    }
}
