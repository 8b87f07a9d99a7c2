// Stand-in for Mapbox Maps v11's offscreen snapshotter, which no registry here serves: it keeps its camera, size and
// style (its camera geometry is the stand-in map's, over a view of its size) and makes blank images of its size.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

class MapSnapshotOptions private constructor(val size: Size, val pixelRatio: Float) {
    class Builder {
        private var size = Size(512f, 512f)
        private var pixelRatio = 1f
        fun size(value: Size) = apply { size = value }
        fun pixelRatio(value: Float) = apply { pixelRatio = value }
        fun build() = MapSnapshotOptions(size, pixelRatio)
    }
}

class SnapshotOverlayOptions(val showLogo: Boolean = true, val showAttributes: Boolean = true)

interface SnapshotStyleListener {
    fun onDidFinishLoadingStyle(style: Style)

    fun onDidFailLoadingStyle(message: String) {}
}

class Snapshotter(val context: Context, options: MapSnapshotOptions, val overlayOptions: SnapshotOverlayOptions) {
    private val view = MapView(context, MapInitOptions(context, pluginList = emptyList()))
    private val map = view.getMapboxMap()
    private var styleUri: String? = null
    private var listener: SnapshotStyleListener? = null

    private var currentSize = options.size
    val size: Size get() = currentSize

    init {
        setSize(options.size)
    }

    fun setSize(value: Size) {
        currentSize = value
        view.layout(0, 0, value.width.toInt(), value.height.toInt())
    }

    val cameraState: CameraState get() = map.cameraState

    fun setCamera(options: CameraOptions) = map.setCamera(options)

    fun coordinateBoundsForCamera(options: CameraOptions): CoordinateBounds =
        map.coordinateBoundsZoomForCameraUnwrapped(options).bounds

    fun tileCover(options: TileCoverOptions, cameraOptions: CameraOptions?): List<CanonicalTileID> =
        map.tileCover(options, cameraOptions)

    fun setStyleListener(value: SnapshotStyleListener) { listener = value }

    /** The style loads on the main thread after this call, as the engine's does. */
    fun setStyleUri(uri: String) {
        styleUri = uri
        Handler(Looper.getMainLooper()).post { listener?.onDidFinishLoadingStyle(Style(uri, null)) }
    }

    /** Calls [callback] with a blank image of the snapshot's size, or an error while no style is set. */
    fun start(callback: (Bitmap?, String?) -> Unit) = when (styleUri) {
        null -> callback(null, "No style set")
        else -> callback(Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888), null)
    }

    fun cancel() {}

    fun destroy() {
        listener = null
    }
}
