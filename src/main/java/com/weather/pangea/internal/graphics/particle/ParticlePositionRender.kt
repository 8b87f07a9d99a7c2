/*
 * Draws the particles of the visible tiles as one-pixel points into a 512×512 float offscreen
 * texture and returns that texture, or a faded trail built from it. Tiles are registered once
 * through addPositionTile, which sizes a shared buffer of particle indices. updateTexture later
 * swaps in each tile's encoded position texture. On each render the vertex shader turns an index
 * into a texel of that texture, reads the particle's tile-relative position and places it on the
 * Mercator plane or the globe. When the camera is still, the point texture goes to a
 * ParticleTrailRender, created on the first render, which blends it with the faded previous frame.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_COLOR_ATTACHMENT0
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_FRAMEBUFFER
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_POINTS
import android.opengl.GLES20.GL_RENDERBUFFER
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_STATIC_DRAW
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES30
import android.opengl.GLES30.GL_DEPTH24_STENCIL8
import android.opengl.GLES30.GL_DEPTH_STENCIL_ATTACHMENT
import android.opengl.GLES30.GL_RGBA32F
import com.weather.pangea.core.Tile
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindFramebuffer
import com.weather.pangea.internal.graphics.glBindRenderbuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBufferData
import com.weather.pangea.internal.graphics.glClear
import com.weather.pangea.internal.graphics.glClearColor
import com.weather.pangea.internal.graphics.glDisableVertexAttribArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glEnableVertexAttribArray
import com.weather.pangea.internal.graphics.glFramebufferTexture2D
import com.weather.pangea.internal.graphics.glGenBuffers
import com.weather.pangea.internal.graphics.glGenFramebuffers
import com.weather.pangea.internal.graphics.glGenRenderbuffers
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glVertexAttribPointer
import com.weather.pangea.internal.graphics.glViewport
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Renders particle points from encoded position textures into an offscreen texture,
 * optionally accumulating them into fading trails.
 */
class ParticlePositionRender() {

  private companion object {
    /**
     * Side length, in pixels, of the square offscreen target; render also passes it as the size of
     * the trail textures.
     */
    private const val OFFSCREEN_TEXTURE_DIMENSION = 512
  }

  /**
   * OpenGL names of the offscreen framebuffer, its colour texture and its depth-stencil
   * renderbuffer; createFBO builds them only while fbo is still 0.
   */
  private var fbo: Int = 0
  private var offscreenTexture: Int = 0
  private var depthRenderbuffer: Int = 0
  private var particlePositionGLProgram: GLProgram? = null
  /**
   * A single vertex buffer of particle indices, shared by every registered tile; it stays 0 until
   * the first addPositionTile.
   */
  private var vbo: Int = 0
  private val width: Int = OFFSCREEN_TEXTURE_DIMENSION
  private val height: Int = OFFSCREEN_TEXTURE_DIMENSION
  /**
   * Registered tiles in insertion order; updateTexture addresses them by their index in this list.
   */
  private val tileArray = arrayListOf<PositionTile>()
  private var trailRenderer: ParticleTrailRender? = null
  /**
   * Tiles to draw on the next render; drawParticles skips registered entries whose tile is not in
   * this list.
   */
  internal var currentFrameTiles: List<Tile> = listOf()


  /**
   * Builds the offscreen framebuffer once: a width×height RGBA32F colour texture with nearest
   * filtering and edge clamping, and a 24-bit depth, 8-bit stencil renderbuffer. It then compiles
   * the point shader program and throws IllegalStateException if GLProgram.create returns null.
   */
  private fun createFBO() {
    if (fbo == 0) {
      fbo = glGenFramebuffers(1)[0]
      glBindFramebuffer(GL_FRAMEBUFFER, fbo)
      offscreenTexture = glGenTextures(1)[0]
      glBindTexture(GL_TEXTURE_2D, offscreenTexture)
      // Null data only allocates storage; render clears the texture each frame before drawing into
      // it.
      glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA32F, width, height, 0, GL_RGBA, GL_FLOAT, null)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
      glFramebufferTexture2D(
        GL_FRAMEBUFFER,
        GL_COLOR_ATTACHMENT0,
        GL_TEXTURE_2D,
        offscreenTexture,
        0
      )
      depthRenderbuffer = glGenRenderbuffers(1)[0]
      glBindRenderbuffer(GL_RENDERBUFFER, depthRenderbuffer)
      GLES30.glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH24_STENCIL8, width, height)
      GLES30.glFramebufferRenderbuffer(
        GL_FRAMEBUFFER,
        GL_DEPTH_STENCIL_ATTACHMENT,
        GL_RENDERBUFFER,
        depthRenderbuffer
      )
      // Restores the default framebuffer, so draws issued after construction do not go into the
      // offscreen target.
      glBindFramebuffer(GL_FRAMEBUFFER, 0)

