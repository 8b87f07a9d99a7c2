package com.weather.pangea.mapbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import androidx.core.view.animation.PathInterpolatorCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The standard ease in and out curve of camera moves. */
internal val StandardEasing: TimeInterpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)

/**
 * Calls [callback] on [scope] once a camera animation ends, telling whether it was canceled.
 */
internal class AnimationCompleteListener(
    private val callback: (canceled: Boolean) -> Unit,
    private val scope: CoroutineScope,
) : AnimatorListenerAdapter() {
    private var canceled = false

    override fun onAnimationCancel(animation: Animator) {
        canceled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        val wasCanceled = canceled
        scope.launch { callback(wasCanceled) }
    }
}
