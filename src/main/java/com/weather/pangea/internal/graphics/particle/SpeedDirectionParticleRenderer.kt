package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ParticleStyle
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Moves particles over the speed and direction textures of the tiles in view and draws their
 * trails.
 */
@InternalPangeaApi
interface SpeedDirectionParticleRenderer {
    fun initialize(style: ParticleStyle, movement: SpeedDirectionMovement, particleCount: Int)

    fun setProjection(projection: Int)

    fun render(
        tiles: List<ParticleTile>,
        scene: MapScene,
        opacity: Float,
        elapsedTimeMs: Long,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    )

    fun createTexture(tileSize: Size, data: FloatArray): Texture

    fun destroy()
}

@InternalPangeaApi
fun SpeedDirectionParticleRenderer(): SpeedDirectionParticleRenderer = GlSpeedDirectionParticleRenderer()

/**
 * How the renderer reads speed and direction values, and in which units.
 */
class SpeedDirectionMovement(
    val speed: CalculatedDouble,
    val speedUnit: SpeedUnit?,
    val direction: CalculatedDouble,
    val directionUnit: DirectionUnit?
)

/**
 * One tile in view with its data textures, in the world copy [worldIndex].
 */
class ParticleTile(
    val bounds: GeoBounds,
    val tile: Tile,
    val speed: TextureDetails?,
    val direction: TextureDetails?,
    val style: TextureDetails?,
    val worldIndex: Int
)

/**
 * A square texture of [dimension] texels holding the positions of [count] particles, id [texture0].
 */
internal class ParticleTexture(val count: Int, val dimension: Int, val texture0: Int)

/**
 * The particles of one tile: the texture encoding their positions, and the buffer of their ids.
 */
internal class PositionTile(
    var encodedTexture: Int,
    val numParticles: Int,
    val dimension: Int,
    var vbo: Int,
    var tile: ParticleTile
)

/**
 * How far particles move each update, where they are reseeded, and how fast trails fade.
 */
internal class ParticleUpdateConfig(
    val speedFactor: Float,
    val deltaTime: Float,
    val randomMin: Float,
    val randomMax: Float,
    val particleOffsetX: Float,
    val particleOffsetY: Float,
    val fadingFactor: Float,
    val particleCount: Int = DEFAULT_PARTICLE_COUNT
) {
    private companion object {
        /** One particle per texel of the 128 by 128 position-update texture. */
        const val DEFAULT_PARTICLE_COUNT = 128 * 128
    }
}

/**
 * A position texture for [count] particles spread at random over their tile, each texel holding a
 * particle's x and y from 0 to 1.
 */
internal fun createParticleTextureForTile(count: Int): ParticleTexture {
    val dimension = ceil(sqrt(count.toDouble())).toInt().coerceAtLeast(1)
    val positions = FloatArray(dimension * dimension * 4) { if (it % 4 < 2) Random.nextFloat() else 0f }
    return ParticleTexture(count, dimension, createFloatTexture(dimension, dimension, positions))
}

private const val EARTH_RADIUS_METERS = 6378137.0

/**
 * The area of the tile's bounds on the sphere.
 */
internal fun getAreaInSquareMeters(tile: ParticleTile): Double {
    val bounds = tile.bounds
    val latitudes = abs(sin(bounds.north * PI / 180) - sin(bounds.south * PI / 180))
    return EARTH_RADIUS_METERS.pow(2) * latitudes * abs(bounds.east - bounds.west) * PI / 180
}

/**
 * Where tile [x], [y] at zoom [z] of world copy [world] starts in Web Mercator coordinates
 * normalized to 0..1 per world, and its side in the same units.
 */
internal fun tileToEPSG3857Normalized(x: Int, y: Int, z: Int, tileSize: Float, world: Int): Triple<Float, Float, Float> {
    val tiles = 2.0.pow(z).toFloat()
    return Triple(x / tiles + world, y / tiles, 1f / tiles)
}
