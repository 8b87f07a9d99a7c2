/*
 * Runs one GPU pass per update: it reads particle positions from a texture, samples speed and
 * direction textures at each position, and writes the moved positions into one of two float
 * textures. init must run first, with a current GL context, to allocate two RGBA32F textures,
 * attach each to its own framebuffer and build the program. Each update flips writeIndex, so
 * consecutive calls alternate targets, and the texture just written can be passed as
 * previousTexture to the next call without reading and writing one texture at once.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_COLOR_ATTACHMENT0
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_FRAMEBUFFER
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE2
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES30.GL_RGBA32F
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindFramebuffer
import com.weather.pangea.internal.graphics.glBindTexture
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
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Advances particle positions on the GPU: each texel of the output texture is a particle, moved
 * from its previous position along the direction and by the speed read at that position, and
 * reseeded at random where it leaves its tile.
 */
class ParticleUpdatePosition {
    private var width = 0
    private var height = 0
    /**
     * Hold zero names until init; under OpenGL, deleting name 0 does nothing, so destroy before
     * init is harmless.
     */
    private var fbos = IntArray(2)
    private var textures = IntArray(2)
    /**
     * Starts at 0, so the first update writes textures[1].
     */
    private var writeIndex = 0
    private var program: GLProgram? = null
    /**
     * Kept in 0..1 and advanced by deltaTime, so reseeded positions differ from frame to frame:
     * 0.9 plus 0.25 gives 0.15.
     */
    private var seed = 0f

