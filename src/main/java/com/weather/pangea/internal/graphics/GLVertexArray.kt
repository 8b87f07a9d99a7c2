/*
 * Wraps one vertex array object name. bind makes it current for the block and unbinds afterward,
 * even on exceptions. floatAttribPointer records the buffer currently bound to GL_ARRAY_BUFFER in
 * the bound vertex array, so call it inside bind while that buffer is bound.
 */
package com.weather.pangea.internal.graphics

import android.opengl.GLES30
import android.opengl.GLES30.GL_FLOAT
internal class GLVertexArray(internal val id: IntArray) {
  internal inline fun bind(block: () -> Unit) {
    glBindVertexArray(id[0])

    try {
      block()
    } finally {
      glBindVertexArray(0)
    }
  }

  /**
   * offset is a byte offset into the bound array buffer, and stride is in bytes; a stride of 0
   * means tightly packed.
   */
  internal fun floatAttribPointer(
      index: Int,
      size: Int,
      normalized: Boolean,
      stride: Int,
      offset: Int
  ) {
    glVertexAttribPointer(index, size, GL_FLOAT, normalized, stride, offset)
  }

  /**
   * An attribute stays disabled, and is not read from the buffer, until this is called for its
   * index.
   */
  internal fun enableAttribArray(index: Int) {
    glEnableVertexAttribArray(index)
  }

  internal fun destroy() {
    GLES30.glDeleteVertexArrays(1, id, 0)
  }

  internal companion object {
    internal fun create(): GLVertexArray = GLVertexArray(glGenVertexArrays(1))
  }
}
