/*
 * Builds particle trails by blending each new point texture over a faded copy of the previous
 * frame, switching between two framebuffer-backed textures. Construction allocates both textures,
 * choosing a float or 8-bit format from the device's extensions, and compiles a fullscreen-quad
 * program. Each renderTrail writes prev × fade + current into the write texture and then swaps the
 * indices. As a result, getTrailTexture returns the frame just produced, and clearTrailTextures
 * wipes both textures so the next trail starts empty.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_COLOR_ATTACHMENT0
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_EXTENSIONS
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_FRAMEBUFFER
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES20.GL_UNSIGNED_BYTE
import android.opengl.GLES30
import android.opengl.GLES30.GL_RGBA32F
import android.opengl.GLES30.GL_RGBA8
import com.weather.pangea.internal.graphics.GLException
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindFramebuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glClear
import com.weather.pangea.internal.graphics.glClearColor
import com.weather.pangea.internal.graphics.glDeleteFramebuffers
import com.weather.pangea.internal.graphics.glDeleteTextures
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glFramebufferTexture2D
import com.weather.pangea.internal.graphics.glGenFramebuffers
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glViewport
import java.io.IOException

/**
 * ParticleTrailRender handles the trail rendering for particle systems.
 * It manages dual framebuffers for ping-pong rendering to create particle trails
 * with configurable fade effects.
 */
class ParticleTrailRender(private val width: Int, private val height: Int) {
  /**
   * trailTextures[i] is the colour attachment of fbos[i], so one index selects both; readIndex
   * names the last finished trail, and writeIndex names the other of 0 and 1.
   */
  private var trailTextures: IntArray = IntArray(2)
  private var fbos = IntArray(2)
  private var readIndex = 0
  private var writeIndex = 1
  private var particleTrailGLProgram: GLProgram? = null

  /**
   * Throws IllegalStateException if the program cannot be created, after the textures and
   * framebuffers already exist.
   */
  private fun initialize() {
    initFBOs()
    // Create the new shader
    particleTrailGLProgram = GLProgram.create(
      vertexShaderSource,
      fragmentShaderSource
    ) ?: error("Failed to create GLProgram: shader compilation or linking failed.")

  }

