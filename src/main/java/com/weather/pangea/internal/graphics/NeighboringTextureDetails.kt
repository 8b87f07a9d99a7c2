/*
 * Groups texture state for a center slot and four neighbours: top, bottom, left and right. The
 * center is a TextureDetails exposed directly. Each side is a private TexturePresent that callers
 * read through property delegation and change only through its configure method. resetDetails
 * clears all five at once.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
class NeighboringTextureDetails {

  val center = TextureDetails()

  private val _top = TexturePresent()
  private val _bottom = TexturePresent()
  private val _left = TexturePresent()
  private val _right = TexturePresent()

  val top by _top
  val bottom by _bottom
  val left by _left
  val right by _right

  /**
   * Call this before reusing the instance so no slot keeps a texture from an earlier
   * configuration.
   */
  fun resetDetails() {
    center.resetDetails()
    _top.reset()
    _bottom.reset()
    _left.reset()
    _right.reset()
  }

  /**
   * Passes all five arguments unchanged to the top slot; the other configure methods do the same
   * for their own sides.
   */
  fun configureTop(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
    _top.configure(texture, targetX, targetY, targetZ, actualZ)
  }

  fun configureBottom(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
    _bottom.configure(texture, targetX, targetY, targetZ, actualZ)
  }

  fun configureLeft(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
    _left.configure(texture, targetX, targetY, targetZ, actualZ)
  }

  fun configureRight(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
    _right.configure(texture, targetX, targetY, targetZ, actualZ)
  }
}
