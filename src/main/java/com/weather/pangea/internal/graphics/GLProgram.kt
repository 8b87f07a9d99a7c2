/*
 * Builds a linked OpenGL shader program from vertex and fragment sources. The companion create
 * makes the program, then compiles, attaches and destroys each shader in turn before linking. Any
 * GLException along the way is logged at Error severity to every configured writer, the program is
 * destroyed and null is returned. Other exception types propagate. An id of 0 means no program
 * exists, so destroy can be called repeatedly. bind makes the program current only for its block.
 */
package com.weather.pangea.internal.graphics

import android.opengl.GLES30.GL_FALSE
import android.opengl.GLES30.GL_FRAGMENT_SHADER
import android.opengl.GLES30.GL_LINK_STATUS
import android.opengl.GLES30.GL_VERTEX_SHADER
import com.weather.pangea.core.LogWriter
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity

internal class GLProgram {
  private fun create() {
    @Suppress("LocalVariableName")
    val _id = glCreateProgram()
    // id is assigned only after this check, so a failed create leaves id at 0 and destroy skips
    // deletion.
    if (_id == 0) throw GLException("Cannot create Program")

    id = _id
  }

  private fun attachShader(shader: Shader) {
    glAttachShader(id, shader.id)
  }

  private fun link() {
    glLinkProgram(id)

    // The link status must be queried explicitly; the info log is included in the exception
    // message so the logged text shows why linking failed.
    if (glGetProgramiv(id, GL_LINK_STATUS) == GL_FALSE) {
      val infoLog = glGetProgramInfoLog(id)
      throw GLException("Cannot link shader program. $infoLog")
    }
  }

  internal fun getUniformLocation(name: String): GLUniformLocation =
    GLUniformLocation(glGetUniformLocation(id, name))

  internal var id = 0
    private set

  /**
   * Always resets the current program to 0 afterward, even if the block throws.
   */
  internal inline fun bind(block: () -> Unit) {
    glUseProgram(id)

    try {
      block()
    } finally {
      glUseProgram(0)
    }
  }

  internal fun destroy() {
    if (id == 0) return

    glDeleteProgram(id)

    // Resetting to 0 lets a second destroy return early.
    id = 0
  }

  internal companion object {
    internal fun create(vertexShaderSource: String, fragmentShaderSource: String): GLProgram? {
      val program = GLProgram()
      val vertexShader = Shader()
      val fragmentShader = Shader()

      try {
        program.create()

        vertexShader.create(GL_VERTEX_SHADER)
        vertexShader.compile(vertexShaderSource)

        program.attachShader(vertexShader)
        vertexShader.destroy()

        fragmentShader.create(GL_FRAGMENT_SHADER)
        fragmentShader.compile(fragmentShaderSource)

        program.attachShader(fragmentShader)
        fragmentShader.destroy()

        program.link()
      } catch (e: GLException) {
        val severity = Severity.Error
        // Skips building the message and tag when Error is below the configured minimum severity.
        if (PangeaLogConfig.minSeverity <= severity) {
          val message = e.message ?: "Unable to create OpenGL program"
          val tag = "${PangeaLogConfig.tag}: OpenGLProgram"
          for (writer: LogWriter in PangeaLogConfig.logWriterList) {
            writer.log(severity, message, tag, e)
          }
        }

        // Frees a program created before the failing step; if creation itself failed, id is still
        // 0 and this returns at once.
        program.destroy()

        return null
      } finally {
        // Also runs on success and after the catch's return, so both shaders are released
        // whichever step failed.
        vertexShader.destroy()
        fragmentShader.destroy()
      }

      return program
    }
  }
}
