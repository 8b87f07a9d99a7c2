/*
 * Deprecated span that forces a fixed typeface and subpixel text positioning on the text it
 * covers.
 */
package com.lanrofen.kite

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

@Deprecated(message = "KiteTypefaceSpan will no longer be supported.")
class KiteTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(drawState: TextPaint) {
        drawState.typeface = typeface
        drawState.flags = drawState.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    /**
     * Applying the same changes while measuring as while drawing keeps measured widths matched to
     * the drawn glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
        paint.flags = paint.flags or Paint.SUBPIXEL_TEXT_FLAG
    }
}
