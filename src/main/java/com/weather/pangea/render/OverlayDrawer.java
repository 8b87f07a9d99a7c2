/*
 * Draws map overlays onto an Android Canvas that the MapCanvasSupport has first configured for its
 * projection. Overlays are walked recursively, and any overlay whose zoom range excludes the
 * current zoom is skipped. Paths, icon markers, circle markers and marker text each go to their
 * own drawing routine. One TextPaint and one RectF are created per render call and shared by all
 * routines, so each routine overwrites the paint properties it relies on before drawing. The
 * canvas is restored in a finally block, and an interrupted thread ends rendering between overlays
 * with InterruptedException.
 */
package com.weather.pangea.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.TextMarker;
import com.weather.pangea.model.overlay.TextStyle;

import java.util.List;

/**
 * Draws Overlays onto a given  {@link MapCanvasSupport}. Specifically handles
 * {@link Path}s and {@link Marker}s of various flavors.
 */
public class OverlayDrawer {

  /**
   * Converts a text style's ordered font list into the Typeface used for marker labels.
   */
  private final TypefaceParser typefaceParser;
  /**
   * Turns Icons into Bitmaps; it is only touched through getBitmap, under a lock on the cache
   * itself.
   */
  private final BitmapCache bitmapCache;
  private final StaticLayoutFactory staticLayoutFactory;
  /**
   * Opacity is multiplied by this and truncated to get a paint alpha, for example 0.5 gives (int)
   * 127.5 = 127.
   */
  private static final int MAX_ALPHA = 255;

  public OverlayDrawer() {
    typefaceParser = new TypefaceParser();
    bitmapCache = new BitmapCache();
    staticLayoutFactory = new StaticLayoutFactory();
  }

  /**
   * Package-private constructor that lets callers in the package supply all three collaborators
   * instead of creating new ones.
   */
  OverlayDrawer(final TypefaceParser typefaceParser, final BitmapCache bitmapCache,
                final StaticLayoutFactory staticLayoutFactory) {
    this.typefaceParser = typefaceParser;
    this.bitmapCache = bitmapCache;
    this.staticLayoutFactory = staticLayoutFactory;
  }

  /**
   * Draw all the overlays for a given zoom level
   */
  public void render(MapCanvasSupport mapCanvasSupport, Canvas canvas, int zoom,
                     Iterable<? extends Overlay> overlays) throws InterruptedException {
    // The save count lets the finally block undo the projection setup, plus any saves left
    // unbalanced if drawing throws.
    final int save = canvas.save();

    try {
      mapCanvasSupport.configureCanvasForProjection(canvas);

      // These objects are shared across the whole recursive walk, so paint settings from one
      // overlay remain in place when the next overlay is drawn.
      renderOverlays(mapCanvasSupport, canvas, zoom, overlays, new TextPaint(), new RectF());

    } finally {
      canvas.restoreToCount(save);
    }
  }

  /**
   * The zoom test is inclusive at both ends, so an overlay with minimum 3 and maximum 5 draws at
   * zooms 3, 4 and 5. A group must pass the test itself before its children are considered, and
   * overlays of any other type are ignored.
   */
  private void renderOverlays(
      final MapCanvasSupport mapCanvasSupport, final Canvas canvas,
      final int zoom, final Iterable<? extends Overlay> overlays,
      final TextPaint textPaint, final RectF helperRect) throws InterruptedException {
    for (final Overlay o : overlays) {
      if (o.getMinimumZoom() <= zoom && o.getMaximumZoom() >= zoom) {
        if (o instanceof Path) {
          renderPath(mapCanvasSupport, canvas, textPaint, (Path) o);
        } else if (o instanceof Marker) {
          renderMarker(mapCanvasSupport, canvas, textPaint, (Marker) o, helperRect);
        } else if (o instanceof OverlayGroup) {
          final OverlayGroup group = (OverlayGroup) o;
          renderOverlays(mapCanvasSupport, canvas, zoom, group.getOverlays(), textPaint, helperRect);
        }
      }
      // Thread.interrupted clears the flag while it checks it. The check runs after each overlay
      // at every nesting level, so the exception unwinds the recursion and render still restores
      // the canvas.
      if (Thread.interrupted()) {
        throw new InterruptedException();
      }
    }
  }

  /**
   * The icon and circle checks are independent, so a marker that is both kinds gets both drawn.
   * Text is attempted for every marker and drawn last, which puts it on top.
   */
  private void renderMarker(final MapCanvasSupport mapCanvasSupport, final Canvas canvas,
                            final TextPaint paint, final Marker marker, final RectF helperRect) {
    if (marker instanceof IconMarker) {
      renderIconMarker(mapCanvasSupport, canvas, paint, (IconMarker) marker, helperRect);
    }
    if (marker instanceof CircleMarker) {
      renderCircleMarker(mapCanvasSupport, canvas, paint, (CircleMarker) marker, helperRect);
    }
    renderMarkerText(mapCanvasSupport, canvas, paint, marker);
  }

