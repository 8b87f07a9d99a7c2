/*
 * Turns raw buffers into 2D OpenGL textures. Three builders cover three pixel layouts:
 * single-channel floats stored as R16F, single-channel unsigned bytes stored as R8, and four-byte
 * RGBA. Each builder generates a texture name and binds it on unit 0. It uploads level 0 with
 * clamp-to-edge wrapping and the caller's filters, then unbinds in finally so no texture stays
 * bound on unit 0. toFilterTexture flattens a list of ranges into floats and feeds them to the
 * float builder.
 */
package com.weather.pangea.internal.graphics

import android.opengl.GLES30.GL_CLAMP_TO_EDGE
import android.opengl.GLES30.GL_FLOAT
import android.opengl.GLES30.GL_NEAREST
import android.opengl.GLES30.GL_R16F
import android.opengl.GLES30.GL_R8
import android.opengl.GLES30.GL_RED
import android.opengl.GLES30.GL_RGBA
import android.opengl.GLES30.GL_TEXTURE0
import android.opengl.GLES30.GL_TEXTURE_2D
import android.opengl.GLES30.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES30.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES30.GL_TEXTURE_WRAP_S
import android.opengl.GLES30.GL_TEXTURE_WRAP_T
import android.opengl.GLES30.GL_UNSIGNED_BYTE
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.core.Size

/**
 * Reads width × height 32-bit floats from the buffer; GL converts them to half precision on
 * upload. The size is given as doubles and truncated by toInt.
 */
internal fun DataBuffer.toFloatingPointTexture(
    tileSize: Size,
    magFilter: Int,
    minFilter: Int
): Texture {
  val id = glGenTextures(1)
  val texture = Texture(id)

  glActiveTexture(GL_TEXTURE0)
  glBindTexture(GL_TEXTURE_2D, texture.id[0])

  try {
    glActiveTexture(GL_TEXTURE0)
    glBindTexture(GL_TEXTURE_2D, id[0])

    glTexImage2D(
        GL_TEXTURE_2D,
        0,
        GL_R16F,
        tileSize.width.toInt(),
        tileSize.height.toInt(),
        0,
        GL_RED,
        GL_FLOAT,
        buffer)

    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, magFilter)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, minFilter)
  } finally {
    glActiveTexture(GL_TEXTURE0)
    glBindTexture(GL_TEXTURE_2D, 0)
  }

  return texture
}

/**
 * Reads width × height bytes starting at offset, letting one buffer hold several planes.
 */
internal fun DataBuffer.toByteTexture(
    tileSize: Size,
    offset: Int = 0,
    magFilter: Int,
    minFilter: Int
): Texture {
  val id = glGenTextures(1)
  val texture = Texture(id)

  val oldPosition = buffer.position()
  // glTexImage2D reads from the buffer's current position, so the offset is applied here. The old
  // position is restored after upload, leaving the buffer as the caller had it.
  buffer.position(offset)

  glActiveTexture(GL_TEXTURE0)
  glBindTexture(GL_TEXTURE_2D, texture.id[0])

  try {
    glActiveTexture(GL_TEXTURE0)
    glBindTexture(GL_TEXTURE_2D, id[0])

    glTexImage2D(
        GL_TEXTURE_2D,
        0,
        GL_R8,
        tileSize.width.toInt(),
        tileSize.height.toInt(),
        0,
        GL_RED,
        GL_UNSIGNED_BYTE,
        buffer)

    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, magFilter)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, minFilter)
  } finally {
    glActiveTexture(GL_TEXTURE0)
    glBindTexture(GL_TEXTURE_2D, 0)
  }

  // restore position
  buffer.position(oldPosition)

  return texture
}

/**
 * Reads width × height × 4 bytes; for example, a 256 × 256 texture needs 262144 bytes.
 */
internal fun DataBuffer.toRgbaTexture(
    width: Int,
    height: Int,
    magFilter: Int,
    minFilter: Int
): Texture {
  val id = glGenTextures(1)
  val texture = Texture(id)

  glActiveTexture(GL_TEXTURE0)
  glBindTexture(GL_TEXTURE_2D, texture.id[0])

  try {
    glActiveTexture(GL_TEXTURE0)
    glBindTexture(GL_TEXTURE_2D, id[0])

    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, magFilter)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, minFilter)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)

    glTexImage2D(
        GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, buffer)
  } finally {
    glActiveTexture(GL_TEXTURE0)
    glBindTexture(GL_TEXTURE_2D, 0)
  }

  return texture
}

/**
 * The ranges of a data filter as a one-row float texture of (lower, upper) pairs. With no ranges
 * it holds one pair that lets every value through.
 */
internal fun List<DoubleRange>.toFilterTexture(): Texture {
    // With no ranges, a single pair spanning ±Float.MAX_VALUE is used, so the filter passes every
    // value. Using Float limits keeps the bounds finite after conversion to float.
    val ranges = ifEmpty { listOf(DoubleRange(-Float.MAX_VALUE.toDouble(), Float.MAX_VALUE.toDouble())) }
    // Even indices hold lower bounds and odd indices upper bounds; for example, ranges 1..2 and
    // 5..9 give [1, 2, 5, 9].
    val bounds = FloatArray(ranges.size * 2) { if (it % 2 == 0) ranges[it / 2].first.toFloat() else ranges[it / 2].last.toFloat() }
    // The texture is bounds.size texels wide and one texel high, so two ranges give 4 × 1. Nearest
    // filtering keeps neighbouring bounds from blending.
    return bounds.toDataBuffer(platformEndianness).toFloatingPointTexture(Size(bounds.size.toDouble(), 1.0), GL_NEAREST, GL_NEAREST)
}
