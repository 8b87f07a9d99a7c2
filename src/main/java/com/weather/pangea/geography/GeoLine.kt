package com.weather.pangea.geography

import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * A [Geometry] that models a line connecting the given [points].
 *
 * @constructor Create a [GeoLine] that can contain 2 or more [GeoPoint]s.
 */
public data class GeoLine(val points: List<GeoPoint>) : Geometry {

    /**
     * `true` if the first point in the [GeoLine] matches the last point in the [GeoLine],
     * otherwise `false`.
     */
    public val isClosed: Boolean
        get() = points.first() == points.last()

    /**
     * Computed on first use from the points, treated as an open line rather than an enclosed
     * shape.
     */
    override val bounds: GeoBounds by lazy {
        geoBoundsFromPoints(points, fromEnclosedShape = false)
    }

    init {
        // At least two points are needed so that first/last are defined and zipWithNext yields at
        // least one segment.
        require(points.size > 1) { "A GeoLine must have at least two points" }
    }

    /**
     * `true` if the [geoPoint] lies along the line.
     */
    override fun contains(geoPoint: GeoPoint): Boolean {
        // A point is on the line when it lies inside some segment's lon/lat box and is collinear
        // with that segment within INTERSECT_EPSILON, working on a flat lon/lat plane.
        val segments: List<Pair<GeoPoint, GeoPoint>> = points.zipWithNext()

        return segments.any { (start, end) ->
            geoPoint.pointInSegmentBounds(start, end) &&
                triangleArea(start, end, geoPoint).absoluteValue < INTERSECT_EPSILON
        }
    }

    /**
     * `true` if the current GeoLine intersects [geoLine].
     */
    public fun intersects(geoLine: GeoLine): Boolean {
        // Every segment is tested against every other segment, so the cost is the product of the
        // two segment counts.
        val mySegments: List<Pair<GeoPoint, GeoPoint>> = points.zipWithNext()
        val theirSegments: List<Pair<GeoPoint, GeoPoint>> = geoLine.points.zipWithNext()

        return mySegments.any { (lineStart, lineEnd) ->
            theirSegments.any { (start, end) ->
                segmentsIntersect(lineStart, lineEnd, start, end)
            }
        }
    }

    /**
     * When the current GeoLine is a representation of a GeoPolygon, this function will indicate
     * how many times it crosses a horizontal line drawn from [geoPoint] longitude to 10
     * degrees to the east of the [bounds].
     *
     * The current GeoLine is expected to not intersect itself. Points of the GeoLine that lie on the
     * horizontal line are skipped, so that touching the line at a vertex is handled consistently.
     *
     * Use this function with the **even-odd rule** to determine whether [geoPoint] is contained
     * by the current [GeoLine]. When the function returns an odd number, the point is inside
     * the GeoLine. When the function returns an even number, the point is outside
     * the bounds of the current GeoLine.
     */
    internal fun intersectionCount(geoPoint: GeoPoint): Int {
        // The horizontal line reaches 10 degrees past the bounds on both sides, so it extends
        // beyond every vertex.
        val expandedSearchWestBounds: Double = bounds.west - 10.0
        val expandedSearchEastBounds: Double = bounds.east + 10.0
        val horizontalLineStart = GeoPoint(longitude = expandedSearchWestBounds, latitude = geoPoint.latitude)
        val horizontalLineEnd = GeoPoint(longitude = expandedSearchEastBounds, latitude = geoPoint.latitude)
        var intersectionCount = 0

        fun incrementIntersectionCount(intersects: Boolean) {
            if (intersects) {
                intersectionCount += 1
            }
        }

        // A vertex lying on the horizontal line is never used as a segment start. It is only
        // passed over as an end.
        points.forEachIndexed { index, start ->
            if (start.latitude == geoPoint.latitude) {
                return@forEachIndexed
            }

            // After the last point the segment wraps to index 0, so the points are treated as a
            // ring.
            var endIndex: Int = if (index + 1 > points.size - 1) 0 else index + 1
            // Set once the segment reaches the horizontal line: whether that happened east of [geoPoint]
            var touchedEastOfPoint: Boolean? = null

            while (true) {
                val end: GeoPoint = points[endIndex]
                // A run of vertices on the horizontal line is collapsed into one segment to the
                // next vertex off it. touchedEastOfPoint keeps the side of the last vertex in that
                // run.
                if (end.latitude == geoPoint.latitude) {
                    // Skip ahead to the next point that is not on the horizontal line
                    touchedEastOfPoint = end.longitude >= geoPoint.longitude
                    endIndex += 1
                    if (endIndex > points.size - 1) {
                        endIndex = 0
                    }
                    // Stops the search once it has wrapped back to the start vertex, so the loop
                    // ends even if every other vertex lies on the line.
                    if (endIndex != index) {
                        continue
                    }
                }

                incrementIntersectionCount(
                    when (touchedEastOfPoint) {
                        // The segment never touched the horizontal line, so it is tested against
                        // the ray running east from [geoPoint].
                        null -> segmentsIntersect(start, end, geoPoint, horizontalLineEnd)
                        // The path touched the line east of [geoPoint]. It counts only if start
                        // and the next vertex off the line lie on opposite sides, meaning it
                        // crossed rather than touched and turned back.
                        true -> segmentsIntersect(start, end, horizontalLineStart, horizontalLineEnd)
                        false -> false
                    }
                )
                break
            }
        }

        return intersectionCount
    }

