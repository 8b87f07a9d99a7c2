package com.weather.pangea.mapbox

import com.weather.pangea.core.Bounds
import com.weather.pangea.data.getPixelDimensions
import com.weather.pangea.visual.Image

/**
 * The content area of the image, or, when none is set, the area spanned by the stretchable pixels.
 * Null when neither a content area nor any stretchable pixels are defined.
 */
internal val Image.derivedContent: Bounds?
  get() = contentArea
      ?: Bounds(
          left = horizontalStretchablePixels.minOfOrNull { it.start.toDouble() } ?: 0.0,
          top = verticalStretchablePixels.maxOfOrNull { it.endInclusive.toDouble() }
              ?: bitmap.getPixelDimensions().height.toDouble(),
          right = horizontalStretchablePixels.maxOfOrNull { it.endInclusive.toDouble() }
              ?: bitmap.getPixelDimensions().width.toDouble(),
          bottom = verticalStretchablePixels.minOfOrNull { it.start.toDouble() } ?: 0.0
      ).takeIf {
        // Returns null when neither list has entries. A missing axis spans the whole bitmap, so
        // horizontal 10..20 with no vertical pixels on a 64-high bitmap gives left 10, right 20,
        // bottom 0, top 64.
        horizontalStretchablePixels.isNotEmpty() || verticalStretchablePixels.isNotEmpty()
      }
