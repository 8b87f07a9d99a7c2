package com.weather.pangea.geography

import com.weather.pangea.core.DoubleRange

/**
 * A [Declutterer] for [GeoBounds] that uses the available [GeoDeclutterStep]s sorted by ascending [GeoDeclutterStep.zoomLevel].
 *
 * When [declutter] is called the [items]'s associated [GeoBounds] are checked for collisions with each other.
 * This [Declutterer] represents the collision detection using [GeoCircle]s with varying [GeoDeclutterStep.distance] dependent on zoom level.
 * The zoom level is rounded down to the [GeoDeclutterStep] that has a zoom less than or equal to.
 * Zoom levels outside the range of the [steps] are not decluttered.
 *
 * @constructor Creates a [GeoDeclutterer] with [steps]. When [interpolationEnabled] is true and the zoom level provided falls between two steps,
 * the distance specified by the two steps will be interpolated to create a new distance.
 */
public class GeoDeclutterer(
    steps: List<GeoDeclutterStep>,
    public val interpolationEnabled: Boolean
) : Declutterer {

    /**
     * Sorting by zoom lets calculateDeclutterDistance binary-search the steps and take the zoom
     * range from the first and last entries.
     */
    public val steps: List<GeoDeclutterStep> = steps.sortedBy { it.zoomLevel }
    private val zoomRange: DoubleRange

    init {
        require(steps.isNotEmpty()) { "Cannot declutter with empty steps" }

        // After sorting, any duplicate zoom levels sit next to each other, so comparing neighbours
        // is enough. A duplicate would make the interpolation denominator zero.
        this.steps.forEachIndexed { index, step ->
            require(index == 0 || step.zoomLevel != this.steps[index - 1].zoomLevel) {
                "${step.zoomLevel} is in the list of steps multiple times"
            }
        }

        zoomRange = DoubleRange(this.steps.first().zoomLevel, this.steps.last().zoomLevel)
    }

    override fun <TypeT> declutter(
        items: List<TypeT>,
        zoomLevel: Double,
        transform: (TypeT) -> GeoBounds
    ): List<TypeT> {
        val declutterDistance: Distance = calculateDeclutterDistance(zoomLevel)
            ?: return items

        // Each item gets a circle of half the distance. Two such circles meet when their centres
        // are the full distance apart.
        val declutterRadius = declutterDistance / 2.0
        val geoQuadTree: GeoQuadTree<Geometry> = GeoQuadTree()
        val declutteredItems: MutableList<TypeT> = mutableListOf()

        // Items are kept first come, first served. An item that collides with one already placed
        // is dropped, so the input order decides which items survive.
        items.forEach {
            val itemBounds = transform(it)
            if (geoQuadTree.addNoCollision(GeoCircle(origin = itemBounds.center, radius = declutterRadius))) {
                declutteredItems.add(it)
            }
        }

        return declutteredItems
    }

    private fun calculateDeclutterDistance(zoomLevel: Double): Distance? {
        return when {
            // A zoom outside the first-to-last step range gives null, and declutter then returns
            // the items unchanged.
            zoomLevel !in zoomRange -> null
            else -> {
                // When the zoom is not found, the result is -(insertionPoint) - 1. Because the
                // zoom lies strictly inside the range, the insertion point is between 1 and size -
                // 1, so indices -result - 2 and -result - 1 are both valid.
                val declutterStepSearchResult: Int = steps.binarySearchBy(zoomLevel) { it.zoomLevel }

                when {
                    declutterStepSearchResult >= 0 -> steps[declutterStepSearchResult].distance
                    interpolationEnabled -> {
                        val lowerStep: GeoDeclutterStep = steps[(-declutterStepSearchResult) - 2]
                        val greaterStep: GeoDeclutterStep = steps[(-declutterStepSearchResult) - 1]
                        // For steps at zoom 4 (1000 m) and zoom 6 (2000 m), zoom 5 gives fraction
                        // 0.5. The distance is then 2000 - 1000 * 0.5 = 1500 m.
                        val fraction: Double =
                            (greaterStep.zoomLevel - zoomLevel) / (greaterStep.zoomLevel - lowerStep.zoomLevel)
                        val newDistanceInMeters: Double =
                            greaterStep.distance.meters - (greaterStep.distance.meters - lowerStep.distance.meters) * fraction

                        newDistanceInMeters.toMeters()
                    }
                    else -> steps[(-declutterStepSearchResult) - 2].distance
                }
            }
        }
    }
}
