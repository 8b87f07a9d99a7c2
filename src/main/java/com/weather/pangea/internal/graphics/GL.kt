package com.weather.pangea.internal.graphics

import android.opengl.GLES30
import java.nio.Buffer

/*
 * Thin wrappers over android.opengl.GLES30 in the form the renderers call them: generated names
 * come back as arrays and queried values as results. Under Robolectric there is no GL context, so
 * these calls draw nothing.
 */

internal fun glGenTextures(count: Int): IntArray = IntArray(count).also { GLES30.glGenTextures(count, it, 0) }

internal fun glGenBuffers(count: Int): IntArray = IntArray(count).also { GLES30.glGenBuffers(count, it, 0) }

internal fun glGenVertexArrays(count: Int): IntArray = IntArray(count).also { GLES30.glGenVertexArrays(count, it, 0) }

internal fun glDeleteTextures(ids: IntArray) = GLES30.glDeleteTextures(ids.size, ids, 0)

internal fun glDeleteBuffers(ids: IntArray) = GLES30.glDeleteBuffers(ids.size, ids, 0)

internal fun glActiveTexture(texture: Int) = GLES30.glActiveTexture(texture)

internal fun glBindTexture(target: Int, texture: Int) = GLES30.glBindTexture(target, texture)

internal fun glTexParameteri(target: Int, name: Int, value: Int) = GLES30.glTexParameteri(target, name, value)

internal fun glTexImage2D(
    target: Int, level: Int, internalFormat: Int, width: Int, height: Int, border: Int, format: Int, type: Int,
    pixels: Buffer?
) = GLES30.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels)

internal fun glBindBuffer(target: Int, buffer: Int) = GLES30.glBindBuffer(target, buffer)

internal fun glBufferData(target: Int, size: Int, data: Buffer?, usage: Int) = GLES30.glBufferData(target, size, data, usage)

internal fun glBindVertexArray(array: Int) = GLES30.glBindVertexArray(array)

internal fun glVertexAttribPointer(index: Int, size: Int, type: Int, normalized: Boolean, stride: Int, offset: Int) =
    GLES30.glVertexAttribPointer(index, size, type, normalized, stride, offset)

internal fun glEnableVertexAttribArray(index: Int) = GLES30.glEnableVertexAttribArray(index)

internal fun glCreateProgram(): Int = GLES30.glCreateProgram()

internal fun glAttachShader(program: Int, shader: Int) = GLES30.glAttachShader(program, shader)

internal fun glLinkProgram(program: Int) = GLES30.glLinkProgram(program)

internal fun glGetProgramiv(program: Int, name: Int): Int = IntArray(1).also { GLES30.glGetProgramiv(program, name, it, 0) }[0]

internal fun glGetProgramInfoLog(program: Int): String = GLES30.glGetProgramInfoLog(program)

internal fun glGetUniformLocation(program: Int, name: String): Int = GLES30.glGetUniformLocation(program, name)

internal fun glUseProgram(program: Int) = GLES30.glUseProgram(program)

internal fun glDeleteProgram(program: Int) = GLES30.glDeleteProgram(program)

internal fun glDrawArrays(mode: Int, first: Int, count: Int) = GLES30.glDrawArrays(mode, first, count)

/**
 * Clears the GL error flags that earlier calls left, so they are not blamed on later calls.
 */
internal fun ignoreGLError() {
    while (GLES30.glGetError() != GLES30.GL_NO_ERROR) Unit
}

/**
 * A failed GL call, such as a shader that does not compile.
 */
internal class GLException(message: String) : RuntimeException(message)

/**
 * The location of a uniform in a linked program; [NULL] when the program has no such uniform.
 */
@JvmInline
internal value class GLUniformLocation(val id: Int) {
    internal fun setUniform1(value: Int) = GLES30.glUniform1i(id, value)

    internal fun setUniform1(value: Float) = GLES30.glUniform1f(id, value)

    internal fun setUniform2f(x: Float, y: Float) = GLES30.glUniform2f(id, x, y)

    internal companion object {
        val NULL = GLUniformLocation(-1)
    }
}

/**
 * A GL shader object, with id 0 until it is created and after it is destroyed.
 */
internal class Shader {
    internal var id = 0
        private set

    internal fun create(type: Int) {
        id = GLES30.glCreateShader(type)
        if (id == 0) throw GLException("Cannot create shader")
    }

    internal fun compile(source: String) {
        GLES30.glShaderSource(id, source)
        GLES30.glCompileShader(id)
        val status = IntArray(1).also { GLES30.glGetShaderiv(id, GLES30.GL_COMPILE_STATUS, it, 0) }[0]
        if (status == GLES30.GL_FALSE) throw GLException("Cannot compile shader. ${GLES30.glGetShaderInfoLog(id)}")
    }

    internal fun destroy() {
        if (id == 0) return
        GLES30.glDeleteShader(id)
        id = 0
    }
}
