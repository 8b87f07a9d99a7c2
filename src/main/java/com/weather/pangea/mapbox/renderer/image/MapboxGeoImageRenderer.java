/*
 * Shows each GeoImage as its own image source and raster layer in a Mapbox style, tracked in a map
 * from image to LayerData. The image list is kept whether or not a style exists; a sticky
 * MapboxStatusEvent supplies the style, at which point missing sources and layers are created and
 * each image's layer is added to the group in list order. When the style goes away the per-image
 * data is dropped so it is rebuilt against the next style. Opacity and zoom limits are stored on
 * the renderer, pushed to existing layers and read by each newly built one.
 */
package com.weather.pangea.mapbox.renderer.image;

import android.graphics.RectF;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.v1.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupHolder;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.internal.SourceFactory;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * An implementation of {@link GeoImageRenderer} backed by Mapbox.
 * <p />
 * All image layers share the renderer's minimum and maximum zoom.
 */
public class MapboxGeoImageRenderer implements GeoImageRenderer, LayerGroupHolder {

    private final LayerGroup layerGroup;
    /**
     * Keyed by the image itself, so lookups rely on GeoImage equality; an image equal to one
     * already present reuses its source and layer.
     */
    private final Map<GeoImage, LayerData> layerDataMap = new HashMap<>();
    /**
     * Current images in order; this order decides the order layers are added to the group and the
     * order the finder scans.
     */
    private final Collection<GeoImage> images = new ArrayList<>();
    private final SourceFactory sourceFactory;
    private final LayerFactory layerFactory;

    private int minimumZoom;
    private int maximumZoom = Integer.MAX_VALUE;

    private @Nullable EventBus eventBus;

    private @Nullable Style style;
    /**
     * Set on every status event, even when the style is null, so hit tests keep projecting through
     * the last map received.
     */
    private MapboxMap mapboxMap;

    // The global layer opacity. This is multiplied by image opacity and applied to the raster layers.
    private float opacity = 1f;

    MapboxGeoImageRenderer(LayerGroup layerGroup, SourceFactory sourceFactory, LayerFactory layerFactory) {
        this.layerGroup = layerGroup;
        this.sourceFactory = sourceFactory;
        this.layerFactory = layerFactory;
    }

    public MapboxGeoImageRenderer() {
        this(new LayerGroup(), new SourceFactory(), new LayerFactory());
    }

    @Override
    public LayerGroup getLayerGroup() {
        return layerGroup;
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onMapStatus(MapboxStatusEvent status) {
        this.mapboxMap = status.getMapboxMap();
        this.style = status.getStyle();
        if (style == null) {
            // The sources belonged to the old style, so their records are discarded rather than
            // removed from it.
            layerGroup.invalidate();
            layerDataMap.clear();
        } else {
            // A style arriving after setImages gets layers for all stored images here.
            addCurrentImages(style);
        }
    }

    @Override
    public void setImages(Collection<? extends GeoImage> geoImages) {
        images.clear();
        images.addAll(geoImages);
        if (style != null) {
            // All children are cleared and re-added in the new list order; only images missing
            // from the new collection lose their source.
            layerGroup.clearChildren();
            Iterator<Map.Entry<GeoImage, LayerData>> dataIter = layerDataMap.entrySet().iterator();
            while (dataIter.hasNext()) {
                Map.Entry<GeoImage, LayerData> data = dataIter.next();
                // Uses contains on the caller's collection, so the cost depends on its type, for
                // example linear for a list.
                if (!geoImages.contains(data.getKey())) {
                    style.removeSource(data.getValue().sourceId);
                    dataIter.remove();
                }
            }
            addCurrentImages(style);
        }
    }

    @Override
    public void update(LatLngBounds bounds, int zoom) {
        // Nothing to do here; all images are always used.
    }

    @Override
    public void setOpacity(float opacity) {
        Preconditions.checkArgument(opacity >= 0d && opacity <= 1d, "opacity must be in range [0.0, 1.0], was %s", opacity);
        this.opacity = opacity;
        // Each existing layer recomputes image opacity times this value; layers built later read
        // it in their constructor.
        for (LayerData mapData : layerDataMap.values()) {
            mapData.updateOpacity();
        }
    }

    @Override
    public float getOpacity() {
        return opacity;
    }

    @Override
    public void initialize(PangeaConfig config) {
        eventBus = config.getEventBus();
        eventBus.register(this);
    }

    private void addCurrentImages(Style style) {
        // Images already in layerDataMap reuse their source; only new ones get a source added to
        // the style.
        for (GeoImage geoImage : images) {
            LayerData data = layerDataMap.get(geoImage);
            if (data == null) {
                data = new LayerData(geoImage, style);
                layerDataMap.put(geoImage, data);
            }
            layerGroup.add(data.groupItem);
        }
    }

    @Override
    public void destroy() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        layerGroup.clearChildren();
        for (LayerData data : layerDataMap.values()) {
            style.removeSource(data.sourceId);
        }
    }