  private fun initFBOs() {
    trailTextures = glGenTextures(2)
    fbos = glGenFramebuffers(2)
    // Rendering into 32-bit float textures needs GL_EXT_color_buffer_float; without it the trail
    // uses RGBA8, which clamps each channel to 0..1. Linear filtering of float textures needs
    // GL_OES_texture_float_linear, so only a float trail without that extension falls back to
    // nearest. A null extension string gives an empty set, which selects RGBA8 with linear
    // filtering.
    val extensions = GLES30.glGetString(GL_EXTENSIONS).orEmpty().split(' ').toSet()
    val floatTarget = "GL_EXT_color_buffer_float" in extensions
    val internalFormat = if (floatTarget) GL_RGBA32F else GL_RGBA8
    val type = if (floatTarget) GL_FLOAT else GL_UNSIGNED_BYTE
    val filter =
      if (!floatTarget || "GL_OES_texture_float_linear" in extensions) GL_LINEAR else GL_NEAREST
    for (i in 0..1) {
      glBindTexture(GL_TEXTURE_2D, trailTextures[i])
      glTexImage2D(GL_TEXTURE_2D, 0, internalFormat, width, height, 0, GL_RGBA, type, null)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, filter)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, filter)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
      glBindFramebuffer(GL_FRAMEBUFFER, fbos[i])
      glFramebufferTexture2D(
        GL_FRAMEBUFFER,
        GL_COLOR_ATTACHMENT0,
        GL_TEXTURE_2D,
        trailTextures[i],
        0
      )
    }
    glBindFramebuffer(GL_FRAMEBUFFER, 0)
  }

  /**
   * Clears both trail framebuffers to transparent black and leaves the default framebuffer bound;
   * readIndex and writeIndex are unchanged.
   */
  internal fun clearTrailTextures() {
    GLES30.glClearColor(0f, 0f, 0f, 0f)
    for (i in fbos) {
      GLES30.glBindFramebuffer(GL_FRAMEBUFFER, i)
      GLES30.glClear(GL_COLOR_BUFFER_BIT)
    }
    GLES30.glBindFramebuffer(GL_FRAMEBUFFER, 0)
  }


  private fun swapBuffers() {
    val tmp = readIndex
    readIndex = writeIndex
    writeIndex = tmp
  }


  /**
   * Draws one trail step into fbos[writeIndex]: each pixel becomes the previous trail times
   * fadeFactor plus the current points. With fadeFactor 0.9, a pixel of 1.0 that gets no new point
   * fades to 0.9, then 0.81, then 0.729. The swap at the end makes the new result the read texture
   * for getTrailTexture and for the next call.
   */
  internal fun renderTrail(
    currentParticleTex: Int,
    fadeFactor: Float
  ) {
    // Bind current trail fbo as draw target
    glBindFramebuffer(GL_FRAMEBUFFER, fbos[writeIndex])
    glViewport(0, 0, width, height)
    glClearColor(0f, 0f, 0f, 0f)
    glClear(GL_COLOR_BUFFER_BIT)

    // Without a program the write target is only cleared and the indices are not swapped, so
    // getTrailTexture still returns the previous trail.
    if (particleTrailGLProgram == null) return
    // Bind the shader and set uniforms
    particleTrailGLProgram?.let {
      // Bind the shader program
      glUseProgram(it.id)
      try {
        // Bind previous frame trail texture
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, trailTextures[readIndex])
        it.getUniformLocation("u_prevTrail").setUniform1(0)
        // Unit 1 carries the current points, so both inputs are sampled in one pass.
        glActiveTexture(GL_TEXTURE1)
        glBindTexture(GL_TEXTURE_2D, currentParticleTex)
        it.getUniformLocation("u_currPoints").setUniform1(1)
        it.getUniformLocation("u_fade").setUniform1(fadeFactor)
        // Draw fullscreen triangle-strip quad
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        glBindFramebuffer(GL_FRAMEBUFFER, 0)
      } finally {
        glUseProgram(0)
      }
    }
    swapBuffers()
  }

  /**
   * Returns the texture at readIndex, which after renderTrail is the one just written.
   */
  fun getTrailTexture(): Int = trailTextures[readIndex]

  @Throws(GLException::class, IOException::class)
  fun destroy() {
    glDeleteTextures(trailTextures)
    glDeleteFramebuffers(fbos)
    particleTrailGLProgram?.destroy()
    particleTrailGLProgram = null
  }

  /**
   * Needs no vertex buffer: gl_VertexID 0..3 picks a corner of the clip-space square, drawn as a
   * triangle strip that covers the viewport with uv running from 0 to 1.
   */
  private val vertexShaderSource: String = """
        #version 300 es
        precision mediump float;

        out vec2 v_texcoord;

        void main() {
            vec2 quadVerts[4] = vec2[](
                vec2(-1.0, -1.0), vec2(1.0, -1.0),
                vec2(-1.0,  1.0), vec2(1.0,  1.0)
            );
            vec2 uv[4] = vec2[](
                vec2(0.0, 0.0), vec2(1.0, 0.0),
                vec2(0.0, 1.0), vec2(1.0, 1.0)
            );

            gl_Position = vec4(quadVerts[gl_VertexID], 0.0, 1.0);
            v_texcoord = uv[gl_VertexID];
        }
    """.trimIndent()

  /**
   * Alpha fades together with rgb, so a pixel that gets no new points decays toward transparent
   * black; an RGBA8 target clamps the sum at 1.
   */
  private val fragmentShaderSource = """
        #version 300 es
        precision mediump float;

        in vec2 v_texcoord;
        uniform sampler2D u_prevTrail;
        uniform sampler2D u_currPoints;
        uniform float u_fade;
        out vec4 FragColor;

        void main() {
            vec4 prev = texture(u_prevTrail, v_texcoord);
            vec4 curr = texture(u_currPoints, v_texcoord);

            prev.rgb *= u_fade;
            prev.a   *= u_fade;

            FragColor = prev + curr;
        }
    """.trimIndent()

  /**
   * Allocates the GL textures, framebuffers and program at construction, which needs a current GL
   * context.
   */
  init {
    initialize()
  }
}
