/*
 * Turns a list of overlays into GeoJSON features and keeps matching style layers in the Mapbox
 * style. `initialize` registers for map status events; each event rebuilds the source and its four
 * layers, then redraws. `setOverlays` only stores the list. `processUpdates` flattens it into
 * features, replaces the source's data, and removes images of icons no longer in use. Touch
 * queries project overlay points into screen space with the current map. Visibility and opacity
 * are kept as fields and applied to whichever layers exist.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.MultiCircleMarker;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.MultiPolylinePath;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.PolygonPath;
import com.weather.pangea.model.overlay.PolylinePath;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.render.overlay.OverlayRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Draws overlays through Mapbox's runtime style: one GeoJSON source holds every overlay as features whose properties
 * carry its style (icon and its text, colours, widths, radius, opacity), and data-driven fill, line, circle and icon layers read
 * them. Changes are applied on {@link #processUpdates()}.
 */
public class MapboxRuntimeStyleOverlayRenderer implements OverlayRenderer {

  /**
   * Property key holding a feature's kind: "fill", "line", "circle" or "icon". Each layer filters
   * on one value, so every feature is drawn by exactly one layer.
   */
  private static final String KIND = "kind";

  /**
   * A random suffix keeps this renderer's source, layer and image ids apart from any other
   * renderer's in the same style; the layers use the same id plus "-fill", "-line" and so on.
   */
  private final String id = "overlays-" + UUID.randomUUID();
  private EventBus eventBus;
  @Nullable
  private MapboxMap map;
  @Nullable
  private Style style;
  @Nullable
  private GeoJsonSource source;
  private final List<Layer> layers = new ArrayList<>();
  /**
   * Keyed by identity, so two distinct `Icon` objects get separate images even if they compare
   * equal. `iconIds` holds the images added in the last pass; `usedIconIds` is rebuilt during each
   * pass.
   */
  private Map<Icon, String> iconIds = new IdentityHashMap<>();
  private Map<Icon, String> usedIconIds = new IdentityHashMap<>();
  private List<Overlay> overlays = Collections.emptyList();
  private boolean visible = true;
  private float opacity = 1f;

  private MapboxRuntimeStyleOverlayRenderer() {
  }

  /**
   * A renderer whose style layers read each overlay's style from its feature's properties.
   */
  public static MapboxRuntimeStyleOverlayRenderer createDataDriven(Context context) {
    return new MapboxRuntimeStyleOverlayRenderer();
  }

  @Override
  public void initialize(PangeaConfig pangeaConfig) {
    // Because `onMapboxStatus` is a sticky subscriber, registering also delivers the last status
    // event posted. A renderer made after the map is ready still gets its style.
    eventBus = pangeaConfig.getEventBus();
    eventBus.register(this);
  }

