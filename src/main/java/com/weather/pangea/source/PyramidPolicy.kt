/*
 * Works out which zoom levels a tiled source uses, from a policy list and an optional zoom range,
 * and maps any requested zoom to a key level. keyZoomLevels is computed first and zoomRange is
 * derived from it. changePolicy sorts a new policy, recomputes both and reports whether either
 * changed.
 */
package com.weather.pangea.source

internal class PyramidPolicy(
    private val policyOverride: List<Int>?,
    private val zoomRangeOverride: IntRange?
) {

    private var policy: List<Int>? = null

    internal var keyZoomLevels = calculateKeyZoomLevels()
        private set

    /**
     * Must stay declared after keyZoomLevels, because its initializer reads that list.
     */
    internal var zoomRange = calculateEffectiveZoomRange()
        private set

    internal fun changePolicy(newPolicy: List<Int>): Boolean {
        policy = newPolicy.sorted()

        return updateEffective()
    }

    private fun updateEffective(): Boolean {
        val previousKeyZoomLevels = keyZoomLevels

        val previousZoomRange = zoomRange

        this.keyZoomLevels = calculateKeyZoomLevels()

        this.zoomRange = calculateEffectiveZoomRange()

        return previousKeyZoomLevels != this.keyZoomLevels || previousZoomRange != this.zoomRange
    }

    private fun calculateKeyZoomLevels(): List<Int> {
        // An override policy takes precedence over changePolicy input. With neither, every level
        // of the zoom range override is used.
        val currentPolicy = policyOverride ?: policy ?: (zoomRangeOverride?.toList() ?: emptyList())

        if (zoomRangeOverride == null) {
            return currentPolicy
        }

        return currentPolicy.filter { it in zoomRangeOverride }
    }

    private fun calculateEffectiveZoomRange() =
        if (keyZoomLevels.isEmpty()) {
            EMPTY_ZOOM_RANGE
        } else {
            keyZoomLevels.first()..keyZoomLevels.last()
        }

    /** @return the used zoom for the given zoom level, or `null` if no zoom is used */
    internal fun calculateEffectiveZoomLevel(zoomLevel: Int): Int? {
        if (zoomLevel < zoomRange.first || zoomRange == EMPTY_ZOOM_RANGE) {
            return null
        }

        // With keys [3, 6, 9], zoom 7 gives 6, zoom 12 gives 9 and zoom 2 returns null at the
        // check above.
        return keyZoomLevels.findLast { it <= zoomLevel }
    }

    private companion object {
        private val EMPTY_ZOOM_RANGE = -1..-1
    }
}
