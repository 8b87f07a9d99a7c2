/*
 * Animates wind-style particles over map tiles with OpenGL ES 3.0, driven by per-tile speed and
 * direction textures. initialize compiles a shader that draws a full-screen textured quad scaled
 * by opacity, uploads that quad into a VAO/VBO, and creates a seed particle texture whose count
 * becomes the total particle budget. Each render registers every new tile with valid textures,
 * giving it its own updater and position texture in positionRender and tileInfoMap. It then
 * advances every known tile in the frame, composites them through positionRender, and draws the
 * result unless the combined matrix changed since the previous frame. tileInfoMap keeps per-tile
 * state across frames until destroy releases it with the GL objects.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_STATIC_DRAW
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES30
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glBufferData
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glEnableVertexAttribArray
import com.weather.pangea.internal.graphics.glGenBuffers
import com.weather.pangea.internal.graphics.glGenVertexArrays
import com.weather.pangea.internal.graphics.glGetViewport
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glVertexAttribPointer
import com.weather.pangea.internal.graphics.glViewport
import com.weather.pangea.internal.graphics.multiplyMatrices
import com.weather.pangea.internal.graphics.toFloatingPointTexture
import com.weather.pangea.visual.ParticleStyle
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.pow
import kotlin.math.sqrt

internal class GlSpeedDirectionParticleRenderer : SpeedDirectionParticleRenderer {

    /**
     * Seed texture from initialize; its count is the budget that calculateExpectedParticles splits
     * across tiles, and destroy deletes its texture0.
     */
    private var particlesInfo: ParticleTexture? = null
    private var particleCount = 0
    private var dimension = 0
    private var positionPrevTexture = 0

    // GL Resources
    private lateinit var vertexBuffer: FloatBuffer
    /**
     * Single-element name arrays filled by glGen* in initialize and passed whole to the glDelete*
     * calls in destroy.
     */
    private var vao = IntArray(1)
    private var vbo = IntArray(1)

    /**
     * Collects one position texture per tile; initTileParticle relies on tileCount growing by one
     * per addPositionTile to derive each tile's index.
     */
    private val positionRender = ParticlePositionRender()
    private val particleUpdater = ParticleUpdatePosition()
    private var finalShaderProgram: GLProgram? = null
    private var projectionType = 0
    /**
     * Combined matrix of the previous render, compared by content to detect camera movement.
     */
    private var lastProjectionMatrix: FloatArray? = null
    /**
     * Refreshed at the start of each render; renderQuad uses width at index 2 and height at index
     * 3.
     */
    private var viewport = IntArray(4)
    /**
     * Entries are added once per Tile and only removed by destroy, so tiles leaving the view keep
     * their state and resume when they return.
     */
    private val tileInfoMap = mutableMapOf<Tile, TileInfo>()
    /**
     * One configuration shared by every tile's update, so all tiles move and fade at the same
     * rate.
     */
    private val updateConfig = ParticleUpdateConfig(
        speedFactor = SPEED_FACTOR,
        deltaTime = DEFAULT_DELTA_TIME,
        randomMin = RANDOM_MIN,
        randomMax = RANDOM_MAX,
        particleOffsetX = PARTICLE_OFFSET_X,
        particleOffsetY = PARTICLE_OFFSET_Y,
        fadingFactor = FADE_FACTOR,
    )

    /**
     * Four vertices, each x,y in clip space then u,v texture coordinate, ordered bottom-left,
     * bottom-right, top-left, top-right so a triangle strip covers the screen.
     */
    private val quadVertices = floatArrayOf(
        -1.0f, -1.0f, 0.0f, 0.0f,
        1.0f, -1.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f, 1.0f,
        1.0f, 1.0f, 1.0f, 1.0f
    )

    companion object {

        private const val PARTICLE_COUNT_FACTOR = 0.1f
        private const val RANDOM_MIN = 0.1f
        private const val RANDOM_MAX = 0.9f
        private const val SPEED_FACTOR = 0.2f
        private const val DEFAULT_DELTA_TIME = 1.0f / 60.0f
        private const val FADE_FACTOR = 0.9f
        private const val PARTICLE_OFFSET_X = 0.15f
        private const val PARTICLE_OFFSET_Y = 0.15f
        // Width and height given to every ParticleUpdatePosition, both the shared one and each
        // per-tile one.
        private const val PARTICLE_UPDATE_TEXTURE_DIMENSION = 128
        // World size at zoom 1 and below; it doubles per zoom level above that in render.
        private const val PARTICLE_MUL_FACTOR = 512
    }

    /**
     * Must run before render, which reads particleCount and the shader program; the particleCount
     * parameter shadows the field, which is later set from the seed texture's count instead.
     */
    override fun initialize(style: ParticleStyle, movement: SpeedDirectionMovement, particleCount: Int) {

        // Passes positions straight through with no matrix, so the quad always fills the viewport.
        val vertexShader = """
            #version 300 es
            layout(location = 0) in vec2 a_position;
            layout(location = 1) in vec2 a_texCoord;
            out vec2 v_texCoord;
            void main() {
                gl_Position = vec4(a_position, 0.0, 1.0);
                v_texCoord = a_texCoord;
            }
        """.trimIndent()

        // Scales all four channels by u_opacity, fading colour and alpha together.
        val fragmentShader = """
            #version 300 es
            precision highp float;
            in vec2 v_texCoord;
            uniform sampler2D inputTexture;
            uniform float u_opacity;
            out vec4 fragColor;
            void main() {
                vec2 uv = vec2(v_texCoord.x, v_texCoord.y);
                vec4 color = texture(inputTexture, uv);
                
                fragColor = color * u_opacity;
            }
        """.trimIndent()

        // Throws IllegalStateException when GLProgram.create returns null, so a broken shader
        // fails initialization instead of rendering nothing.
        finalShaderProgram = GLProgram.create(vertexShader, fragmentShader)
            ?: error("GLProgram creation failed: shader compilation or linking failed")

        // Initialize vertex buffer with quad vertices
        vertexBuffer = ByteBuffer
            .allocateDirect(quadVertices.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(quadVertices)
                // Rewinds after put, which leaves the position at the end; without it glBufferData
                // would read from the end of the buffer.
                position(0)
            }

        // VAO
        vao = glGenVertexArrays(1)
        // VBO
        vbo = glGenBuffers(1)
        // Bind VAO
        glBindVertexArray(vao[0])

        // Bind VBO and upload data
        glBindBuffer(GL_ARRAY_BUFFER, vbo[0])
        glBufferData(GL_ARRAY_BUFFER, quadVertices.size * Float.SIZE_BYTES, vertexBuffer, GL_STATIC_DRAW)

        // Enable vertex attribute pointers.
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 4 * Float.SIZE_BYTES, 0)
        glEnableVertexAttribArray(0)
        // Stride is 16 bytes (four floats per vertex); the texture coordinate starts 8 bytes in,
        // after x and y.
        glVertexAttribPointer(1, 2, GL_FLOAT, false, 4 * Float.SIZE_BYTES, 2 * Float.SIZE_BYTES)
        glEnableVertexAttribArray(1)

        // Unbind VAO
        glBindVertexArray(0)

        // Create initial particle texture
        particlesInfo = createParticleTextureForTile(particleCount)
        checkNotNull(particlesInfo) { "particlesInfo is not initialized" }

        // The budget comes from the created texture rather than from the argument.
        this.particleCount = particlesInfo!!.count
        dimension = particlesInfo!!.dimension
        positionPrevTexture = particlesInfo!!.texture0

        // Initialize particle updater
        particleUpdater.init(
            PARTICLE_UPDATE_TEXTURE_DIMENSION,
            PARTICLE_UPDATE_TEXTURE_DIMENSION,
        )
    }

    /**
     * Each tile gets an independent updater and position texture; texture0 is both the first input
     * position and the texture kept for deletion in destroy.
     */
    private fun initTileParticle(tile: ParticleTile, numParticles: Int) {
        val particleUpdaterPerTile = ParticleUpdatePosition()

        particleUpdaterPerTile.init(
            PARTICLE_UPDATE_TEXTURE_DIMENSION,
            PARTICLE_UPDATE_TEXTURE_DIMENSION,
        )

        val particleTileTexture = createParticleTextureForTile(
            numParticles,
        )

        positionRender.addPositionTile(
            PositionTile(
                particleTileTexture.texture0,
                particleTileTexture.count,
                particleTileTexture.dimension,
                0,
                tile,
            ),
        )

        // tileIndex assumes the tile was just appended, so it is the last index in positionRender.
        tileInfoMap[tile.tile] = TileInfo(
            tile = tile,
            prevPosTexture = particleTileTexture.texture0,
            particleUpdater = particleUpdaterPerTile,
            tileIndex = positionRender.tileCount - 1,
            initialPosTexture = particleTileTexture.texture0,
        )
    }

    /**
     * Stored only; passed into ParticlePositionParameters on every render.
     */
    override fun setProjection(projection: Int) {
        projectionType = projection
    }

    override fun render(
        tiles: List<ParticleTile>,
        scene: MapScene,
        opacity: Float,
        elapsedTimeMs: Long,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    ) {
        // Captured before the particle passes run, so renderQuad can restore the full viewport
        // afterwards.
        viewport = glGetViewport()

        // Holds every tile of this call, even those with invalid textures;
        // updateCurrentFrameTilesPosition filters those out.
        val thisFrameTile = mutableListOf<Tile>()

        tiles.forEach { tile ->
            thisFrameTile.add(tile.tile)

            val speedTexture = tile.speed
            val directionTexture = tile.direction
            // A texture name of 0 is never a generated GL texture, so it marks data not yet
            // uploaded.
            val hasInvalidSpeedTexture = speedTexture == null || speedTexture.texture.id[0] == 0
            val hasInvalidDirectionTexture = directionTexture == null || directionTexture.texture.id[0] == 0
            val isTileInfoAdded = tile.tile in tileInfoMap

            if (isTileInfoAdded) {
                // Swaps in the latest ParticleTile so updates read its current speed and direction
                // textures and offsets.
                tileInfoMap[tile.tile]?.tile = tile
            }

            // A tile whose textures are not ready yet is skipped and retried on a later frame,
            // because it is not yet in the map.
            if (!hasInvalidSpeedTexture && !hasInvalidDirectionTexture && !isTileInfoAdded) {
                // toInt truncates, so for example 360.9 becomes 360, and an estimate below 1
                // yields 0 particles.
                initTileParticle(
                    tile = tile,
                    numParticles = calculateExpectedParticles(
                        tile = tile,
                        totalCount = particleCount,
                        tiles = tiles,
                    ).toInt(),
                )
            }
        }

        // Update Current Frame Tiles Position
        updateCurrentFrameTilesPosition(thisFrameTile)

        // get only current tiles data to be rendered.
        positionRender.currentFrameTiles = thisFrameTile

        // World size doubles with every zoom level above the first
        val zoomLevel = scene.zoomLevel.toFloat()
        val minParticleSize = PARTICLE_MUL_FACTOR
        val zoomValue = (zoomLevel - 1f).coerceAtLeast(0f)
        // Example: zoom 3 gives 512 × 2² = 2048; any zoom of 1 or less gives 512.
        val worldSize = minParticleSize * 2.0.pow(zoomValue.toDouble()).toFloat()

        val matrixData = multiplyMatrices(scene.modelMatrix, scene.projectionMatrix)

        // hasProjectionMatrixChanged also stores the matrix, so it must be called only once per
        // frame; a second call would always report no change.
        val particlePositionParams = ParticlePositionParameters(
            projectionMatrix = matrixData,
            worldSize = worldSize,
            fadingFactor = updateConfig.fadingFactor,
            projectionType = projectionType,
            isCameraMoving = hasProjectionMatrixChanged(matrixData),
        )

        // Returns the id of the composited texture that renderQuad draws.
        val renderedTextureId = positionRender.render(particlePositionParams)

        finalShaderProgram?.let { program ->
            glUseProgram(program.id)
            // Set after glUseProgram because glUniform applies to the program currently in use.
            GLES30.glUniform1f(GLES30.glGetUniformLocation(program.id, "u_opacity"), opacity)
            // The finally block unbinds the program even if drawing throws.
            try {
                renderQuad(renderedTextureId, particlePositionParams.isCameraMoving)
            } finally {
                glUseProgram(0)
            }
        }
    }

    /**
     * Updates the position of particles for each tile visible in the current frame.
     *
     * This method applies movement to the particles based on the speed and direction data
     * of each tile.
     *
     * @param thisFrameTiles List of tiles currently visible in the frame, used to filter active tiles.
     */
    private fun updateCurrentFrameTilesPosition(thisFrameTiles: List<Tile>) {
        // only tiles of the current frame with valid textures are advanced.
        for (entry in tileInfoMap) {
            val tile = entry.key
            val tileInfo: TileInfo = entry.value

            // The key is matched against this frame's tiles, while textures come from
            // tileInfo.tile, which render refreshed.
            val isCurrentTile = thisFrameTiles.contains(tile)
            val speedDetails = tileInfo.tile.speed
            val directionDetails = tileInfo.tile.direction
            val hasInvalidSpeedTexture = speedDetails == null || speedDetails.texture.id[0] == 0
            val hasInvalidDirectionTexture = directionDetails == null || directionDetails.texture.id[0] == 0

            if (isCurrentTile && !hasInvalidSpeedTexture && !hasInvalidDirectionTexture) {

                val speedTexture = speedDetails!!.texture.id[0]
                val tileGroupTexture = directionDetails!!.texture.id[0]
                val speedOffSets = floatArrayOf(
                    speedDetails.offsetX.toFloat(),
                    speedDetails.offsetY.toFloat(),
                )
                val speedScale: Float = speedDetails.scale.toFloat()
                val tileGroupOffSets = floatArrayOf(
                    directionDetails.offsetX.toFloat(),
                    directionDetails.offsetY.toFloat(),
                )
                val directionScale: Float = directionDetails.scale.toFloat()

                val particleRealData = ParticleRealData(
                    speedTexture = speedTexture,
                    directionTexture = tileGroupTexture,
                    speedOffset = speedOffSets,
                    speedScale = speedScale,
                    directionOffset = tileGroupOffSets,
                    directionScale = directionScale,
                )

                // Ping-pong update: the previous output is the input, and the new output becomes
                // next frame's input.
                tileInfo.particleUpdater.update(tileInfo.prevPosTexture, particleRealData, updateConfig)
                val outputPosition = tileInfo.particleUpdater.getOutputTexture()

                positionRender.updateTexture(
                    index = tileInfo.tileIndex,
                    texture = outputPosition,
                    tile = tileInfo.tile,
                )
                tileInfo.prevPosTexture = outputPosition
            }
        }
    }

    // Draws the rendered particle texture as a full-screen quad unless the camera is moving
    private fun renderQuad(texId: Int, isCameraMoved: Boolean) {
        // Runs before the early return, so the viewport is reset to the captured size at origin
        // 0,0 even when nothing is drawn.
        glViewport(0, 0, viewport[2], viewport[3])
        // The first render always returns here because no earlier matrix exists; drawing resumes
        // once the matrix stays the same for two frames.
        if (isCameraMoved) {
            return
        }
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, texId)
        glBindVertexArray(vao[0])
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        glBindVertexArray(0)
    }

    /**
     * Checks if the projection matrix has changed since the last frame.
     * Used to determine whether the camera is moving.
     */
    private fun hasProjectionMatrixChanged(projectionMatrix: FloatArray): Boolean {
        val lastMatrix = lastProjectionMatrix
        lastProjectionMatrix = projectionMatrix
        // Content comparison, so a new array holding the same values counts as unchanged.
        return lastMatrix == null || !lastMatrix.contentEquals(projectionMatrix)
    }

    /**
     * Example: budget 1000, four tiles of equal area, z = 10 gives base 250, area ratio 1, zoom
     * factor 1.2² = 1.44, so 360, inside the clamp of 0.1 to 500.
     */
    private fun calculateExpectedParticles(tile: ParticleTile, totalCount: Int, tiles: List<ParticleTile>): Double {
        if (tiles.isEmpty()) return 0.0

        // average tile area
        val totalArea = tiles.sumOf { getAreaInSquareMeters(it) }
        val avgAreaSquareMeters = totalArea / tiles.size
        // The square root damps the area effect: a tile four times the average area gets only
        // twice the particles before clamping.
        val areaSqrtRatio = sqrt(getAreaInSquareMeters(tile) / avgAreaSquareMeters)

        val baseExpectedParticles = totalCount.toDouble() / tiles.size

         /* Offers more particles per tile as zoom increases to keep motion smooth
        and flow visible, especially when tiles become smaller on screen. */
        val zoomFactor = (1.2).pow(
            (tile.tile.z - 8).coerceAtLeast(0),
        )

        val areaAdjustedParticles = baseExpectedParticles * zoomFactor

        // The upper bound stops any single tile from taking more than half the budget; the lower
        // bound of 0.1 still truncates to 0 in render.
        return (areaAdjustedParticles * areaSqrtRatio)
            .coerceIn(0.1f.toDouble(), totalCount * 0.5)
    }

    /**
     * Nearest filtering on both minification and magnification keeps sampled data values exact,
     * with no blending between texels.
     */
    override fun createTexture(tileSize: Size, data: FloatArray): Texture {
        val floatBuffer = data.toDataBuffer(platformEndianness)
        return floatBuffer.toFloatingPointTexture(tileSize, GL_NEAREST, GL_NEAREST)
    }

    /**
     * After this call, initialize must run again before rendering, since the program, map, seed
     * texture and GL names are all released.
     */
    override fun destroy() {
        finalShaderProgram?.destroy()
        finalShaderProgram = null
        positionRender.destroy()
        particleUpdater.destroy()
        // Each tile's updater is destroyed and its initial position texture deleted before the map
        // is cleared.
        tileInfoMap.values.forEach {
            it.particleUpdater.destroy()
            GLES30.glDeleteTextures(1, intArrayOf(it.initialPosTexture), 0)
        }
        tileInfoMap.clear()
        particlesInfo?.let { GLES30.glDeleteTextures(1, intArrayOf(it.texture0), 0) }
        particlesInfo = null

        GLES30.glDeleteVertexArrays(1, vao, 0)
        GLES30.glDeleteBuffers(1, vbo, 0)
    }
}
