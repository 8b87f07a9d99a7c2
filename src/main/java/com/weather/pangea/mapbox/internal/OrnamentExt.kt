/*
 * Converts between Pangea anchors and Android gravity flags, and between four margins and a single
 * offset point, for positioning map ornaments. toGravity and gravityToAnchor map in each
 * direction; calculateOffset folds the margins into one point, and the calculateMargin functions
 * unfold an offset back into the margin on the anchored side.
 */
package com.weather.pangea.mapbox.internal

import android.view.Gravity
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

internal fun Anchor.toGravity(): Int = when (this) {
  Anchor.TOP_LEFT -> Gravity.TOP or Gravity.START
  Anchor.TOP_RIGHT -> Gravity.TOP or Gravity.END
  Anchor.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
  Anchor.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
  Anchor.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
  Anchor.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
  Anchor.LEFT -> Gravity.START or Gravity.CENTER_VERTICAL
  Anchor.RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
  Anchor.CENTER -> Gravity.CENTER
}

/**
 * Accepts both absolute LEFT/RIGHT and relative START/END forms, so every value from toGravity
 * maps back to its anchor; any other combination, such as Gravity.TOP alone, falls back to CENTER.
 */
internal fun Int.gravityToAnchor(): Anchor = when (this) {
  Gravity.TOP or Gravity.LEFT, Gravity.TOP or Gravity.START -> Anchor.TOP_LEFT
  Gravity.TOP or Gravity.CENTER_HORIZONTAL -> Anchor.TOP
  Gravity.TOP or Gravity.RIGHT, Gravity.TOP or Gravity.END -> Anchor.TOP_RIGHT
  Gravity.LEFT or Gravity.CENTER_VERTICAL, Gravity.START or Gravity.CENTER_VERTICAL -> Anchor.LEFT
  Gravity.CENTER -> Anchor.CENTER
  Gravity.RIGHT or Gravity.CENTER_VERTICAL, Gravity.END or Gravity.CENTER_VERTICAL -> Anchor.RIGHT
  Gravity.BOTTOM or Gravity.RIGHT, Gravity.BOTTOM or Gravity.END -> Anchor.BOTTOM_RIGHT
  Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL -> Anchor.BOTTOM
  Gravity.BOTTOM or Gravity.LEFT, Gravity.BOTTOM or Gravity.START -> Anchor.BOTTOM_LEFT
  else -> Anchor.CENTER
}

/**
 * Each axis takes the margin on the anchored side and centered axes get 0; e.g. BOTTOM_RIGHT with
 * margins left 8, top 4, right 16, bottom 12 gives (16, 12), distances from the anchored edges.
 */
internal fun Anchor.calculateOffset(
  marginLeft: Float,
  marginTop: Float,
  marginRight: Float,
  marginBottom: Float
): Point = when (this) {
  Anchor.TOP_LEFT -> Point(marginLeft.toDouble(), marginTop.toDouble())
  Anchor.TOP_RIGHT -> Point(marginRight.toDouble(), marginTop.toDouble())
  Anchor.TOP -> Point(x = 0.0, y = marginTop.toDouble())
  Anchor.BOTTOM_LEFT -> Point(marginLeft.toDouble(), marginBottom.toDouble())
  Anchor.BOTTOM_RIGHT -> Point(marginRight.toDouble(), marginBottom.toDouble())
  Anchor.BOTTOM -> Point(x = 0.0, y = marginBottom.toDouble())
  Anchor.LEFT -> Point(marginLeft.toDouble(), y = 0.0)
  Anchor.RIGHT -> Point(marginRight.toDouble(), y = 0.0)
  Anchor.CENTER -> Point(x = 0.0, y = 0.0)
}

/**
 * The four margin functions reverse calculateOffset: only the side named by the anchor receives
 * the offset and the rest get 0, so LEFT with horizontal offset 10.0 gives left 10f, right 0f, and
 * top and bottom 0f.
 */
internal fun Anchor.calculateMarginLeft(horizontalOffset: Double): Float = when (this) {
  Anchor.TOP_LEFT, Anchor.BOTTOM_LEFT, Anchor.LEFT -> horizontalOffset.toFloat()
  Anchor.TOP_RIGHT, Anchor.TOP, Anchor.BOTTOM_RIGHT, Anchor.BOTTOM, Anchor.RIGHT, Anchor.CENTER -> 0.0f
}

internal fun Anchor.calculateMarginRight(horizontalOffset: Double): Float = when (this) {
  Anchor.TOP_RIGHT, Anchor.BOTTOM_RIGHT, Anchor.RIGHT -> horizontalOffset.toFloat()
  Anchor.TOP_LEFT, Anchor.TOP, Anchor.BOTTOM_LEFT, Anchor.BOTTOM, Anchor.LEFT, Anchor.CENTER -> 0.0f
}

internal fun Anchor.calculateMarginTop(verticalOffset: Double): Float = when (this) {
  Anchor.TOP_LEFT, Anchor.TOP_RIGHT, Anchor.TOP -> verticalOffset.toFloat()
  Anchor.BOTTOM_LEFT, Anchor.BOTTOM_RIGHT, Anchor.BOTTOM, Anchor.LEFT, Anchor.RIGHT, Anchor.CENTER -> 0.0f
}

internal fun Anchor.calculateMarginBottom(verticalOffset: Double): Float = when (this) {
  Anchor.BOTTOM_LEFT, Anchor.BOTTOM_RIGHT, Anchor.BOTTOM -> verticalOffset.toFloat()
  Anchor.TOP_LEFT, Anchor.TOP_RIGHT, Anchor.TOP, Anchor.LEFT, Anchor.RIGHT, Anchor.CENTER -> 0.0f
}