  private void renderIconMarker(final MapCanvasSupport mapCanvasSupport, final Canvas canvas,
                                final Paint paint,
                                final IconMarker iconMarker, final RectF helperRect) {
    if (iconMarker.getOpacity() == 0.0) {
      return; // nothing to draw
    }
    final Icon icon = iconMarker.getIcon();
    final float width = icon.getWidth() * iconMarker.getScaleFactor();
    final float height = icon.getHeight() * iconMarker.getScaleFactor();
    // The anchor offset is given in scaled pixels. For example, a 20x10 icon at scale 2 with
    // anchor ratios (0.5, 1) becomes 40x20 with an offset of (20, 20). At point (100, 100) with no
    // configured offset, the rectangle spans 80..120 by 80..100, so the icon's bottom centre sits
    // on the point.
    final PointF offset = getOffset(iconMarker);
    final PointF configOffset = iconMarker.getOffset();
    // Alpha is set once and used for every point of this marker.
    paint.setAlpha((int) (iconMarker.getOpacity() * MAX_ALPHA));

    final Bitmap bitmap = getBitmap(iconMarker.getIcon());
    for (final LatLng geoPoint : iconMarker.getGeoPoints()) {
      final PointF point = mapCanvasSupport.projectPoint(geoPoint);
      helperRect.left = point.x - offset.x + configOffset.x;
      helperRect.right = helperRect.left + width;
      helperRect.top = point.y - offset.y + configOffset.y;
      helperRect.bottom = helperRect.top + height;
      if (mapCanvasSupport.isOnScreen(helperRect)) {
        // A null source rectangle draws the whole bitmap scaled into helperRect.
        canvas.drawBitmap(bitmap, null, helperRect, paint);
      }
    }
  }

  private Bitmap getBitmap(Icon icon) {
    // lock the cache while the bitmap is looked up or loaded
    synchronized (bitmapCache) {
      // The bitmap is carried in the second field of getOrLoad's result.
      return (Bitmap) bitmapCache.getOrLoad(icon).second;
    }
  }

  private void renderCircleMarker(final MapCanvasSupport mapCanvasSupport,
                                final Canvas canvas, final Paint paint,
                                final CircleMarker marker, final RectF helperRect) {
    // Every visible circle is collected into one Path, so the fill and the stroke each take a
    // single drawPath call.
    final android.graphics.Path partialCircles = new android.graphics.Path();
    // The offset is applied in screen pixels after projection. The bounding square has side 2 *
    // radius, so a point at (50, 50) with radius 10 tests the square 40..60.
    final PointF geoGridInset = marker.getOffset();
    final int radius = marker.getRadius();

    for (final LatLng geoPoint : marker.getGeoPoints()) {
      final PointF circlePoint = mapCanvasSupport.projectPoint(geoPoint);
      circlePoint.x += geoGridInset.x;
      circlePoint.y += geoGridInset.y;

      helperRect.left = (circlePoint.x - radius);
      helperRect.right = (circlePoint.x + radius);
      helperRect.top = (circlePoint.y - radius);
      helperRect.bottom = (circlePoint.y + radius);

      if (mapCanvasSupport.isOnScreen(helperRect)) {
        // add only visible points to minimize lines going off canvas
        partialCircles.addCircle(circlePoint.x, circlePoint.y, radius, android.graphics.Path.Direction.CW);
      }
    }
    // don't draw stroke or fill styles if no points are on screen
    if (partialCircles.isEmpty()) {
      return;
    }
    // The fill is drawn before the stroke so the outline stays visible on top.
    drawFillStyle(canvas, partialCircles, paint, marker.getFillStyle());
    drawStrokeStyle(canvas, partialCircles, paint, marker.getStrokeStyle());
  }

  private void renderMarkerText(final MapCanvasSupport mapCanvasSupport, final Canvas canvas,
                                final TextPaint textPaint, final Marker marker) {
    // Returns before touching the shared paint, so empty or fully transparent text leaves the
    // paint unchanged.
    if (marker.getText().isEmpty() || marker.getTextStyle().getOpacity() == 0.0) {
      return;
    }

    // Fill style is set explicitly because the shared paint may still be in STROKE mode from an
    // earlier path or circle.
    textPaint.setStyle(Paint.Style.FILL);
    final TextStyle textStyle = marker.getTextStyle();
    textPaint.setColor(textStyle.getColor());
    textPaint.setAlpha((int) (textStyle.getOpacity() * MAX_ALPHA));
    textPaint.setTextSize(textStyle.getSize());
    textPaint.setTypeface(typefaceParser.parseStrings(textStyle.getFonts()));
    // The halo is drawn as an unoffset shadow whose blur radius is the halo width. It is cleared
    // at the end so it does not carry over into later drawing with the shared paint.
    textPaint.setShadowLayer(textStyle.getHaloWidth(), 0f, 0f, textStyle.getHaloColor());

    // The layout width is the natural single-line width capped at the style's maximum. Text
    // measuring 180 px with a maximum of 120 wraps at 120, while text measuring 80 px stays at 80.
    final int width = (int) Math.min(textPaint.measureText(marker.getText()), textStyle.getMaxWidth());
    final StaticLayout staticLayout =
        staticLayoutFactory.createLayout(
            marker.getText(),
            textPaint,
            textStyle.getJustification(),
            width);

    final int height = staticLayout.getHeight();
    // A TextMarker uses its own offset, and every other marker uses the text style's offset.
    final PointF offset =
        marker instanceof TextMarker
            ? marker.getOffset()
            : new PointF(textStyle.getOffset().x, textStyle.getOffset().y);

    for (final LatLng geoPoint : marker.getGeoPoints()) {
      final PointF screen = mapCanvasSupport.projectPoint(geoPoint);
      // Saving and restoring for each point keeps the translate and rotate from accumulating
      // across points.
      canvas.save();
      final PointF pointWithOffset =
          calculatePointWithOffset(screen, offset, textStyle, width, height);
      canvas.translate(pointWithOffset.x, pointWithOffset.y);
      // With no pivot given, the rotation turns about the anchor-adjusted top-left corner that was
      // just translated to.
      canvas.rotate(textStyle.getRotation());
      staticLayout.draw(canvas);
      canvas.restore();
    }
    textPaint.clearShadowLayer();
  }

