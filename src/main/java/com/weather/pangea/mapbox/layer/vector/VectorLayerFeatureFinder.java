/*
 * Turns a screen rectangle, or lat/lng bounds projected onto one, into Feature objects by querying
 * the Mapbox map for what the renderer's style layers have drawn there. findVectorsAt collects the
 * style layer ids, runs queryRenderedFeatures over them, writes the results back out as a GeoJSON
 * FeatureCollection and parses that text with GeoJsonParserBuilder, tagging each feature with the
 * vector layer. setLayer has to be called before any query can find anything, because a null layer
 * yields an empty list. findFeaturesAt and findVectorTouchedAt are thin front ends over
 * findVectorsAt.
 */
package com.weather.pangea.mapbox.layer.vector;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.mapbox.renderer.vector.VectorRenderer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.GeoJsonParserBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

/**
 * Finds the features of a vector layer that its style layers draw in an area of the screen, topmost first, while
 * the layer is clickable.
 */
class VectorLayerFeatureFinder {

  /**
   * Fixed at construction; when false, every query returns an empty list.
   */
  private final boolean clickable;
  private final VectorRenderer renderer;
  @Nullable
  private VectorLayer layer;

  VectorLayerFeatureFinder(boolean clickable, VectorRenderer renderer) {
    this.clickable = clickable;
    this.renderer = renderer;
  }

  void setLayer(VectorLayer layer) {
    this.layer = layer;
  }

  @CheckForNull
  Feature findVectorTouchedAt(RectF areaAroundTouch) {
    // Relies on the map returning the topmost feature first, so the first element is the feature
    // the touch hit.
    List<Feature> features = findVectorsAt(areaAroundTouch);
    return features.isEmpty() ? null : features.get(0);
  }

  List<Feature> findVectorsAt(RectF areaAroundTouch) {
    MapboxMap map = renderer.getMap();
    // A missing map, a missing or hidden layer, or no style layers all give an empty list without
    // querying.
    if (!clickable || map == null || layer == null || !layer.isVisible() || renderer.getLayers().isEmpty()) {
      return Collections.emptyList();
    }
    List<String> layerIds = new ArrayList<>();
    for (Layer styleLayer : renderer.getLayers()) {
      layerIds.add(styleLayer.getId());
    }
    List<com.mapbox.geojson.Feature> found =
        map.queryRenderedFeatures(areaAroundTouch, layerIds.toArray(new String[0]));
    if (found.isEmpty()) {
      return Collections.emptyList();
    }
    try {
      // A parse failure gives an empty list rather than a partial one.
      List<Feature> features = new ArrayList<>(new GeoJsonParserBuilder().build()
          .parseFeatures(FeatureCollection.fromFeatures(found).toJson()));
      for (Feature feature : features) {
        feature.setLayer(layer);
      }
      return features;
    } catch (JSONException e) {
      return Collections.emptyList();
    }
  }

  Collection<Feature> findFeaturesAt(LatLngBounds latLngBounds) {
    MapboxMap map = renderer.getMap();
    if (map == null) {
      return Collections.emptyList();
    }
    // Screen y grows downward, so north-east gives the right and top edges and south-west the left
    // and bottom; for example, north-east at (300, 100) and south-west at (50, 400) give RectF(50,
    // 100, 300, 400).
    PointF northEast = map.getProjection().toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(
        latLngBounds.getNorthEast().getLatitude(), latLngBounds.getNorthEast().getLongitude()));
    PointF southWest = map.getProjection().toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(
        latLngBounds.getSouthWest().getLatitude(), latLngBounds.getSouthWest().getLongitude()));
    return findVectorsAt(new RectF(southWest.x, northEast.y, northEast.x, southWest.y));
  }
}
