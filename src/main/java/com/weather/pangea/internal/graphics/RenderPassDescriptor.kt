package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * The render pass a frame draws into; under OpenGL that is the bound framebuffer, so it holds
 * nothing.
 */
@InternalPangeaApi
object RenderPassDescriptor
