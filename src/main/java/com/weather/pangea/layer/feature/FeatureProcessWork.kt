package com.weather.pangea.layer.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureClusterer
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.geography.GeoPoint
import java.util.concurrent.CancellationException

/**
 * Encapsulates one batch of [Feature] work that is processed all at once, so that filtering, sorting,
 * decluttering and clustering are applied consistently and no steps are skipped.
 *
 * @param features the initial [Feature]s that will be processed
 * @param clusterZoomLevel the zoom level for decluttering and clustering
 * @param featureFilterer used to select which [Feature]s will be displayed
 * @param featureComparator used to order the [Feature]s
 * @param featureDeclutterer used to select which [Feature]s will be visible when partially occluded
 * @param clusterer used to cluster [PointFeature]s into [FeatureGroup]s
 * @param clusterMinimumPoints the minimum number of [PointFeature]s a [FeatureGroup] needs to stay a group
 */
internal data class FeatureProcessWork(
    internal val features: Set<Feature>,
    private val clusterZoomLevel: Double,
    private val featureFilterer: FeatureFilterer?,
    private val featureComparator: Comparator<Feature>?,
    private val featureDeclutterer: Declutterer?,
    private val clusterer: FeatureClusterer?,
    private val clusterMinimumPoints: Int
) {

    /**
     * Whether or not any [Feature] processing entities, like filter, declutterer, or clusterer, have been provided
     * which indicates that this work will make changes to [features] that affect what is ultimately displayed.
     */
    internal val requiresProcessing: Boolean
        get() = featureFilterer != null || featureDeclutterer != null || clusterer != null

    /**
     * Processes [features] using the filtering, sorting, decluttering and clustering entities provided in the
     * constructor.
     *
     * @param isCanceled checked between steps; when it returns true a [CancellationException] is thrown
     *
     * @return the [Feature]s and the clustered [FeatureGroup]s that were processed (in that order)
     */
    internal fun processFeatures(
        isCanceled: () -> Boolean = { false }
    ): Pair<Collection<Feature>, Set<FeatureGroup<PointFeature>>> {

        // first filter the features...
        var processFeatures: List<Feature> = featureFilterer
            ?.filterFeatures(features.toList())
            ?: features.toList()
        // Canceling throws instead of returning partial results.
        if (isCanceled()) throw CancellationException("Feature processing canceled")

        // then sort...
        if (featureComparator != null) {
            // sortedWith is stable, so features that compare equal keep the filtered order.
            processFeatures = processFeatures.sortedWith(featureComparator)
        }
        if (isCanceled()) throw CancellationException("Feature processing canceled")

        // then decluttering...
        if (featureDeclutterer != null) {
            processFeatures = featureDeclutterer.declutter(processFeatures, clusterZoomLevel)
            { feature -> feature.bounds }
        }
        if (isCanceled()) throw CancellationException("Feature processing canceled")

        // then clustering...
        var clusters: Set<FeatureGroup<PointFeature>> = emptySet()
        // Without a clusterer, the clusters set stays empty and every remaining feature is
        // returned individually.
        if (clusterer != null) {
            val clusteringFeatures = mutableListOf<Feature>()
            val nonClusteringFeatures = mutableListOf<Feature>()
            processFeatures.forEach {
                // Only features whose geometry is a GeoPoint go to the clusterer. The cast below
                // relies on this list holding nothing else.
                if (it.geometry is GeoPoint) clusteringFeatures.add(it) else nonClusteringFeatures.add(it)
            }
            @Suppress("UNCHECKED_CAST")
            val allClusters = clusterer.cluster(clusteringFeatures as List<PointFeature>, clusterZoomLevel, isCanceled)
            val singlePointClusters = mutableListOf<FeatureGroup<PointFeature>>()
            val groupClusters = mutableListOf<FeatureGroup<PointFeature>>()
            allClusters.forEach {
                // A group is dissolved when its size is below clusterMinimumPoints. With a minimum
                // of 3, a group of 2 returns both points as plain features. With a minimum of 1 or
                // less, every group stays a group.
                if (it.features.size < clusterMinimumPoints) singlePointClusters.add(it) else groupClusters.add(it)
            }
            // single point clusters are turned into features and merged with the feature list...
            processFeatures = mutableListOf<Feature>().run {
                // Non-point features come first, in sorted order. Points from dissolved groups
                // follow, in the order the clusterer returned their groups, so the comparator
                // order is not kept across the whole list.
                addAll(nonClusteringFeatures)
                singlePointClusters.forEach { addAll(it.features) }
                this
            }
            // groups are converted into set
            clusters = groupClusters.toHashSet()
        }

        return Pair(processFeatures, clusters)
    }
}
