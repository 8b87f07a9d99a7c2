/*
 * Wraps one OpenGL array buffer whose name sits at index 0 of a one-element IntArray. The
 * companion create allocates the name, binds it and uploads the whole buffer with static-draw
 * usage. The float overload first packs the values into a direct ByteBuffer. bind scopes work to
 * GL_ARRAY_BUFFER and unbinds in finally, so an exception in the block still leaves no buffer
 * bound.
 */
package com.weather.pangea.internal.graphics

import android.opengl.GLES30.GL_ARRAY_BUFFER
import android.opengl.GLES30.GL_STATIC_DRAW
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class GLArrayBuffer(internal val id: IntArray) {
  internal inline fun <ResultT> bind(block: () -> ResultT): ResultT {
    glBindBuffer(GL_ARRAY_BUFFER, id[0])

    return try {
      block()
    } finally {
      glBindBuffer(GL_ARRAY_BUFFER, 0)
    }
  }

  internal fun destroy() {
    glDeleteBuffers(id)
  }

  internal companion object {
    internal fun create(data: ByteBuffer): GLArrayBuffer {
      val buffer = GLArrayBuffer(glGenBuffers(1))

      buffer.bind { glBufferData(GL_ARRAY_BUFFER, data.capacity(), data, GL_STATIC_DRAW) }

      return buffer
    }

    internal fun create(vararg data: Float): GLArrayBuffer {
      // Uses 4 bytes per float in native byte order so GL reads the values as written; for
      // example, create(1f, 2f, 3f) uploads 12 bytes.
      val buffer = ByteBuffer.allocateDirect(4 * data.size).order(ByteOrder.nativeOrder())
      val floatBuffer = buffer.asFloatBuffer()
      floatBuffer.put(data)

      // Writing through the float view leaves the byte buffer's own position at 0, so the upload
      // reads from the start.
      return create(buffer)
    }
  }
}