    fun init(width: Int, height: Int) {
        this.width = width
        this.height = height
        // Both start with undefined contents, since no data is given.
        textures = IntArray(2) { createFloatTexture(width, height, null) }
        fbos = glGenFramebuffers(2)
        for (i in 0..1) {
            glBindFramebuffer(GL_FRAMEBUFFER, fbos[i])
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textures[i], 0)
        }
        // Unbinds so later drawing is not left going into a particle texture.
        glBindFramebuffer(GL_FRAMEBUFFER, 0)
        program = GLProgram.create(VERTEX_SHADER, FRAGMENT_SHADER)
    }

    /**
     * Moves the particles held in [previousTexture] over the textures of [data] into the next
     * output texture.
     */
    internal fun update(previousTexture: Int, data: ParticleRealData, config: ParticleUpdateConfig) {
        // Flips before drawing, so getOutputTexture afterwards names the texture just written;
        // previousTexture should be the other one, because it is sampled during the draw.
        writeIndex = 1 - writeIndex
        seed = (seed + config.deltaTime) % 1f
        // Without init, or after destroy, nothing is drawn, yet writeIndex and seed still advanced
        // above.
        val program = program ?: return
        glBindFramebuffer(GL_FRAMEBUFFER, fbos[writeIndex])
        // The viewport matches the texture size, so each fragment writes exactly one texel, that
        // is, one particle.
        glViewport(0, 0, width, height)
        glUseProgram(program.id)
        try {
            // Units 0, 1 and 2 match the sampler uniforms set just below.
            bindTexture(GL_TEXTURE0, previousTexture)
            bindTexture(GL_TEXTURE1, data.speedTexture)
            bindTexture(GL_TEXTURE2, data.directionTexture)
            program.getUniformLocation("u_positions").setUniform1(0)
            program.getUniformLocation("u_speed").setUniform1(1)
            program.getUniformLocation("u_direction").setUniform1(2)
            program.getUniformLocation("u_speed_offset").setUniform2f(data.speedOffset[0], data.speedOffset[1])
            // Data is sampled at offset + position * scale, so a tile position in 0..1 maps into a
            // sub-rectangle of the data texture; offset (0.5, 0) with scale 0.5 reads x from 0.5
            // to 1.0.
            program.getUniformLocation("u_speed_scale").setUniform1(data.speedScale)
            program.getUniformLocation("u_direction_offset").setUniform2f(data.directionOffset[0], data.directionOffset[1])
            program.getUniformLocation("u_direction_scale").setUniform1(data.directionScale)
            // The move per pass is speed * speedFactor * deltaTime along (sin h, -cos h): a
            // heading of 0 moves y by minus that amount, and 90 moves x by plus it; with
            // speedFactor 2 and deltaTime 0.5 the step is 1.
            program.getUniformLocation("u_step").setUniform1(config.speedFactor * config.deltaTime)
            program.getUniformLocation("u_reseed").setUniform2f(config.randomMin, config.randomMax)
            // Particles may drift this far past the tile before reseeding: a margin of 0.1 keeps
            // positions within -0.1..1.1.
            program.getUniformLocation("u_margin").setUniform2f(config.particleOffsetX, config.particleOffsetY)
            program.getUniformLocation("u_seed").setUniform1(seed)
            // No vertex buffers are bound; the vertex shader derives four corners from gl_VertexID
            // and so covers the viewport.
            glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        } finally {
            // Resets the program and framebuffer even if a call above throws, so later drawing
            // does not land in the particle texture.
            glUseProgram(0)
            glBindFramebuffer(GL_FRAMEBUFFER, 0)
        }
    }

    /**
     * Before the first update this is textures[0].
     */
    fun getOutputTexture(): Int = textures[writeIndex]

    fun destroy() {
        glDeleteTextures(textures)
        glDeleteFramebuffers(fbos)
        program?.destroy()
        program = null
    }

    private fun bindTexture(unit: Int, texture: Int) {
        glActiveTexture(unit)
        glBindTexture(GL_TEXTURE_2D, texture)
    }

    private companion object {
        /**
         * gl_VertexID 0 to 3 gives corners (0,0), (1,0), (0,1) and (1,1), which form a strip
         * covering clip space -1..1; v_uv passes each corner on as a 0..1 texture coordinate.
         */
        const val VERTEX_SHADER = """#version 300 es
out vec2 v_uv;
void main() {
    vec2 corner = vec2(float(gl_VertexID % 2), float(gl_VertexID / 2));
    gl_Position = vec4(corner * 2.0 - 1.0, 0.0, 1.0);
    v_uv = corner;
}
"""

        /**
         * Speed is in tile widths per unit step; direction is the heading the flow goes to, in
         * degrees clockwise from north. A particle past the tile and its margin, or on no data,
         * starts again at a random place within the reseed range.
         */
        const val FRAGMENT_SHADER = """#version 300 es
precision highp float;
in vec2 v_uv;
uniform sampler2D u_positions;
uniform sampler2D u_speed;
uniform sampler2D u_direction;
uniform vec2 u_speed_offset;
uniform float u_speed_scale;
uniform vec2 u_direction_offset;
uniform float u_direction_scale;
uniform float u_step;
uniform vec2 u_reseed;
uniform vec2 u_margin;
uniform float u_seed;
out vec4 fragColor;

float random(vec2 co) {
    return fract(sin(dot(co + u_seed, vec2(12.9898, 78.233))) * 43758.5453);
}

void main() {
    vec2 position = texture(u_positions, v_uv).xy;
    float speed = texture(u_speed, u_speed_offset + position * u_speed_scale).r;
    float heading = radians(texture(u_direction, u_direction_offset + position * u_direction_scale).r);
    vec2 moved = position + vec2(sin(heading), -cos(heading)) * speed * u_step;
    bool outside = any(lessThan(moved, -u_margin)) || any(greaterThan(moved, 1.0 + u_margin));
    if (outside || isnan(speed)) {
        moved = mix(u_reseed.xx, u_reseed.yy, vec2(random(v_uv.yx), random(v_uv + 0.5)));
    }
    fragColor = vec4(moved, 0.0, 1.0);
}
"""
    }
}

/**
 * A [width] by [height] RGBA float texture with nearest filtering, filled from [data] if given.
 */
internal fun createFloatTexture(width: Int, height: Int, data: FloatArray?): Int {
    val texture = glGenTextures(1)[0]
    glBindTexture(GL_TEXTURE_2D, texture)
    // A direct buffer in native byte order is needed because GL reads raw memory; position(0)
    // makes it read from the start, and the data should hold width * height * 4 floats.
    val buffer = data?.let {
        ByteBuffer.allocateDirect(it.size * Float.SIZE_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer().put(it).position(0)
    }
    // With a null buffer, storage is allocated but not filled.
    glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA32F, width, height, 0, GL_RGBA, GL_FLOAT, buffer)
    // Nearest filtering returns each particle's exact value instead of a blend with its
    // neighbours.
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
    // Unbinds so later texture calls do not change this one.
    glBindTexture(GL_TEXTURE_2D, 0)
    return texture
}