    @Override
    public void show() {
        layerGroup.show();
    }

    @Override
    public void hide() {
        layerGroup.hide();
    }

    @Override
    public boolean isVisible() {
        // Visibility is read back from the layer group rather than stored here.
        return layerGroup.isVisible();
    }

    @Override
    public void setMinimumZoom(int minimumZoom) {
        this.minimumZoom = minimumZoom;
        // Existing layers are updated directly; new LayerData instances read the stored value when
        // created.
        for (LayerData data : layerDataMap.values()) {
            data.groupItem.getLayer().setMinZoom(minimumZoom);
        }
    }

    @Override
    public void setMaximumZoom(int maximumZoom) {
        this.maximumZoom = maximumZoom;
        // Same pattern as the minimum zoom: existing layers now, new ones at creation.
        for (LayerData data : layerDataMap.values()) {
            data.groupItem.getLayer().setMaxZoom(maximumZoom);
        }
    }

    @Override
    public @CheckForNull GeoImage getGeoImageTouchedAt(RectF collisionBox, float opacityThreshold) {
        // Returns null, or an empty list below, until the first status event provides a map.
        return mapboxMap == null ? null : MapboxGeoImageFinder.getGeoImageTouchedAt(mapboxMap, images, collisionBox, opacityThreshold);
    }

    @Override
    public List<GeoImage> getGeoImagesAt(RectF collisionBox, float opacityThreshold) {
        return mapboxMap == null ? Collections.emptyList() : MapboxGeoImageFinder.getGeoImagesAtRectF(mapboxMap, images, collisionBox, opacityThreshold);
    }

    int getMinimumZoom() {
        return minimumZoom;
    }

    int getMaximumZoom() {
        return maximumZoom;
    }

    /**
     * One image's source id and layer wrapper; an inner class so it reads the renderer's zoom
     * limits, opacity and factories.
     */
    private final class LayerData {
        final GeoImage image;
        final String sourceId;
        final LayerGroupItem groupItem;

        LayerData(GeoImage image, Style style) {
            this.image = image;
            // A random UUID keeps source ids distinct per image and per style, since records are
            // rebuilt after a style change.
            sourceId = UUID.randomUUID().toString();
            // The source goes into the style right away, while the layer only reaches the map once
            // addCurrentImages adds groupItem to the layer group.
            style.addSource(sourceFactory.createImageSource(sourceId, image));
            Layer layer = layerFactory.createRasterLayer(sourceId);
            layer.setMinZoom(minimumZoom);
            layer.setMaxZoom(maximumZoom);
            groupItem = new LayerGroupItem(layer);
            updateOpacity();
        }

        void updateOpacity() {
            // The drawn opacity is the product; an image at 0.5 under a renderer opacity of 0.8
            // draws at 0.4.
            groupItem.getLayer().setProperties(PropertyFactory.rasterOpacity(image.getOpacity() * opacity));
        }
    }
}