  @Override
  public void destroy() {
    // Layers, source and images are removed only from a fully loaded style. Otherwise just the
    // local lists are emptied.
    if (style != null && style.isFullyLoaded()) {
      for (Layer layer : layers) {
        style.removeLayer(layer);
      }
      style.removeSource(id);
      for (String iconId : iconIds.values()) {
        style.removeImage(iconId);
      }
    }
    iconIds.clear();
    layers.clear();
    if (eventBus != null) {
      eventBus.unregister(this);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMapboxStatus(MapboxStatusEvent status) {
    // Each status event replaces the map and style. A null style leaves `source` null, so
    // `processUpdates` does nothing until a later event brings a style.
    map = status.getMapboxMap();
    style = status.getStyle();
    layers.clear();
    source = null;
    if (style == null) {
      return;
    }
    source = new GeoJsonSource(id);
    style.addSource(source);
    // Colours, widths and radius are read per feature with `get`, so one layer draws overlays of
    // many styles.
    FillLayer fill = new FillLayer(id + "-fill", id).withProperties(PropertyFactory.fillColor(Expression.get("fill")));
    fill.setFilter(Expression.eq(Expression.get(KIND), "fill"));
    LineLayer line = new LineLayer(id + "-line", id).withProperties(
        PropertyFactory.lineColor(Expression.get("stroke")), PropertyFactory.lineWidth(Expression.get("width")));
    line.setFilter(Expression.eq(Expression.get(KIND), "line"));
    CircleLayer circle = new CircleLayer(id + "-circle", id).withProperties(
        PropertyFactory.circleColor(Expression.get("fill")), PropertyFactory.circleRadius(Expression.get("radius")),
        PropertyFactory.circleStrokeColor(Expression.get("stroke")),
        PropertyFactory.circleStrokeWidth(Expression.get("width")));
    circle.setFilter(Expression.eq(Expression.get(KIND), "circle"));
    // Overlap is allowed so icons are not hidden by collision with each other; image, rotation,
    // scale and text come from each feature.
    SymbolLayer icons = new SymbolLayer(id + "-icon", id).withProperties(
        PropertyFactory.iconImage(Expression.get("icon")), PropertyFactory.iconRotate(Expression.get("rotation")),
        PropertyFactory.iconSize(Expression.get("scale")), PropertyFactory.iconAllowOverlap(true),
        PropertyFactory.textField(Expression.get("text")));
    icons.setFilter(Expression.eq(Expression.get(KIND), "icon"));
    // Layers are added in this order, each on top of the ones before. Fills draw lowest and icons
    // highest.
    Collections.addAll(layers, fill, line, circle, icons);
    for (Layer layer : layers) {
      style.addLayer(layer);
    }
    // Visibility and opacity set before the style existed are applied now, and the stored overlays
    // are drawn.
    applyVisibility();
    applyOpacity();
    processUpdates();
  }

  @Override
  public void setOverlays(Collection<? extends Overlay> overlays) {
    // A copy, so later changes to the caller's collection are not seen. Nothing is drawn until
    // `processUpdates`.
    this.overlays = new ArrayList<>(overlays);
  }

  @Override
  public void processUpdates() {
    if (source == null || style == null) {
      return;
    }
    // A fresh map per pass; `addIcon` fills it with the icons this pass uses, reusing their ids
    // from `iconIds`.
    usedIconIds = new IdentityHashMap<>();
    List<Feature> features = new ArrayList<>();
    for (Overlay overlay : overlays) {
      addFeatures(overlay, features);
    }
    source.setGeoJson(FeatureCollection.fromFeatures(features));
    // Images of icons no overlay used this pass are dropped from the style. For example, if pass
    // one used icons A and B and pass two only A, B's image is removed and `iconIds` becomes {A}.
    for (Map.Entry<Icon, String> entry : iconIds.entrySet()) {
      if (!usedIconIds.containsKey(entry.getKey())) {
        style.removeImage(entry.getValue());
      }
    }
    iconIds = usedIconIds;
  }

  private void addFeatures(Overlay overlay, List<Feature> features) {
    // Groups are flattened recursively. An overlay of a type not matched below adds no feature.
    if (overlay instanceof OverlayGroup) {
      for (Overlay child : ((OverlayGroup) overlay).getOverlays()) {
        addFeatures(child, features);
      }
    } else if (overlay instanceof IconMarker) {
      IconMarker marker = (IconMarker) overlay;
      Feature feature = Feature.fromGeometry(toPoint(marker.getGeoPoint()));
      feature.addStringProperty(KIND, "icon");
      feature.addStringProperty("icon", addIcon(marker.getIcon()));
      feature.addNumberProperty("rotation", marker.getRotation());
      feature.addNumberProperty("scale", marker.getScaleFactor());
      // Per-marker opacity, later multiplied by the renderer's opacity in `applyOpacity`.
      feature.addNumberProperty("opacity", marker.getOpacity());
      feature.addStringProperty("text", marker.getText());
      features.add(feature);
    } else if (overlay instanceof CircleMarker) {
      CircleMarker marker = (CircleMarker) overlay;
      features.add(circle(toPoint(marker.getGeoPoint()), marker.getRadius(), marker.getFillStyle(),
          marker.getStrokeStyle()));
    } else if (overlay instanceof MultiCircleMarker) {
      MultiCircleMarker marker = (MultiCircleMarker) overlay;
      for (LatLng point : marker.getGeoPoints()) {
        features.add(circle(toPoint(point), marker.getRadius(), marker.getFillStyle(), marker.getStrokeStyle()));
      }
    } else if (overlay instanceof PolylinePath) {
      PolylinePath path = (PolylinePath) overlay;
      features.add(line(path.getPolyline(), path.getStrokeStyle()));
    } else if (overlay instanceof MultiPolylinePath) {
      MultiPolylinePath path = (MultiPolylinePath) overlay;
      for (Polyline polyline : path.getPolylines()) {
        features.add(line(polyline, path.getStrokeStyle()));
      }
    } else if (overlay instanceof PolygonPath) {
      PolygonPath path = (PolygonPath) overlay;
      addPolygon(path.getPolygon(), path.getFillStyle(), path.getStrokeStyle(), features);
    } else if (overlay instanceof MultiPolygonPath) {
      MultiPolygonPath path = (MultiPolygonPath) overlay;
      for (com.weather.pangea.geom.Polygon polygon : path.getPolygons()) {
        addPolygon(polygon, path.getFillStyle(), path.getStrokeStyle(), features);
      }
    }
  }

  /**
   * GeoJSON points take longitude first, then latitude.
   */
  private static Point toPoint(LatLng latLng) {
    return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
  }

  private static List<Point> toPoints(Polyline polyline) {
    List<Point> points = new ArrayList<>(polyline.getPoints().size());
    for (LatLng latLng : polyline.getPoints()) {
      points.add(toPoint(latLng));
    }
    return points;
  }

  /**
   * The feature's opacity is the fill's when there is a fill, the stroke's when there is only a
   * stroke, and 1 when there is neither. For example, fill 0.5 with stroke 0.8 gives 0.5.
   */
  private static Feature styled(Geometry geometry, String kind, @Nullable FillStyle fill, @Nullable StrokeStyle stroke) {
    Feature feature = Feature.fromGeometry(geometry);
    feature.addStringProperty(KIND, kind);
    float alpha = 1f;
    if (fill != null) {
      feature.addStringProperty("fill", ColorUtils.colorToRgbaString(fill.getColor()));
      alpha = fill.getOpacity();
    }
    if (stroke != null) {
      feature.addStringProperty("stroke", ColorUtils.colorToRgbaString(stroke.getColor()));
      feature.addNumberProperty("width", stroke.getWidth());
      alpha = fill == null ? stroke.getOpacity() : alpha;
    }
    feature.addNumberProperty("opacity", alpha);
    return feature;
  }

  private static Feature circle(Point point, int radius, @Nullable FillStyle fill, @Nullable StrokeStyle stroke) {
    Feature feature = styled(point, "circle", fill, stroke);
    feature.addNumberProperty("radius", radius);
    return feature;
  }

  private static Feature line(Polyline polyline, @Nullable StrokeStyle stroke) {
    return styled(LineString.fromLngLats(toPoints(polyline)), "line", null, stroke);
  }

  /**
   * Every ring, holes included, becomes its own line feature when there is a stroke. The fill is
   * one polygon built from all rings in the order the polygon lists them, and GeoJSON reads the
   * first as the outer ring.
   */
  private static void addPolygon(com.weather.pangea.geom.Polygon polygon, @Nullable FillStyle fill,
                                 @Nullable StrokeStyle stroke, List<Feature> features) {
    List<List<Point>> rings = new ArrayList<>();
    for (Polyline ring : polygon.getPolylines()) {
      rings.add(toPoints(ring));
      if (stroke != null) {
        features.add(line(ring, stroke));
      }
    }
    if (fill != null) {
      features.add(styled(Polygon.fromLngLats(rings), "fill", fill, null));
    }
  }

  // Each icon is added to the style once, under an id of its own.
  private String addIcon(Icon icon) {
    // This pass's id is looked up first, then the last pass's, so the same `Icon` object keeps one
    // id across passes. Only an unseen icon gets a new random id.
    String iconId = usedIconIds.containsKey(icon) ? usedIconIds.get(icon) : iconIds.get(icon);
    if (iconId == null) {
      iconId = id + "-icon-" + UUID.randomUUID();
    }
    usedIconIds.put(icon, iconId);
    // The bitmap is drawn only when the style lacks the image. Each side is at least 1 pixel
    // because `Bitmap.createBitmap` rejects zero sizes.
    if (style != null && style.getImage(iconId) == null) {
      Drawable drawable = icon.getDrawable().mutate();
      Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getWidth()), Math.max(1, icon.getHeight()),
          Bitmap.Config.ARGB_8888);
      drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
      drawable.draw(new Canvas(bitmap));
      style.addImage(iconId, bitmap);
    }
    return iconId;
  }

