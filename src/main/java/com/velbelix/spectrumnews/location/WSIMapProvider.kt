package com.velbelix.spectrumnews.location

import android.content.Context
import android.widget.FrameLayout
import com.velbelix.spectrumnews.utils.addSpectrumRadars
import com.belronor.mapsdk.map.OnWSIMapViewReadyCallback
import com.belronor.mapsdk.map.WSIMapView
import timber.log.Timber

/**
 * A Singleton class used to ensure that only one instance of [WSIMapView] exists
 * at any time. Use the method [getInstance] to access the [WSIMapView]. This will
 * instantiate the object if it hasn't been already.
 *
 * The [WSIMapProvider] also includes a method to remove the [WSIMapView]
 * from it's parent layout. If the layout changes while the view is still
 * attached.
 *
 */
object WSIMapProvider {

    /**
     * Field to store the single [WSIMapView] instance with thread-safe creation.
     */
    @Volatile
    private var cachedMapView: WSIMapView? = null

    /**
     * This function is used to initialize a new [WSIMapView]
     * instance and call [addSpectrumRadars] or return the cached one if it
     * already exists (i.e., not null).
     *
     * @param context The context to pass to the `WSIMapView` constructor (if
     * needed).
     * @return The `WSIMapView` instance, either newly created or from the cache.
     */
    fun getInstance(context: Context): WSIMapView {
        // Unlocked fast path reads the volatile field. The lock is taken only while no view exists
        // yet.
        return cachedMapView ?: run {
            synchronized(this) {
                // Re-check inside the lock in case another thread created it first
                cachedMapView ?: run {
                    // The context is used only on the first call. Later calls return the cached
                    // view and ignore their context.
                    val newInstance = WSIMapView(context)
                    addSpectrumRadars(newInstance)
                    // The field is published only after radars are added, so the unlocked read
                    // never returns a view without them.
                    cachedMapView = newInstance
                    newInstance
                }
            }
        }
    }

    /**
     * This function is used to remove the [WSIMapView] from it's current parent layout. If the layout changes
     * while still attached.
     */
    internal fun removeMap() {
        val wsiMapView = cachedMapView ?: return
        // A view with no parent is left alone and is not paused.
        if (wsiMapView.parent != null) {
            Timber.d("Removing WSIMap from existing parent.")
            wsiMapView.wsiMap.clearRasterLayers()
            wsiMapView.wsiMap.clearOverlayLayers()
            wsiMapView.wsiMap.delegate = null
            wsiMapView.delegate = null
            wsiMapView.onPause()
            (wsiMapView.parent as? FrameLayout)?.removeView(wsiMapView)
        }
    }

    /**
     * This function checks if the [WSIMapView] is currently attached to the given `container`.
     * If not then it removes the [WSIMapView] from its current parent and attaches it to the
     * provided container.
     */
    internal fun updateParentView(caller: OnWSIMapViewReadyCallback, container: FrameLayout? = null) {
        val wsiMapView = cachedMapView
        // If the view is already in this container, nothing happens and the existing ready
        // callback is kept.
        if (wsiMapView != null && wsiMapView.parent != container) {
            removeMap()
            Timber.d("Adding WSIMap to $caller")
            // The callback is set before the view is attached and resumed.
            wsiMapView.setOnMapReadyCallback(caller)
            container?.addView(wsiMapView)
            wsiMapView.onResume()
        }
    }


}
