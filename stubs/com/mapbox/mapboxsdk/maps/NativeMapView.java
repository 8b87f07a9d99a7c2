// Stand-in for the native map of Mapbox GL Android 9 (com.mapbox.mapboxsdk.maps.NativeMapView), a renderer whose native
// library can't load under Robolectric: it draws nothing, but keeps the camera, its limits, the Web Mercator projection
// of the view's size, the style's layers and sources in Java, and reports loading and rendering as the map does.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.ProjectedMeters;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.TransitionOptions;
import com.mapbox.mapboxsdk.style.light.Light;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the camera, its zoom and pitch limits, the layers and the sources in fields and answers
 * queries from them, while the StateCallback hears loading, camera and rendering events. The
 * events posted to the main looper are dropped if destroy has run by the time they run. Setting a
 * style clears the layers and sources.
 */
final class NativeMapView implements NativeMap {

  private static final double TILE_SIZE = 512;
  private static final double EARTH_RADIUS_M = 6378137;

  private final float pixelRatio;
  private final StateCallback stateCallback;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Layer> layers = new ArrayList<>();
  private final List<Source> sources = new ArrayList<>();
  private boolean destroyed;
  private double width;
  private double height;
  private double latitude;
  private double longitude;
  private double zoom;
  private double bearing;
  private double pitch;
  private double minZoom = 0;
  private double maxZoom = 25.5;
  private double minPitch = 0;
  private double maxPitch = 60;
  private double[] contentPadding = new double[4];
  private String styleUri = "";
  private String styleJson = "";
  private boolean debug;
  private boolean prefetchTiles = true;
  private int prefetchZoomDelta = 4;
  private TransitionOptions transitionOptions = new TransitionOptions(300, 0);
  private MapboxMap.SnapshotReadyCallback snapshotReadyCallback;

  public interface ViewCallback {
    Bitmap getViewContent();
  }

  interface StyleCallback {
    void onWillStartLoadingMap();

    void onDidFinishLoadingStyle();
  }

  interface StateCallback extends StyleCallback {
    void onCameraWillChange(boolean animated);

    void onCameraIsChanging();

    void onCameraDidChange(boolean animated);

    void onDidFinishLoadingMap();

    void onDidFailLoadingMap(String error);

    void onWillStartRenderingFrame();

    void onDidFinishRenderingFrame(boolean fully);

    void onWillStartRenderingMap();

    void onDidFinishRenderingMap(boolean fully);

    void onDidBecomeIdle();

    void onSourceChanged(String sourceId);

    void onStyleImageMissing(String imageId);

    boolean onCanRemoveUnusedStyleImage(String imageId);
  }

  public NativeMapView(Context context, boolean crossSourceCollisions, ViewCallback viewCallback,
                       StateCallback stateCallback, MapRenderer mapRenderer) {
    this(context, context.getResources().getDisplayMetrics().density, crossSourceCollisions, viewCallback,
        stateCallback, mapRenderer);
  }

  /**
   * Only the pixel ratio and the state callback are kept; crossSourceCollisions, the view callback
   * and the renderer are ignored, whereas the SDK's native map is built with them.
   */
  public NativeMapView(Context context, float pixelRatio, boolean crossSourceCollisions, ViewCallback viewCallback,
                       StateCallback stateCallback, MapRenderer mapRenderer) {
    this.pixelRatio = pixelRatio;
    this.stateCallback = stateCallback;
  }

  // Loading, rendering and animated camera changes are reported later on the main thread, as the native map does.
  private void post(Runnable action) {
    handler.post(() -> {
      if (!destroyed) {
        action.run();
      }
    });
  }

  private void loadStyle() {
    layers.clear();
    sources.clear();
    stateCallback.onWillStartLoadingMap();
    post(() -> {
      stateCallback.onDidFinishLoadingStyle();
      stateCallback.onDidFinishLoadingMap();
      stateCallback.onWillStartRenderingMap();
      renderFrame();
      stateCallback.onDidFinishRenderingMap(true);
      stateCallback.onDidBecomeIdle();
    });
  }

  private void renderFrame() {
    stateCallback.onWillStartRenderingFrame();
    stateCallback.onDidFinishRenderingFrame(true);
  }

  private void cameraChanged(boolean animated) {
    stateCallback.onCameraWillChange(animated);
    stateCallback.onCameraIsChanging();
    if (animated) {
      post(() -> {
        stateCallback.onCameraDidChange(true);
        renderFrame();
      });
    } else {
      stateCallback.onCameraDidChange(false);
      post(this::renderFrame);
    }
  }

