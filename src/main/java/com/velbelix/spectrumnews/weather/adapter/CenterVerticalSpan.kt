package com.velbelix.spectrumnews.weather.adapter

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Shifts the text baseline by a fraction of the font ascent to center it vertically.
 */
class CenterVerticalSpan : MetricAffectingSpan() {
    /**
     * Applied in both measure and draw so the laid-out height matches what is drawn.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += getBaselineShift(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += getBaselineShift(textPaint)
    }

    /**
     * Ascent is negative, so the shift moves text up. An ascent of -30 gives -5; toInt truncates
     * toward zero.
     */
    private fun getBaselineShift(textPaint: TextPaint): Int {
        return (textPaint.ascent() / EST_DIVISOR).toInt()
    }

    private companion object {
        // Divisor applied to the font ascent to compute the baseline shift.
        private const val EST_DIVISOR = 6.0f
    }
}
