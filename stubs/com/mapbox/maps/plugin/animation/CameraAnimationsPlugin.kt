// Stand-in for Mapbox Maps v11's camera animations plugin, which no registry here serves: easeTo and flyTo move the map
// stand-in's camera with an Android ValueAnimator (both along a straight path) and report each animator's life.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

enum class CameraAnimatorType { CENTER, ZOOM, BEARING, PITCH, ANCHOR, PADDING }

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorInterrupting(
        type: CameraAnimatorType, runningAnimator: ValueAnimator, runningAnimatorOwner: String?,
        newAnimator: ValueAnimator, newAnimatorOwner: String?,
    )
    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

/**
 * This stub keeps only a duration and an interpolator, unlike Mapbox, whose options also carry an
 * owner and a start delay.
 */
class MapAnimationOptions private constructor(val duration: Long?, val interpolator: TimeInterpolator?) {
    class Builder {
        private var duration: Long? = null
        private var interpolator: TimeInterpolator? = null
        fun duration(value: Long) = apply { duration = value }
        fun interpolator(value: TimeInterpolator) = apply { interpolator = value }
        fun build() = MapAnimationOptions(duration, interpolator)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private val listeners = mutableListOf<CameraAnimationsLifecycleListener>()
    private var running: ValueAnimator? = null

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        listeners += listener
    }

    /**
     * This stub runs one animator for the whole move and reports it as CENTER with a null owner,
     * unlike Mapbox, which runs a separate animator for each camera property and reports the owner
     * given in the options.
     */
    internal fun animate(to: CameraOptions, options: MapAnimationOptions?, listener: Animator.AnimatorListener?): Cancelable {
        val from = map.cameraState
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(options?.duration ?: 300L)
        options?.interpolator?.let { animator.interpolator = it }
        running?.let { old -> listeners.toList().forEach { it.onAnimatorInterrupting(CameraAnimatorType.CENTER, old, null, animator, null) }; old.cancel() }
        running = animator
        animator.addUpdateListener {
            val f = it.animatedValue as Float
            fun mix(a: Double, b: Double?) = if (b == null) a else a + (b - a) * f
            val turn = to.bearing?.let { b -> ((b - from.bearing + 540.0) % 360.0) - 180.0 }
            map.setCamera(CameraOptions.Builder()
                .center(Point.fromLngLat(mix(from.center.longitude(), to.center?.longitude()),
                    mix(from.center.latitude(), to.center?.latitude())))
                .zoom(mix(from.zoom, to.zoom)).bearing(from.bearing + (turn ?: 0.0) * f).pitch(mix(from.pitch, to.pitch))
                .build())
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false
            override fun onAnimationStart(a: Animator) =
                listeners.toList().forEach { it.onAnimatorStarting(CameraAnimatorType.CENTER, animator, null) }
            override fun onAnimationCancel(a: Animator) {
                canceled = true
                listeners.toList().forEach { it.onAnimatorCancelling(CameraAnimatorType.CENTER, animator, null) }
            }
            override fun onAnimationEnd(a: Animator) {
                if (running === animator) running = null
                if (!canceled) listeners.toList().forEach { it.onAnimatorEnding(CameraAnimatorType.CENTER, animator, null) }
            }
        })
        listener?.let { animator.addListener(it) }
        animator.start()
        return Cancelable { animator.cancel() }
    }
}

val MapView.camera: CameraAnimationsPlugin get() = cameraPlugin

fun MapboxMap.easeTo(to: CameraOptions, options: MapAnimationOptions? = null, listener: Animator.AnimatorListener? = null) =
    view.cameraPlugin.animate(to, options, listener)

fun MapboxMap.flyTo(to: CameraOptions, options: MapAnimationOptions? = null, listener: Animator.AnimatorListener? = null) =
    view.cameraPlugin.animate(to, options, listener)