  private void setCamera(LatLng target, double newZoom, double newBearing, double newPitch) {
    if (target != null) {
      latitude = Math.max(-85.05112878, Math.min(85.05112878, target.getLatitude()));
      longitude = target.getLongitude();
    }
    if (!Double.isNaN(newZoom)) {
      zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
    }
    if (!Double.isNaN(newBearing)) {
      bearing = newBearing;
    }
    if (!Double.isNaN(newPitch)) {
      pitch = Math.max(minPitch, Math.min(maxPitch, newPitch));
    }
  }

  private double worldSize(double atZoom) {
    return TILE_SIZE * Math.pow(2, atZoom);
  }

  private static double mercatorX(double lon) {
    return (lon + 180) / 360;
  }

  private static double mercatorY(double lat) {
    double sin = Math.sin(Math.toRadians(lat));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  // Screen pixels (the view's size) of a coordinate for the camera's centre and zoom, north up.
  private PointF toPixel(double lat, double lon) {
    double world = worldSize(zoom);
    double x = (mercatorX(lon) - mercatorX(longitude)) * world * pixelRatio + width / 2;
    double y = (mercatorY(lat) - mercatorY(latitude)) * world * pixelRatio + height / 2;
    return new PointF((float) x, (float) y);
  }

  private LatLng fromPixel(double x, double y) {
    double world = worldSize(zoom) * pixelRatio;
    double mx = mercatorX(longitude) + (x - width / 2) / world;
    double my = mercatorY(latitude) + (y - height / 2) / world;
    double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
    return new LatLng(lat, mx * 360 - 180);
  }

  @Override
  public void destroy() {
    destroyed = true;
  }

  @Override
  public void resizeView(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public void setStyleUri(String url) {
    styleUri = url;
    styleJson = "";
    loadStyle();
  }

  @Override
  public String getStyleUri() {
    return styleUri;
  }

  @Override
  public void setStyleJson(String newStyleJson) {
    styleJson = newStyleJson;
    styleUri = "";
    loadStyle();
  }

  @Override
  public String getStyleJson() {
    return styleJson;
  }

  /**
   * An empty body: the camera is never held within these bounds, unlike the SDK, which limits the
   * camera to them.
   */
  @Override
  public void setLatLngBounds(LatLngBounds latLngBounds) {
  }

  @Override
  public void cancelTransitions() {
  }

  @Override
  public void setGestureInProgress(boolean inProgress) {
  }

  @Override
  public void moveBy(double dx, double dy, long duration) {
    LatLng target = fromPixel(width / 2 - dx, height / 2 - dy);
    setCamera(target, Double.NaN, Double.NaN, Double.NaN);
    cameraChanged(duration > 0);
  }

  @Override
  public void setLatLng(LatLng latLng, long duration) {
    setCamera(latLng, Double.NaN, Double.NaN, Double.NaN);
    cameraChanged(duration > 0);
  }

  @Override
  public LatLng getLatLng() {
    return new LatLng(latitude, longitude);
  }

  @Override
  public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding, double bearing, double pitch) {
    double north = bounds.getLatNorth();
    double south = bounds.getLatSouth();
    double east = bounds.getLonEast();
    double west = bounds.getLonWest();
    double spanX = Math.abs(mercatorX(east) - mercatorX(west));
    double spanY = Math.abs(mercatorY(south) - mercatorY(north));
    double usableWidth = Math.max(1, width / pixelRatio - padding[0] - padding[2]);
    double usableHeight = Math.max(1, height / pixelRatio - padding[1] - padding[3]);
    double fitZoom = Math.min(
        spanX > 0 ? Math.log(usableWidth / (spanX * TILE_SIZE)) / Math.log(2) : maxZoom,
        spanY > 0 ? Math.log(usableHeight / (spanY * TILE_SIZE)) / Math.log(2) : maxZoom);
    double centerY = (mercatorY(north) + mercatorY(south)) / 2;
    double centerLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY))));
    return new CameraPosition.Builder()
        .target(new LatLng(centerLat, (east + west) / 2))
        .zoom(Math.max(minZoom, Math.min(maxZoom, fitZoom)))
        .bearing(bearing)
        .tilt(pitch)
        .build();
  }

  /**
   * Returns the current camera whatever the geometry, padding, bearing and pitch, whereas the SDK
   * returns a camera that fits the geometry.
   */
  @Override
  public CameraPosition getCameraForGeometry(Geometry geometry, int[] padding, double bearing, double pitch) {
    return getCameraPosition();
  }

  @Override
  public void resetPosition() {
    setCamera(new LatLng(0, 0), 0, 0, 0);
    cameraChanged(false);
  }

  @Override
  public double getPitch() {
    return pitch;
  }

  @Override
  public void setPitch(double pitch, long duration) {
    setCamera(null, Double.NaN, Double.NaN, pitch);
    cameraChanged(duration > 0);
  }

  /**
   * The focal point is ignored, so the centre stays put, unlike the SDK, which zooms about that
   * point.
   */
  @Override
  public void setZoom(double zoom, PointF focalPoint, long duration) {
    setCamera(null, zoom, Double.NaN, Double.NaN);
    cameraChanged(duration > 0);
  }

  @Override
  public double getZoom() {
    return zoom;
  }

  @Override
  public void resetZoom() {
    setZoom(0, null, 0);
  }

  @Override
  public void setMinZoom(double zoom) {
    minZoom = zoom;
  }

  @Override
  public double getMinZoom() {
    return minZoom;
  }

  @Override
  public void setMaxZoom(double zoom) {
    maxZoom = zoom;
  }

  @Override
  public double getMaxZoom() {
    return maxZoom;
  }

  @Override
  public void setMinPitch(double pitch) {
    minPitch = pitch;
  }

  @Override
  public double getMinPitch() {
    return minPitch;
  }

  @Override
  public void setMaxPitch(double pitch) {
    maxPitch = pitch;
  }

  @Override
  public double getMaxPitch() {
    return maxPitch;
  }

  @Override
  public void rotateBy(double sx, double sy, double ex, double ey, long duration) {
    double start = Math.atan2(sy - height / 2, sx - width / 2);
    double end = Math.atan2(ey - height / 2, ex - width / 2);
    setBearing(bearing + Math.toDegrees(end - start), duration);
  }

  @Override
  public void setContentPadding(double[] padding) {
    contentPadding = padding;
  }

  @Override
  public double[] getContentPadding() {
    return contentPadding;
  }

  @Override
  public void setBearing(double degrees, long duration) {
    setCamera(null, Double.NaN, degrees, Double.NaN);
    cameraChanged(duration > 0);
  }

  @Override
  public void setBearing(double degrees, double fx, double fy, long duration) {
    setBearing(degrees, duration);
  }

  @Override
  public double getBearing() {
    return bearing;
  }

  @Override
  public void resetNorth() {
    setBearing(0, 0);
  }

  /**
   * Annotations are not kept: each add gives id 0 or an array of zeros, and queries find none,
   * unlike the SDK, which gives each annotation its own id.
   */
  @Override
  public long addMarker(Marker marker) {
    return 0;
  }

  @Override
  public long[] addMarkers(List<Marker> markers) {
    return new long[markers.size()];
  }

  @Override
  public long addPolyline(Polyline polyline) {
    return 0;
  }

  @Override
  public long[] addPolylines(List<Polyline> polylines) {
    return new long[polylines.size()];
  }

  @Override
  public long addPolygon(Polygon polygon) {
    return 0;
  }

  @Override
  public long[] addPolygons(List<Polygon> polygons) {
    return new long[polygons.size()];
  }

  @Override
  public void updateMarker(Marker marker) {
  }

  @Override
  public void updatePolygon(Polygon polygon) {
  }

  @Override
  public void updatePolyline(Polyline polyline) {
  }

  @Override
  public void removeAnnotation(long id) {
  }

  @Override
  public void removeAnnotations(long[] ids) {
  }

  @Override
  public long[] queryPointAnnotations(RectF rect) {
    return new long[0];
  }

  @Override
  public long[] queryShapeAnnotations(RectF rect) {
    return new long[0];
  }

  @Override
  public void addAnnotationIcon(String symbol, int width, int height, float scale, byte[] pixels) {
  }

  @Override
  public void removeAnnotationIcon(String symbol) {
  }

  @Override
  public void setVisibleCoordinateBounds(LatLng[] coordinates, RectF padding, double direction, long duration) {
    LatLngBounds bounds = new LatLngBounds.Builder().includes(java.util.Arrays.asList(coordinates)).build();
    CameraPosition position = getCameraForLatLngBounds(bounds,
        new int[] {(int) padding.left, (int) padding.top, (int) padding.right, (int) padding.bottom}, direction, pitch);
    setCamera(position.target, position.zoom, direction, Double.NaN);
    cameraChanged(duration > 0);
  }

  @Override
  public void onLowMemory() {
  }

  @Override
  public void setDebug(boolean debug) {
    this.debug = debug;
  }

  @Override
  public boolean getDebug() {
    return debug;
  }

  /**
   * Always true, even before any style has loaded, unlike the SDK.
   */
  @Override
  public boolean isFullyLoaded() {
    return true;
  }

  @Override
  public void setReachability(boolean status) {
  }

  @Override
  public double getMetersPerPixelAtLatitude(double lat) {
    return 2 * Math.PI * EARTH_RADIUS_M * Math.cos(Math.toRadians(lat)) / worldSize(zoom);
  }

  @Override
  public ProjectedMeters projectedMetersForLatLng(LatLng latLng) {
    double northing = EARTH_RADIUS_M * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.getLatitude()) / 2));
    return new ProjectedMeters(northing, EARTH_RADIUS_M * Math.toRadians(latLng.getLongitude()));
  }

  @Override
  public LatLng latLngForProjectedMeters(ProjectedMeters projectedMeters) {
    double lat = Math.toDegrees(2 * Math.atan(Math.exp(projectedMeters.getNorthing() / EARTH_RADIUS_M)) - Math.PI / 2);
    return new LatLng(lat, Math.toDegrees(projectedMeters.getEasting() / EARTH_RADIUS_M));
  }

  @Override
  public PointF pixelForLatLng(LatLng latLng) {
    return toPixel(latLng.getLatitude(), latLng.getLongitude());
  }

  @Override
  public void pixelsForLatLngs(double[] input, double[] output) {
    for (int i = 0; i + 1 < input.length; i += 2) {
      PointF point = toPixel(input[i], input[i + 1]);
      output[i] = point.x;
      output[i + 1] = point.y;
    }
  }

  @Override
  public void getVisibleCoordinateBounds(double[] output) {
    LatLng topLeft = fromPixel(0, 0);
    LatLng bottomRight = fromPixel(width, height);
    output[0] = topLeft.getLatitude();
    output[1] = bottomRight.getLongitude();
    output[2] = bottomRight.getLatitude();
    output[3] = topLeft.getLongitude();
  }

  @Override
  public LatLng latLngForPixel(PointF pixel) {
    return fromPixel(pixel.x, pixel.y);
  }

  @Override
  public void latLngsForPixels(double[] input, double[] output) {
    for (int i = 0; i + 1 < input.length; i += 2) {
      LatLng latLng = fromPixel(input[i], input[i + 1]);
      output[i] = latLng.getLatitude();
      output[i + 1] = latLng.getLongitude();
    }
  }

  @Override
  public double getTopOffsetPixelsForAnnotationSymbol(String symbolName) {
    return 0;
  }

  @Override
  public void jumpTo(LatLng center, double zoom, double pitch, double angle, double[] padding) {
    setCamera(center, zoom, angle, pitch);
    cameraChanged(false);
  }

  /**
   * The camera jumps at once whatever the duration, and only the callbacks report it as animated,
   * unlike the SDK, which animates over the duration.
   */
  @Override
  public void easeTo(LatLng center, double zoom, double angle, double pitch, double[] padding, long duration,
                     boolean easingInterpolator) {
    setCamera(center, zoom, angle, pitch);
    cameraChanged(true);
  }

  @Override
  public void flyTo(LatLng center, double zoom, double angle, double pitch, double[] padding, long duration) {
    setCamera(center, zoom, angle, pitch);
    cameraChanged(true);
  }

  @Override
  public CameraPosition getCameraPosition() {
    return new CameraPosition.Builder()
        .target(new LatLng(latitude, longitude))
        .zoom(zoom)
        .bearing(bearing)
        .tilt(pitch)
        .padding(contentPadding)
        .build();
  }

  @Override
  public void setPrefetchTiles(boolean enable) {
    prefetchTiles = enable;
  }

  @Override
  public boolean getPrefetchTiles() {
    return prefetchTiles;
  }

  @Override
  public void setPrefetchZoomDelta(int delta) {
    prefetchZoomDelta = delta;
  }

  @Override
  public int getPrefetchZoomDelta() {
    return prefetchZoomDelta;
  }

  @Override
  public void setTransitionOptions(TransitionOptions transitionOptions) {
    this.transitionOptions = transitionOptions;
  }

  @Override
  public TransitionOptions getTransitionOptions() {
    return transitionOptions;
  }

  @Override
  public List<Layer> getLayers() {
    return new ArrayList<>(layers);
  }

  @Override
  public Layer getLayer(String layerId) {
    for (Layer layer : layers) {
      if (layerId.equals(layer.getId())) {
        return layer;
      }
    }
    return null;
  }

  @Override
  public void addLayer(Layer layer) {
    layers.add(layer);
  }

  @Override
  public void addLayerBelow(Layer layer, String below) {
    Layer other = getLayer(below);
    layers.add(other == null ? layers.size() : layers.indexOf(other), layer);
  }

  @Override
  public void addLayerAbove(Layer layer, String above) {
    Layer other = getLayer(above);
    layers.add(other == null ? layers.size() : layers.indexOf(other) + 1, layer);
  }

  @Override
  public void addLayerAt(Layer layer, int index) {
    layers.add(Math.max(0, Math.min(index, layers.size())), layer);
  }

  @Override
  public boolean removeLayer(String layerId) {
    Layer layer = getLayer(layerId);
    return layer != null && layers.remove(layer);
  }

  @Override
  public boolean removeLayer(Layer layer) {
    return layers.remove(layer);
  }

  @Override
  public boolean removeLayerAt(int index) {
    if (index < 0 || index >= layers.size()) {
      return false;
    }
    layers.remove(index);
    return true;
  }

  @Override
  public List<Source> getSources() {
    return new ArrayList<>(sources);
  }

  @Override
  public Source getSource(String sourceId) {
    for (Source source : sources) {
      if (sourceId.equals(source.getId())) {
        return source;
      }
    }
    return null;
  }

  @Override
  public void addSource(Source source) {
    sources.add(source);
  }

  @Override
  public boolean removeSource(String sourceId) {
    Source source = getSource(sourceId);
    return source != null && sources.remove(source);
  }

  @Override
  public boolean removeSource(Source source) {
    return sources.remove(source);
  }

  @Override
  public void addImages(Image[] newImages) {
    // The images are drawn by the renderer only; the map keeps none.
  }

  @Override
  public void removeImage(String name) {
  }

  /**
   * Gives null for any name because no images are kept, whereas the SDK returns the image added
   * under that name.
   */
  @Override
  public Bitmap getImage(String name) {
    return null;
  }

  /**
   * Nothing is rendered, so both queries find no features, unlike the SDK.
   */
  @Override
  public List<Feature> queryRenderedFeatures(PointF coordinates, String[] layerIds, Expression filter) {
    return Collections.emptyList();
  }

  @Override
  public List<Feature> queryRenderedFeatures(RectF coordinates, String[] layerIds, Expression filter) {
    return Collections.emptyList();
  }

  @Override
  public void setApiBaseUrl(String baseUrl) {
  }

  /**
   * Gives null, whereas the SDK returns the style's light.
   */
  @Override
  public Light getLight() {
    return null;
  }

  @Override
  public float getPixelRatio() {
    return pixelRatio;
  }

  @Override
  public void triggerRepaint() {
    post(this::renderFrame);
  }

  @Override
  public RectF getDensityDependantRectangle(RectF rectangle) {
    return new RectF(rectangle.left / pixelRatio, rectangle.top / pixelRatio, rectangle.right / pixelRatio,
        rectangle.bottom / pixelRatio);
  }

  @Override
  public long getNativePtr() {
    return 0;
  }

  /**
   * Hands over a blank bitmap of the view's size, at least 1 by 1, rather than an image of the
   * drawn map as the SDK does.
   */
  @Override
  public void addSnapshotCallback(MapboxMap.SnapshotReadyCallback callback) {
    snapshotReadyCallback = callback;
    post(() -> {
      if (snapshotReadyCallback != null) {
        snapshotReadyCallback.onSnapshotReady(Bitmap.createBitmap(Math.max(1, (int) width),
            Math.max(1, (int) height), Bitmap.Config.ARGB_8888));
        snapshotReadyCallback = null;
      }
    });
  }

  @Override
  public void setOnFpsChangedListener(MapboxMap.OnFpsChangedListener listener) {
  }

  @Override
  public boolean isDestroyed() {
    return destroyed;
  }
}
