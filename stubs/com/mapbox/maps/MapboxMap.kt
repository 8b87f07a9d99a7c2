// Stand-in for Mapbox Maps v11's map engine (MapboxMap), which no registry here serves. It renders nothing, but keeps the
// camera, its bounds and the loaded style for real, and projects with Web Mercator (512-pixel world at zoom 0; pitch is not
// drawn). Styles load from their extension without a download, on the main looper like the real engine's callbacks.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleContract
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

private const val MAX_LATITUDE = 85.051128779806

enum class MapLoadingErrorType { STYLE, SPRITE, SOURCE, TILE, GLYPHS }

class MapLoadingError(val type: MapLoadingErrorType, val message: String)

class RenderedQueryGeometry(val screenBox: ScreenBox)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Expression?)

class QueriedFeature(val feature: Feature, val source: String)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

fun interface QueryRenderedFeaturesCallback {
    fun run(result: Expected<String, List<QueriedRenderedFeature>>)
}

class MapboxMap internal constructor(internal val view: MapView, initial: CameraOptions?) {
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0)
    private var limits = CameraBounds(
        CoordinateBounds(Point.fromLngLat(-180.0, -90.0), Point.fromLngLat(180.0, 90.0), true), 22.0, 0.0, 85.0, 0.0)
    private var style: Style? = null
    private var constrainMode = ConstrainMode.HEIGHT_ONLY
    private val cameraListeners = mutableListOf<(CameraState) -> Unit>()
    private val loadedListeners = mutableListOf<() -> Unit>()
    private val errorListeners = mutableListOf<(MapLoadingError) -> Unit>()
    private val styleWaiters = mutableListOf<(Style) -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    init {
        initial?.let { setCamera(it) }
    }

    val cameraState: CameraState get() = camera

    fun setCamera(options: CameraOptions) {
        val zoom = (options.zoom ?: camera.zoom).coerceIn(limits.minZoom, limits.maxZoom)
        val center = options.center ?: camera.center
        var latitude = center.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE)
        var longitude = center.longitude()
        if (!limits.bounds.infiniteBounds) {
            latitude = latitude.coerceIn(limits.bounds.south(), limits.bounds.north())
            longitude = longitude.coerceIn(limits.bounds.west(), limits.bounds.east())
        }
        val next = CameraState(
            Point.fromLngLat(longitude, latitude), zoom,
            ((options.bearing ?: camera.bearing) % 360.0 + 360.0) % 360.0,
            (options.pitch ?: camera.pitch).coerceIn(limits.minPitch, limits.maxPitch),
        )
        if (next != camera) {
            camera = next
            cameraListeners.toList().forEach { it(next) }
            style?.onCameraChanged()
        }
    }

    /** The free camera moves the center; its altitude is kept as given, since nothing is drawn in 3D. */
    fun setCamera(options: FreeCameraOptions) {
        freeAltitude = options.altitude
        (options.lookAt ?: options.location)?.let { setCamera(CameraOptions.Builder().center(it).build()) }
    }

    private var freeAltitude: Double? = null

    fun getFreeCameraOptions() = FreeCameraOptions(camera.center, freeAltitude)

    fun getBounds(): CameraBounds = limits

    fun setBounds(options: CameraBoundsOptions) {
        limits = CameraBounds(
            options.bounds ?: limits.bounds,
            options.maxZoom ?: limits.maxZoom,
            options.minZoom ?: limits.minZoom,
            options.maxPitch ?: limits.maxPitch,
            options.minPitch ?: limits.minPitch,
        )
        setCamera(CameraOptions.Builder().build())
    }

    /**
     * The mode is only stored here and setCamera never reads it, whereas the real map constrains
     * the camera according to it.
     */
    fun setConstrainMode(mode: ConstrainMode) {
        constrainMode = mode
    }

    fun getStyle(): Style? = style

    /** Calls [callback] with the loaded style, now or once it has loaded. */
    fun getStyle(callback: (Style) -> Unit) {
        style?.let(callback) ?: styleWaiters.add(callback)
    }

    fun loadStyle(extension: StyleContract.StyleExtension, onStyleLoaded: (Style) -> Unit = {}) {
        // Loading never fails in this stub, so error listeners are never called, whereas the real
        // engine fetches the style and reports failures to subscribeMapLoadingError listeners.
        main.post {
            val loaded = Style(extension.styleUri, this)
            extension.applyTo(loaded)
            style = loaded
            onStyleLoaded(loaded)
            styleWaiters.toList().also { styleWaiters.clear() }.forEach { it(loaded) }
            // Map-loaded listeners fire here right after the style is applied, whereas the real
            // engine reports the map as loaded only once the style and the visible tiles have
            // loaded.
            loadedListeners.toList().forEach { it() }
        }
    }

    fun subscribeCameraChanged(callback: (CameraState) -> Unit): Cancelable = subscribe(cameraListeners, callback)

    /** A new view size shows another part of the map, which the camera listeners hear of as a change. */
    internal fun onViewResized() = cameraListeners.toList().forEach { it(camera) }

    fun subscribeMapLoaded(callback: () -> Unit): Cancelable = subscribe(loadedListeners, callback)

    fun subscribeMapLoadingError(callback: (MapLoadingError) -> Unit): Cancelable = subscribe(errorListeners, callback)

    private fun <T> subscribe(list: MutableList<T>, callback: T): Cancelable {
        list.add(callback)
        return Cancelable { list.remove(callback) }
    }

    /**
     * This does nothing in this stub, whereas the real map schedules a new frame.
     */
    fun triggerRepaint() {}

    /** There is no render thread: the task runs at once. */
    fun executeOnRenderThread(task: Runnable) = task.run()

    private fun worldSize(zoom: Double) = 512.0 * 2.0.pow(zoom)

    private fun project(point: Point, zoom: Double): Pair<Double, Double> {
        val size = worldSize(zoom)
        val latitude = point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180.0
        return (point.longitude() + 180.0) / 360.0 * size to
            (1.0 - ln(tan(PI / 4.0 + latitude / 2.0)) / PI) / 2.0 * size
    }

    private fun unproject(x: Double, y: Double, zoom: Double): Point {
        val size = worldSize(zoom)
        val latitude = (2.0 * atan(exp(PI * (1.0 - 2.0 * y / size))) - PI / 2.0) * 180.0 / PI
        return Point.fromLngLat(x / size * 360.0 - 180.0, latitude)
    }

    private fun pixelFor(point: Point, state: CameraState): ScreenCoordinate {
        val (x, y) = project(point, state.zoom)
        val (cx, cy) = project(state.center, state.zoom)
        val angle = -state.bearing * PI / 180.0
        val dx = x - cx
        val dy = y - cy
        return ScreenCoordinate(
            dx * cos(angle) - dy * sin(angle) + view.width / 2.0, dx * sin(angle) + dy * cos(angle) + view.height / 2.0)
    }

    private fun coordinateFor(pixel: ScreenCoordinate, state: CameraState): Point {
        val angle = state.bearing * PI / 180.0
        val dx = pixel.x - view.width / 2.0
        val dy = pixel.y - view.height / 2.0
        val (cx, cy) = project(state.center, state.zoom)
        return unproject(cx + dx * cos(angle) - dy * sin(angle), cy + dx * sin(angle) + dy * cos(angle), state.zoom)
    }

    fun pixelForCoordinate(point: Point) = pixelFor(point, camera)

    fun coordinateForPixel(pixel: ScreenCoordinate) = coordinateFor(pixel, camera)

    fun coordinateInfoForPixel(pixel: ScreenCoordinate): CoordinateInfo {
        val (_, cy) = project(camera.center, camera.zoom)
        val y = cy + pixel.y - view.height / 2.0
        return CoordinateInfo(coordinateForPixel(pixel), y >= 0.0 && y <= worldSize(camera.zoom))
    }

    private fun CameraOptions.orCurrent() =
        CameraState(center ?: camera.center, zoom ?: camera.zoom, bearing ?: camera.bearing, pitch ?: camera.pitch)

    /** Bounds of the view for [options]; longitudes are not wrapped into -180..180. */
    fun coordinateBoundsZoomForCameraUnwrapped(options: CameraOptions): CoordinateBoundsZoom {
        val state = options.orCurrent()
        val w = view.width.toDouble()
        val h = view.height.toDouble()
        val corners = listOf(0.0 to 0.0, w to 0.0, 0.0 to h, w to h).map { (x, y) -> coordinateFor(ScreenCoordinate(x, y), state) }
        return CoordinateBoundsZoom(
            CoordinateBounds(
                Point.fromLngLat(corners.minOf { it.longitude() }, corners.minOf { it.latitude() }),
                Point.fromLngLat(corners.maxOf { it.longitude() }, corners.maxOf { it.latitude() }),
            ),
            state.zoom,
        )
    }

    /** The tiles of [options]' size that cover the view, at the zoom that size calls for. */
    fun tileCover(options: TileCoverOptions, cameraOptions: CameraOptions?): List<CanonicalTileID> {
        val state = (cameraOptions ?: CameraOptions.Builder().build()).orCurrent()
        val tileZoom = state.zoom + ln(512.0 / (options.tileSize ?: 512).toDouble()) / ln(2.0)
        val z = (if (options.roundZoom == true) tileZoom.roundToInt() else floor(tileZoom).toInt())
            .coerceIn((options.minZoom ?: 0).toInt(), (options.maxZoom ?: 22).toInt())
        val bounds = coordinateBoundsZoomForCameraUnwrapped(CameraOptions.Builder().center(state.center)
            .zoom(state.zoom).bearing(state.bearing).build()).bounds
        val count = 1 shl z
        val (left, top) = project(Point.fromLngLat(bounds.west(), bounds.north()), z.toDouble())
        val (right, bottom) = project(Point.fromLngLat(bounds.east(), bounds.south()), z.toDouble())
        val tiles = LinkedHashSet<CanonicalTileID>()
        for (x in floor(left / 512.0).toInt()..floor((right - 1e-9) / 512.0).toInt()) {
            for (y in floor(top / 512.0).toInt().coerceAtLeast(0)..floor((bottom - 1e-9) / 512.0).toInt().coerceAtMost(count - 1)) {
                tiles += CanonicalTileID(z.toByte(), Math.floorMod(x, count), y)
            }
        }
        return tiles.toList()
    }

    /**
     * Features of the GeoJSON sources behind the queried layers whose geometry reaches into the box; each feature is
     * listed once, from the top layer down.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback,
    ): Cancelable {
        val box = geometry.screenBox
        val found = LinkedHashMap<Feature, QueriedRenderedFeature>()
        style?.layersTopDown()?.forEach { layer ->
            if (options.layerIds != null && layer.layerId !in options.layerIds) return@forEach
            val source = layer.sourceId?.let { style?.getSource(it) } as? GeoJsonSource ?: return@forEach
            val collection = source.data?.let { FeatureCollection.fromJson(it) } ?: return@forEach
            collection.features().orEmpty().filter { feature ->
                val pixels = points(feature.geometry()).map { pixelForCoordinate(it) }
                pixels.isNotEmpty() && pixels.minOf { it.x } <= box.max.x && pixels.maxOf { it.x } >= box.min.x &&
                    pixels.minOf { it.y } <= box.max.y && pixels.maxOf { it.y } >= box.min.y
            }.forEach { found.getOrPut(it) { QueriedRenderedFeature(QueriedFeature(it, source.sourceId), listOf(layer.layerId)) } }
        }
        // The callback runs before this method returns and the returned Cancelable does nothing,
        // whereas the real engine answers asynchronously and can cancel the query.
        callback.run(Expected(null, found.values.toList()))
        return Cancelable {}
    }

    private fun points(value: Any?): List<Point> = when (value) {
        is Point -> listOf(value)
        is com.mapbox.geojson.GeometryCollection -> value.geometries().flatMap { points(it) }
        is com.mapbox.geojson.CoordinateContainer<*> -> points(value.coordinates())
        is List<*> -> value.flatMap { points(it) }
        else -> emptyList()
    }
}