      if (particlePositionGLProgram == null) {
        particlePositionGLProgram = checkNotNull(
          GLProgram.create(
            vertexShaderSource,
            fragmentShaderSource
          )
        ) { "Failed to create particle position GLProgram" }
      }
    }
  }

  /**
   * Fills a static buffer with the floats 0, 1, …, numParticles−1, one per particle; the vertex
   * shader reads each one as vertexID to find its texel. For numParticles = 4 the buffer holds 0f,
   * 1f, 2f, 3f in 16 bytes. Once the buffer exists, later calls return early, so its size comes
   * from the first tile registered.
   */
  private fun createVBO(numParticles: Int) {
    if (vbo != 0) return

    val ids = FloatArray(numParticles) { it.toFloat() }
    // glBufferData needs a direct buffer in native byte order, and position(0) rewinds after put
    // so the upload starts at index 0.
    val vertexBuffer =
      ByteBuffer.allocateDirect(ids.size * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(ids)
        .position(0)

    vbo = glGenBuffers(1)[0]
    glBindBuffer(GL_ARRAY_BUFFER, vbo)
    glBufferData(
      GL_ARRAY_BUFFER,
      vertexBuffer.capacity() * Float.SIZE_BYTES,
      vertexBuffer,
      GL_STATIC_DRAW
    )
  }


  /**
   * Registers a tile for drawing and hands it the shared index buffer; its encoded texture and
   * tile are set later through updateTexture at the same list index.
   */
  internal fun addPositionTile(info: PositionTile) {
    createVBO(numParticles = info.numParticles)
    info.vbo = vbo
    tileArray.add(info)
  }

  /**
   * Replaces the encoded position texture and tile of the entry at index; an index outside 0 until
   * tileCount throws IndexOutOfBoundsException.
   */
  internal fun updateTexture(index: Int, texture: Int, tile: ParticleTile) {
    tileArray[index].encodedTexture = texture
    tileArray[index].tile = tile
  }

  internal val tileCount: Int
    get() = tileArray.size

  /**
   * Issues one point draw for each registered tile that is in currentFrameTiles, into whatever
   * framebuffer is bound; render binds the offscreen one first. Every tile reuses the same index
   * buffer and draws tx.numParticles points. Uniforms are set again for each tile because the
   * offset, texture and texture size differ between tiles.
   */
  private fun drawParticles(projectionMatrix: FloatArray, worldSize: Float, projection: Int) {
    if (particlePositionGLProgram == null) return

    particlePositionGLProgram?.let { program ->
      glUseProgram(program.id)
      try {
        // Set the view-projection matrix
        val mvpLocation = program.getUniformLocation("u_matrix")
        mvpLocation.setUniformMatrix4fv(projectionMatrix)
        // Render each tile of the current frame
        tileArray.forEach { tx ->
          if (!currentFrameTiles.contains(tx.tile.tile)) return@forEach
          // The three values give the tile's origin and size in normalized world units; the shader
          // places each point at offset + position × normalizedTileSize.
          val (offsetX, offsetY, normalizedTileSize) = tileToEPSG3857Normalized(
            tx.tile.tile.x,
            tx.tile.tile.y,
            tx.tile.tile.z,
            tx.tile.tile.size.width.toFloat(),
            tx.tile.worldIndex
          )
          // Bind texture and other uniforms
          glActiveTexture(GL_TEXTURE0)
          // Unit 0 holds this tile's encoded positions, and the sampler uniform is set to 0 to
          // match.
          glBindTexture(GL_TEXTURE_2D, tx.encodedTexture)
          val texSlot = program.getUniformLocation("particlePositionsTexture")
          texSlot.setUniform1(0)
          program.getUniformLocation("u_projection_type").setUniform1(projection)
          // The same dimension goes to texWidth and texHeight, so the position texture is treated
          // as square.
          program.getUniformLocation("texWidth").setUniform1(tx.dimension)
          program.getUniformLocation("texHeight").setUniform1(tx.dimension)
          program.getUniformLocation("pointSize").setUniform1(1.0f)
          program.getUniformLocation("worldSize").setUniform1(worldSize)
          program.getUniformLocation("u_offset.x").setUniform1(offsetX)
          program.getUniformLocation("u_offset.y").setUniform1(offsetY)
          program.getUniformLocation("u_offset.normalizedTileSize").setUniform1(normalizedTileSize)
          // Draw particle points
          glBindBuffer(GL_ARRAY_BUFFER, vbo)
          // Enable attribute
          glEnableVertexAttribArray(0)
          // Attribute 0 matches layout(location = 0) vertexID in the shader: one float per vertex,
          // tightly packed with a 4-byte stride, read from offset 0 of the bound index buffer.
          glVertexAttribPointer(0, 1, GL_FLOAT, false, Float.SIZE_BYTES, 0)
          // Draw
          glDrawArrays(GL_POINTS, 0, tx.numParticles)
        }
      } finally {
        // Runs even if a uniform lookup or a draw throws, so the program is not left bound.
        glUseProgram(0)
      }
    }

    // Cleanup
    glDisableVertexAttribArray(0)
    // Unbinding here leaves the default framebuffer bound when render goes on to the trail step.
    glBindBuffer(GL_ARRAY_BUFFER, 0)
    glBindFramebuffer(GL_FRAMEBUFFER, 0)
  }


  /**
   * Clears the offscreen texture to transparent black, draws the current points into it and
   * returns the texture to show. While the camera moves, both trail textures are cleared and the
   * raw points are returned, so no trail smears across a change of view. Otherwise the points are
   * blended into the trail and the trail texture is returned.
   */
  internal fun render(
    parameters: ParticlePositionParameters
  ): Int {
    if (trailRenderer == null)
      // Built on the first render at the same 512×512 size, so the trail pass can sample the point
      // texture and the previous trail with one set of texture coordinates.
      trailRenderer = ParticleTrailRender(width = width, height = height)
    // Bind particle FBO
    glBindFramebuffer(GL_FRAMEBUFFER, fbo)
    glViewport(0, 0, width, height)
    glClearColor(0f, 0f, 0f, 0f)
    glClear(GL_COLOR_BUFFER_BIT)
    // Draw particle points into FBO
    drawParticles(parameters.projectionMatrix, parameters.worldSize, parameters.projectionType)

    return if (parameters.isCameraMoving) {
      trailRenderer?.clearTrailTextures()
      offscreenTexture
    } else {
      // Apply fade shader to generate trail
      var trailTexture = offscreenTexture
      trailRenderer?.let {
        it.renderTrail(offscreenTexture, parameters.fadingFactor)
        trailTexture = it.getTrailTexture()
      }
      trailTexture
    }
  }


  /**
   * Frees the GL objects this renderer and its trail renderer own, which requires the same GL
   * context to be current.
   */
  internal fun destroy() {
    if (fbo != 0) GLES30.glDeleteFramebuffers(1, intArrayOf(fbo), 0)
    if (offscreenTexture != 0) GLES30.glDeleteTextures(1, intArrayOf(offscreenTexture), 0)
    if (depthRenderbuffer != 0) GLES30.glDeleteRenderbuffers(1, intArrayOf(depthRenderbuffer), 0)
    particlePositionGLProgram?.destroy()
    particlePositionGLProgram = null
    if (vbo != 0) GLES30.glDeleteBuffers(1, intArrayOf(vbo), 0)
    trailRenderer?.destroy()
  }

  /**
   * Vertex shader: vertex index id maps to texel (id mod texWidth, id / texWidth). For example, id
   * 300 with texWidth 256 gives texel (44, 1) and uv (44/256, 1/256). The texel's xy is the
   * particle's position inside the tile. Rotating it 180° about (0.5, 0.5) and then mirroring x
   * only flips y, so (0.2, 0.3) becomes (0.2, 0.7). Projection type 0 scales the world coordinate
   * by worldSize for the Mercator matrix. Any other value maps it onto a sphere of radius
   * EXTENT/(2π) plus an altitude of 1.0 scaled by GLOBE_RADIUS/earthRadius, and divides by w in
   * the shader.
   */
  private val vertexShaderSource = """
    #version 300 es

struct NormalizedEPSG3857 {
    float x;
    float y;
    float normalizedTileSize;
};

layout(location = 0) in float vertexID;

uniform sampler2D particlePositionsTexture;
uniform int texWidth;
uniform int texHeight;
uniform float pointSize;
uniform float worldSize;
uniform NormalizedEPSG3857 u_offset;
uniform mat4 u_matrix;
uniform int u_projection_type;

const float PI = 3.14159265359;
const float EXTENT = 8192.0;
const float GLOBE_RADIUS = EXTENT / PI / 2.0;
const float earthRadius = 6371008.8;

float my_radians(float degrees) {
    return degrees * PI / 180.0;
}

float globeMetersToEcef(float d) {
    return d * GLOBE_RADIUS / earthRadius;
}

float latFromMercatorY(float y) {
    float y2 = 180.0 - y * 360.0;
    return 360.0 / PI * atan(exp(my_radians(y2))) - 90.0;
}

float lngFromMercatorX(float x) {
    return x * 360.0 - 180.0;
}

vec3 csLatLngToECEF(float cosLat, float sinLat, float lngDeg, float radius) {
    float lngRad = my_radians(lngDeg);
    float sx = cosLat * sin(lngRad) * radius;
    float sy = -sinLat * radius;
    float sz = cosLat * cos(lngRad) * radius;
    return vec3(sx, sy, sz);
}

vec3 latLngToECEF(float latDeg, float lngDeg, float radius) {
    float latRad = my_radians(latDeg);
    return csLatLngToECEF(cos(latRad), sin(latRad), lngDeg, radius);
}

vec3 toEcef(float x, float y, float altitude) {
    float altInEcef = globeMetersToEcef(altitude);
    float radius = GLOBE_RADIUS + altInEcef;
    float lat = latFromMercatorY(y);
    float lng = lngFromMercatorX(x);
    return latLngToECEF(lat, lng, radius);
}

vec2 rotatePositionAroundPoint(vec2 position, float angle, vec2 center) {
    // Convert angle from degrees to radians
    float radians = angle * (PI / 180.0);

    // Calculate cosine and sine of the angle
    float cosAngle = cos(radians);
    float sinAngle = sin(radians);

    // Translate point to origin
    vec2 translatedPosition = position - center;

    // Apply the rotation matrix
    float newX = translatedPosition.x * cosAngle - translatedPosition.y * sinAngle;
    float newY = translatedPosition.x * sinAngle + translatedPosition.y * cosAngle;

    // Translate back to the original center
    return vec2(newX, newY) + center;
}

void main() {
    int x = int(mod(vertexID, float(texWidth)));
    int y = int(vertexID / float(texWidth));
    vec2 uv = vec2(float(x), float(y)) / vec2(float(texWidth), float(texHeight));

    vec4 encoded = texture(particlePositionsTexture, uv);
    vec2 position = encoded.xy;

    // Rotate 180 degrees around center (0.5, 0.5)
    vec2 rotatedPos = rotatePositionAroundPoint(position, 180.0, vec2(0.5));

    // Invert position
    vec2 invertPos = vec2(1.0 - rotatedPos.x, rotatedPos.y);
    vec2 offset = vec2(u_offset.x, u_offset.y);
    vec2 worldCoord = offset + (invertPos * u_offset.normalizedTileSize);

    if (u_projection_type == 0) {
        vec4 mercatorProjectedPos = vec4(
            worldCoord.x * worldSize,
            worldCoord.y * worldSize,
            0.0,
            1.0
        );
        gl_Position = u_matrix * mercatorProjectedPos;
    } else {
        vec4 ecefPos = vec4(toEcef(worldCoord.x, worldCoord.y, 1.0), 1.0);
        vec4 globeProjectedPos = u_matrix * ecefPos;
        globeProjectedPos /= globeProjectedPos.w;
        gl_Position = globeProjectedPos;
    }

    gl_PointSize = pointSize;
}

    """.trimIndent()

  /**
   * Every point writes (1, 0, 0, 0) to the offscreen texture: red with zero alpha.
   */
  private val fragmentShaderSource = """
        #version 300 es
        precision mediump float;
        out vec4 FragColor;

        void main() {
            FragColor = vec4(1.0, 0.0, 0.0, 0.0); // red point
        }
    """.trimIndent()

  /**
   * Creates the framebuffer and program at construction, so the object must be built while a GL
   * context is current.
   */
  init {
    createFBO()
  }
}
