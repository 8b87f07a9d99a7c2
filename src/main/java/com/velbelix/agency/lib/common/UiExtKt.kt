package com.velbelix.agency.lib.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.view.View
import kotlin.math.round

/**
 * Assists in getting a String value containing the proper Apple density bucket based on a DisplayMetrics object.
 *
 * 120dpi -> @0.75x
 * 160dpi -> @1x (default mdpi)
 * 240dpi -> @1.5x
 * 320dpi -> @2x
 * 480dpi -> @3x
 * 640dpi -> @4x
 */
fun DisplayMetrics.asAppleDensity(): String {
    val appleDensity = when (densityDpi) {
        DisplayMetrics.DENSITY_MEDIUM -> "1x"
        DisplayMetrics.DENSITY_HIGH -> "1.5x"
        DisplayMetrics.DENSITY_LOW -> "0.75x"
        DisplayMetrics.DENSITY_XHIGH -> "2x"
        // XHIGH + 160 is 480 dpi and XHIGH * 2 is 640 dpi. Densities not listed, such as 420 or
        // 560, fall back to "1x".
        DisplayMetrics.DENSITY_XHIGH + 160 -> "3x"
        DisplayMetrics.DENSITY_XHIGH * 2 -> "4x"
        else -> "1x"
    }

    return "@$appleDensity"
}

/**
 * Same as [asAppleDensity] but appends `.png` file type to get the proper image extension.
 */
fun Resources.getCloudImageExtension(): String {
    val density = displayMetrics.asAppleDensity()
    
    // Low and medium densities get no suffix. For example, "@2x" gives "@2x.png" and "@1x" gives
    // ".png".
    val appleDensityIndicatorAsSuffixString = when (density) {
        "@0.75x", "@1x" -> ""
        else -> density
    }

    return "${appleDensityIndicatorAsSuffixString}.png"
}

/**
 * Animator for a view to be hidden
 */
private const val HIDE_ANIMATION_DURATION = 200L
fun View.animateHide(onFinished:() -> Unit = {}) {
    // setListener replaces any listener on this view's shared animator, and the listener stays
    // attached for later animate() calls. onAnimationEnd also runs on cancel, so the view still
    // ends INVISIBLE. Alpha stays at 0 until reset.
    animate().alpha(0f).setDuration(HIDE_ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.INVISIBLE
            onFinished()
        }
    })
}

// Convert from device independent pixels (dp) into pixels (px).
fun Context.dpToPx(dp: Float) = round(dp * resources.displayMetrics.density).toInt()

// Convert from pixels (px) into device independent pixels (dp).
fun Context.pxToDp(px: Float) = round(px / this.resources.displayMetrics.density).toInt()

// Overloading dpToPx to accept Int for convenience
fun Context.dpToPx(dp: Int) = dpToPx(dp.toFloat())

// Overloading pxToDp to accept Int for convenience
fun Context.pxToDp(px: Int) = pxToDp(px.toFloat())

// Extension property to get the Activity from a View's context.
val View.activity: Activity?
    get() {
        var context = context
        // Walks down the wrapper chain, for example a theme wrapper around an Activity. An
        // application context yields null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

@JvmName("findActivity")
fun View.getActivity(): Activity? = activity

// Extension function to get the Activity from a View's context, throwing an exception if not found.
fun View.requireActivity(): Activity = activity!!


val SpannableString.urlSpans: Array<URLSpan>
    get() = getSpans(0, length, URLSpan::class.java)

/**
 * Replace a section of an [android.text.Spannable] with another of the same type.
 *
 * @param toFind the previously added Span object to be replaced.
 * @param replaceWith the Span which will replace [toFind].
 */
fun SpannableString.replace(toFind: Any, replaceWith: Any) {
    // toFind must be attached to this text. Otherwise both positions are -1 and setSpan throws.
    val startSpan = getSpanStart(toFind)
    val endSpan = getSpanEnd(toFind)
    removeSpan(toFind)
    // The old span's flags are not carried over.
    setSpan(replaceWith, startSpan, endSpan, 0)
}
