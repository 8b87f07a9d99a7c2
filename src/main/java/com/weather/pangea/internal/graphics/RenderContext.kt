package com.weather.pangea.internal.graphics

/**
 * The GL context that a renderer is built in. Renderers draw through GLES calls on the render
 * thread, so the context is the one current there and carries no state of its own.
 */
class RenderContext internal constructor()

/**
 * The context current on the calling render thread.
 */
fun getRenderContext(): RenderContext = RenderContext()