  @CheckForNull
  @Override
  public Overlay getOverlayTouchedAt(RectF screenBounds, float opacityThreshold) {
    // The first clickable overlay in hit order, topmost first; null when none is clickable or
    // nothing is hit.
    for (Overlay overlay : getOverlaysAt(screenBounds, opacityThreshold)) {
      if (overlay.isClickable()) {
        return overlay;
      }
    }
    return null;
  }

  /**
   * The overlays, topmost first, with a point, vertex or (for areas) bounds inside the screen bounds.
   */
  @Override
  public List<Overlay> getOverlaysAt(RectF screenBounds, float opacityThreshold) {
    // Nothing is hit without a map, while hidden, or when the renderer's opacity is below the
    // threshold. Each overlay's own opacity is not checked.
    if (map == null || !visible || opacity < opacityThreshold) {
      return Collections.emptyList();
    }
    List<Overlay> found = new ArrayList<>();
    // The list is walked from the end, so the overlay set last is returned first.
    for (int index = overlays.size() - 1; index >= 0; index--) {
      if (isAt(overlays.get(index), screenBounds)) {
        found.add(overlays.get(index));
      }
    }
    return found;
  }

  /**
   * A group matches when any child does; markers match by their point and polylines by any vertex.
   * Polygons match by the overlap of their bounding box, so a line crossing the box between two
   * vertices does not match.
   */
  private boolean isAt(Overlay overlay, RectF screenBounds) {
    if (overlay instanceof OverlayGroup) {
      for (Overlay child : ((OverlayGroup) overlay).getOverlays()) {
        if (isAt(child, screenBounds)) {
          return true;
        }
      }
      return false;
    } else if (overlay instanceof Marker) {
      return contains(screenBounds, ((Marker) overlay).getGeoPoint());
    } else if (overlay instanceof MultiCircleMarker) {
      return containsAny(screenBounds, ((MultiCircleMarker) overlay).getGeoPoints());
    } else if (overlay instanceof PolylinePath) {
      return containsAny(screenBounds, ((PolylinePath) overlay).getPolyline().getPoints());
    } else if (overlay instanceof MultiPolylinePath) {
      for (Polyline polyline : ((MultiPolylinePath) overlay).getPolylines()) {
        if (containsAny(screenBounds, polyline.getPoints())) {
          return true;
        }
      }
      return false;
    } else if (overlay instanceof PolygonPath) {
      return overlaps(screenBounds, ((PolygonPath) overlay).getPolygon().getBounds());
    } else if (overlay instanceof MultiPolygonPath) {
      for (com.weather.pangea.geom.Polygon polygon : ((MultiPolygonPath) overlay).getPolygons()) {
        if (overlaps(screenBounds, polygon.getBounds())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Needs a map; it is reached only through `getOverlaysAt`, which returns early while `map` is
   * null.
   */
  private PointF toScreen(LatLng latLng) {
    return map.getProjection().toScreenLocation(
        new com.mapbox.mapboxsdk.geometry.LatLng(latLng.getLatitude(), latLng.getLongitude()));
  }

  private boolean contains(RectF screenBounds, LatLng latLng) {
    PointF point = toScreen(latLng);
    return screenBounds.contains(point.x, point.y);
  }

  private boolean containsAny(RectF screenBounds, List<LatLng> points) {
    for (LatLng point : points) {
      if (contains(screenBounds, point)) {
        return true;
      }
    }
    return false;
  }

  private boolean overlaps(RectF screenBounds, LatLngBounds bounds) {
    PointF northEast = toScreen(bounds.getNorthEast());
    PointF southWest = toScreen(bounds.getSouthWest());
    // Screen y grows downward, so the north-east corner gives the top and the south-west corner
    // the bottom of the rectangle.
    return RectF.intersects(screenBounds, new RectF(southWest.x, northEast.y, northEast.x, southWest.y));
  }

  private void applyVisibility() {
    for (Layer layer : layers) {
      // All four layers share one visibility.
      layer.setProperties(PropertyFactory.visibility(visible ? Property.VISIBLE : Property.NONE));
    }
  }

  @Override
  public float getOpacity() {
    return opacity;
  }

  @Override
  public void setOpacity(float opacity) {
    // Stored even without a style, so `onMapboxStatus` can apply it later.
    this.opacity = opacity;
    applyOpacity();
  }

  // Each feature's own opacity times the renderer's.
  private void applyOpacity() {
    // For example, a feature opacity of 0.5 with a renderer opacity of 0.4 draws at 0.2.
    Expression value = Expression.product(Expression.get("opacity"), Expression.literal(opacity));
    for (Layer layer : layers) {
      if (layer instanceof FillLayer) {
        layer.setProperties(PropertyFactory.fillOpacity(value));
      } else if (layer instanceof LineLayer) {
        layer.setProperties(PropertyFactory.lineOpacity(value));
      } else if (layer instanceof CircleLayer) {
        layer.setProperties(PropertyFactory.circleOpacity(value));
      } else {
        // The only other layer is the symbol layer, whose icon and text both fade.
        layer.setProperties(PropertyFactory.iconOpacity(value), PropertyFactory.textOpacity(value));
      }
    }
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public void show() {
    visible = true;
    applyVisibility();
  }

  @Override
  public void hide() {
    visible = false;
    applyVisibility();
  }

  @Override
  public void update(LatLngBounds extents, int zoomLevel) {
    // the map draws the overlays at every camera
  }
}