    /**
     * If the current GeoLine is closed the current instance will be returned.
     * If the current GeoLine is not closed a new [GeoLine] will be constructed that adds the last
     * GeoPoint that duplicates the first GeoPoint.
     */
    public fun closed(): GeoLine = if (isClosed) this else copy(points = points + points[0])

    /**
     * Returns a [GeoLine] whose points are adjusted for the **Antimeridian**.
     *
     * This should only be used when serializing a GeoLine to a format which assumes a flat plane,
     * that does not understand the circular nature of the globe.
     */
    public fun adjustedForAntimeridian(): GeoLine = GeoLine(points.adjustForAntimeridian())

    private fun GeoPoint.pointInSegmentBounds(segmentStart: GeoPoint, segmentEnd: GeoPoint): Boolean {
        val minLat = minOf(segmentStart.latitude, segmentEnd.latitude)
        val maxLat = maxOf(segmentStart.latitude, segmentEnd.latitude)
        val minLong = minOf(segmentStart.longitude, segmentEnd.longitude)
        val maxLong = maxOf(segmentStart.longitude, segmentEnd.longitude)

        return (latitude >= minLat && latitude <= maxLat && longitude >= minLong && longitude <= maxLong)
    }

    /**
     * Two segments intersect only when each one straddles, or touches, the line through the other.
     */
    private fun segmentsIntersect(
        lineStart: GeoPoint,
        lineEnd: GeoPoint,
        otherStart: GeoPoint,
        otherEnd: GeoPoint
    ): Boolean {
        val segmentsIntersect: Boolean = segmentsIntersectOneDirection(lineStart, lineEnd, otherStart, otherEnd)
        val segmentsIntersectInverted: Boolean = segmentsIntersectOneDirection(
            lineStart = otherStart,
            lineEnd = otherEnd,
            otherStart = lineStart,
            otherEnd = lineEnd
        )

        return segmentsIntersect && segmentsIntersectInverted
    }

    private fun segmentsIntersectOneDirection(
        lineStart: GeoPoint,
        lineEnd: GeoPoint,
        otherStart: GeoPoint,
        otherEnd: GeoPoint
    ): Boolean {
        // The sign of each area shows which side of the other segment an endpoint lies on.
        val triangleArea1 = triangleArea(lineStart, otherStart, otherEnd)
        val triangleArea2 = triangleArea(lineEnd, otherStart, otherEnd)
        val triangleArea1IsPoint = abs(triangleArea1) < INTERSECT_EPSILON
        val triangleArea2IsPoint = abs(triangleArea2) < INTERSECT_EPSILON

        // Both endpoints are collinear with the other segment, so the segments overlap only if
        // their boxes share a point.
        return if (triangleArea1IsPoint && triangleArea2IsPoint) {
            lineStart.pointInSegmentBounds(otherStart, otherEnd) ||
                lineEnd.pointInSegmentBounds(otherStart, otherEnd) ||
                otherStart.pointInSegmentBounds(lineStart, lineEnd)
        } else if (triangleArea1IsPoint) {
            lineStart.pointInSegmentBounds(otherStart, otherEnd)
        } else if (triangleArea2IsPoint) {
            lineEnd.pointInSegmentBounds(otherStart, otherEnd)
        } else {
            (triangleArea1 < 0) != (triangleArea2 < 0)
        }
    }

    /**
     * Twice the signed area on the lon/lat plane. It is positive when point3 lies counterclockwise
     * of point1→point2: (0,0), (1,0), (0,1) gives 1.
     */
    private fun triangleArea(point1: GeoPoint, point2: GeoPoint, point3: GeoPoint): Double =
        (point2.longitude - point1.longitude) * (point3.latitude - point1.latitude) -
            (point3.longitude - point1.longitude) * (point2.latitude - point1.latitude)

    private companion object {
        // 1e-12, in squared degrees, is the tolerance below which an area is treated as zero.
        @Suppress("UnderscoresInNumericLiterals")
        private const val INTERSECT_EPSILON: Double = 0.000000000001
    }
}