  /**
   * The anchor ratios are scaled by the layout size and subtracted. For example, anchor (0.5, 1),
   * size 100x40, screen point (200, 300) and offset (0, -5) give (150, 255).
   */
  private PointF calculatePointWithOffset(
      final PointF screen, final PointF offset, final TextStyle textStyle, final int width,
      final int height) {
    final PointF anchorRatio = textStyle.getAnchor().getRatios();
    final PointF pointWithOffset = new PointF();
    final float xAnchor = anchorRatio.x * width;
    final float yAnchor = anchorRatio.y * height;
    pointWithOffset.x = screen.x + offset.x - xAnchor;
    pointWithOffset.y = screen.y + offset.y - yAnchor;
    return pointWithOffset;
  }

  /**
   * All on-screen polylines are merged into one path and stroked once. Each on-screen polygon is
   * then built, filled and stroked on its own.
   */
  private void renderPath(final MapCanvasSupport mapCanvasSupport, final Canvas canvas,
                          final Paint paint,
                          final Path twcPath) {
    final android.graphics.Path path = new android.graphics.Path();
    final List<Polyline> polylines = twcPath.getPolylines();
    final List<Polygon> polygons = twcPath.getPolygons();

    for (final Polyline polyline: polylines) {
      if (mapCanvasSupport.isOnScreen(polyline.getBounds())) {
        mapCanvasSupport.addPolylineToPath(path, polyline.getPoints());
      }
    }

    if (!path.isEmpty()) {
      drawStrokeStyle(canvas, path, paint, twcPath.getStrokeStyle());
    }

    // Rewind empties the path but keeps its storage, so the polygon loop starts from an empty
    // path.
    path.rewind();

    for (final Polygon polygon : polygons) {
      if (mapCanvasSupport.isOnScreen(polygon.getBounds())) {
        // Clearing the path for each polygon stops the fill from redrawing earlier polygons. All
        // of the polygon's polylines share one path, so they are filled together.
        path.rewind();
        for (final Polyline polyline : polygon.getPolylines()) {
          mapCanvasSupport.addPolylineToPath(path, polyline.getPoints());
        }
        drawFillStyle(canvas, path, paint, twcPath.getFillStyle());
        drawStrokeStyle(canvas, path, paint, twcPath.getStrokeStyle());
      }
    }
  }

  /**
   * Drawing is skipped only when the opacity is exactly zero.
   */
  private void drawStrokeStyle(final Canvas canvas, final android.graphics.Path path,
                               final Paint paint,
                               final StrokeStyle style) {
    if (style.getOpacity() != 0.0) {
      configurePaintForStroke(paint, style);

      canvas.drawPath(path, paint);
    }
  }

  private void configurePaintForStroke(final Paint paint, final StrokeStyle style) {
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(style.getWidth());
    paint.setColor(style.getColor());
    // Alpha is set after the color because setColor replaces the alpha with the color's own. The
    // style opacity therefore wins, so 0.4 gives 102.
    paint.setAlpha((int) (style.getOpacity() * MAX_ALPHA));
  }

  private void drawFillStyle(final Canvas canvas, final android.graphics.Path path,
                             final Paint paint,
                             final FillStyle style) {
    if (style.getOpacity() != 0.0) {
      configurePaintForFill(paint, style);

      canvas.drawPath(path, paint);
    }
  }

  private void configurePaintForFill(final Paint paint, final FillStyle style) {
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(style.getColor());
    // As with the stroke, the opacity overrides whatever alpha the fill color carries.
    paint.setAlpha((int) (style.getOpacity() * MAX_ALPHA));
  }


  /**
   * Returns the icon's anchor in scaled pixels, measured from its top-left corner.
   */
  private PointF getOffset(IconMarker marker) {
    Icon icon = marker.getIcon();

    float width = icon.getWidth() * marker.getScaleFactor();
    float height = icon.getHeight() * marker.getScaleFactor();

    PointF point = icon.getAnchorAsRatios();
    return new PointF(point.x * width, point.y * height);
  }
}
