package com.weather.pangea.data

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Point
import com.weather.pangea.core.QuadTree
import com.weather.pangea.core.Size
import com.weather.pangea.geography.MercatorProjection
import java.util.concurrent.CancellationException

/**
 * Performs clustering of [PointFeature] objects into a set of [FeatureGroup] clusters
 * using the basic Epsilon-Neighborhood algorithm.
 *
 * @property spread Distance in units of separation that is considered to be in the
 * same "neighbor" for clustering.
 */
class FeatureClusterer(private val spread: Double) {
    /**
     * Given a set of [PointFeature] objects, creates a [FeatureGroup] list.
     * This operates on units of pixel distance (a pixel is defined by what the
     * [MercatorProjection] produces).
     *
     * @param features List of [PointFeature] objects to cluster.
     * @param zoomLevel Zoom value used to represent scaling.
     * @param isCanceled Whether the clustering operation should be canceled.
     * @return List of [FeatureGroup] objects that describe the clusters.
     */
    fun cluster(
        features: List<PointFeature>,
        zoomLevel: Double,
        isCanceled: () -> Boolean = { false }
    ): List<FeatureGroup<PointFeature>> {
        // Prepare feature clustering metadata and spatial data structure
        val mapSize: Size = MercatorProjection.calculateSize(zoomLevel)
        // The tree spans the full map size at this zoom level.
        val quadTree = QuadTree<FeatureClusterInfo>(
            Bounds(0.0, mapSize.height, mapSize.width, 0.0)
        )
        val clusterInfos = ArrayList<FeatureClusterInfo>(features.size)

        // Every feature is indexed before clustering starts, so each query sees all neighbors.
        // Input order decides which feature starts a cluster first.
        for (feature in features) {
            val clusterInfo = FeatureClusterInfo(
                feature,
                MercatorProjection.convertToPixelWithWidth(feature.geometry, mapSize.width)
            )
            quadTree.add(clusterInfo.position, clusterInfo)
            clusterInfos.add(clusterInfo)
        }

        // Perform the clustering operation on each feature
        for (clusterInfo in clusterInfos) {
            // Checked once per feature. Cancelling throws CancellationException instead of
            // returning a partial result.
            if (isCanceled()) {
                throw CancellationException("Feature clustering was canceled")
            }

            // Don't consider this pixel location if it already belongs in a cluster
            if (clusterInfo.visited) {
                continue
            }
            clusterInfo.startCluster()

            // Rapidly query the entire neighborhood around this cluster in pixel space
            quadTree.retrieve(createBoundsFromSpread(clusterInfo.position)).forEach { neighbor ->
                if (neighbor == clusterInfo) {
                    return@forEach
                }

                // Squared distances order the same way as true distances, so no square root is
                // needed.
                val distanceToBeat = clusterInfo.position.distanceSquared2D(neighbor.position)
                // A neighbor moves to this center only if it is strictly closer than its current
                // one, so a later, nearer center can take over an already claimed point.
                if (distanceToBeat < neighbor.distanceToCluster) {
                    neighbor.addToCluster(clusterInfo, distanceToBeat)
                }
            }
        }

        // Convert any valid clusters in to FeatureGroup objects for output
        val clusters = ArrayList<FeatureGroup<PointFeature>>()
        // createCluster may return null, and those entries are dropped from the output.
        for (clusterInfo in clusterInfos) {
            val cluster = clusterInfo.createCluster()
            if (cluster != null) {
                clusters.add(cluster)
            }
        }
        return clusters
    }


    /**
     * Creates bounds from [spread], using the value as a neighborhood around [position].
     */
    private fun createBoundsFromSpread(position: Point): Bounds {
        // A square box, not a circle: with spread 40 at (100, 100) it covers x and y from 60 to
        // 140. Its corners are up to 40·√2 ≈ 56.6 away.
        return Bounds(
            position.x - spread,
            position.y + spread,
            position.x + spread,
            position.y - spread
        )
    }
}
