package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.Point
import com.weather.pangea.core.convertToRadians
import kotlin.math.PI
import kotlin.math.cos

/**
 * Handles the geometry calculations for radar rendering.
 *
 * This class encapsulates the mathematical calculations for radar geometry,
 * such as the scale at a latitude and the tessellated quad vertices and indices.
 */
internal object RadarGeometryCalculator {
    // Constants for calculations
    const val QUARTER_CIRCLE = 90f
    const val HALF_CIRCLE = 180f
    /**
     * inspect uses QUARTER_CIRCLE and FULL_CIRCLE to turn a counter-clockwise-from-east angle into
     * a clockwise-from-north azimuth.
     */
    const val FULL_CIRCLE = 360f

    // Earth radius in meters (the WGS84 equatorial radius in particular)
    private const val EARTH_RADIUS_METERS = 6378137.0

    // Earth circumference in meters (the WGS84 ellipsoid circumference at the equator in particular)
    private const val EARTH_CIRCUMFERENCE = (EARTH_RADIUS_METERS * 2.0 * PI)

    // texture size
    private const val TEXTURE_SIZE_MULTIPLIER = 1.05

    /**
     * Calculates how many meters correspond to one world unit at a given latitude.
     *
     * @param lat The latitude of the radar site, in degrees.
     * @return The number of meters per world unit.
     */
    internal fun calculateMetersPerWorld(lat: Double): Float {
        val latRad = lat.convertToRadians()
        // One world unit spans the full map width, so this is the parallel's circumference: about
        // 40,075,017 m at the equator, half that at 60°.
        return ((EARTH_CIRCUMFERENCE * cos(latRad))).toFloat()
    }

    /**
     * Creates the vertices for a tessellated radar quad.
     *
     * @param centerMercator The center of the quad, in mercator coordinates.
     * @param firstGateInMeters The distance to the first gate, in meters.
     * @param gateSizeInMeters The size of a gate, in meters.
     * @param numberOfGates The number of gates in the sweep.
     * @param centerLat The center latitude of the radar site.
     * @param tessellationX The number of subdivisions along the x axis.
     * @param tessellationY The number of subdivisions along the y axis.
     * @return A FloatArray containing the vertex data, where every 2 floats represent an X and Y coordinate, respectively.
     */
    internal fun createTessellatedQuadVertices(
        centerMercator: Point,
        firstGateInMeters: Float,
        gateSizeInMeters: Float,
        numberOfGates: Int,
        centerLat: Double,
        tessellationX: Int = 1,
        tessellationY: Int = 1
    ): FloatArray {
        val latRad = centerLat.convertToRadians()
        val maxDistance =
            firstGateInMeters + numberOfGates * gateSizeInMeters // also known as radarRange
        // Same value as calculateMetersPerWorld, but kept as a Double for the division below.
        val metersPerWorldAtLat = (EARTH_CIRCUMFERENCE * cos(latRad))
        // Half the quad side in world units, padded by 5%. For example, a 230,000 m range at the
        // equator gives 230000 / 40075017 * 1.05 ≈ 0.006026.
        val scale = (maxDistance / metersPerWorldAtLat) * TEXTURE_SIZE_MULTIPLIER
        val density = tessellationX + 1 // vertices per row
        val rows = tessellationY + 1 // vertices per column

        // Two floats per vertex, so the default 1×1 tessellation gives 2×2 vertices and 8 floats.
        val vertices = FloatArray(density * rows * 2) { 0f }

        val minX = (centerMercator.x - scale).toFloat()
        val maxX = (centerMercator.x + scale).toFloat()
        val minY = (centerMercator.y - scale).toFloat()
        val maxY = (centerMercator.y + scale).toFloat()
        var index = 0

        for (j in 0 until rows) {
            for (i in 0 until density) {
                // Vertices are row-major, starting at minX and minY. A tessellation of 0 divides
                // 0f by 0 and gives NaN coordinates, so both values must be at least 1.
                vertices[index++] = minX + i.toFloat() / tessellationX * (maxX - minX)
                vertices[index++] = minY + j.toFloat() / tessellationY * (maxY - minY)
            }
        }
        return vertices
    }

    /**
     * Creates the indices for a tessellated radar quad.
     *
     * @return An array of indices for the tessellated quad.
     */
    internal fun createTessellatedQuadIndices(tessellationX: Int = 1, tessellationY: Int = 1): UShortArray {
        // Number of vertices per row of the grid
        val density = tessellationX + 1

        val indices = mutableListOf<UShort>()

        // Generate indices for two triangles per grid cell
        for (j in 0 until tessellationY) {
            for (i in 0 until tessellationX) {
                // toUShort wraps above 65535, so (tessellationX + 1) * (tessellationY + 1) must
                // not exceed 65536.
                val topLeft = (j * density + i).toUShort()
                val topRight = (j * density + i + 1).toUShort()
                val bottomLeft = ((j + 1) * density + i).toUShort()
                val bottomRight = ((j + 1) * density + i + 1).toUShort()

                // First triangle (top-left → bottom-right → top-right)
                indices.add(topLeft)
                // Each cell adds six indices; a 1×1 grid yields 0, 3, 1, 0, 2, 3.
                indices.add(bottomRight)
                indices.add(topRight)

                // Second triangle (top-left → bottom-left → bottom-right)
                indices.add(topLeft)
                indices.add(bottomLeft)
                indices.add(bottomRight)
            }
        }

        return indices.toUShortArray()
    }
}
