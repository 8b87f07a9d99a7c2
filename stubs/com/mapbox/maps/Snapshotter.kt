// Stand-in for Mapbox Maps v11's offscreen snapshotter, which no registry here serves: it keeps its camera and style and
// makes blank images of its size.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap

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
}

class Snapshotter(val context: Context, options: MapSnapshotOptions, val overlayOptions: SnapshotOverlayOptions) {
    private var size = options.size
    private var camera: CameraOptions? = null
    private var styleUri: String? = null
    private var listener: SnapshotStyleListener? = null

    fun setSize(value: Size) { size = value }
    fun getSize() = size
    fun setCamera(options: CameraOptions) { camera = options }
    fun setStyleListener(value: SnapshotStyleListener) { listener = value }

    fun setStyleUri(uri: String) {
        styleUri = uri
        listener?.onDidFinishLoadingStyle(Style(uri, null))
    }

    /** Calls [callback] with a blank image of the snapshot's size, or an error while no style is set. */
    fun start(callback: (Bitmap?, String?) -> Unit) = when (styleUri) {
        null -> callback(null, "No style set")
        else -> callback(Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888), null)
    }

    fun cancel() {}
}
