package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.NoOpMapboxResourceHandler;
import com.weather.pangea.mapbox.renderer.vector.VectorRenderer;

import java.util.Collections;
import java.util.UUID;

import javax.annotation.CheckForNull;

/**
 * Builder for a static vector layer ({@link SimpleVectorLayer}).
 *
 * <h2>URL Template</h2>
 *
 * In order to build a simple vector layer without a renderer, a URL template must be defined using
 * {@link #setUrlTemplate(String)}. This URL template will be used to create Mapbox tile sources and will be
 * passed to Mapbox as is.
 *
 * <h2>Configuration</h2>
 *
 * Additional simple vector layer configuration options include the following:
 * <ul>
 *     <li>A {@link #setMapboxResourceHandler(MapboxResourceHandler)}: used to adjust
 *     mapbox sources and layers prior to being added / removed from the map and upon errors</li>
 *     <li>Whether the results are clickable: Affects whether touch events on this layer
 *     result in touch callbacks. Clickable by default.</li>
 *     <li>Layer Bounds: This is the bounding box which this layer should occupy. World bounds by default.</li>
 *     <li>A {@link LayerGroupFiller}: This property controls how the renderers in this layer are
 *     sorted. Required unless a renderer is provided.</li>
 *     <li>Min / Max Lod: The minimum and maximum zoom levels which are allowed for this vector
 *     layer. Min lod of 0 and max lod of 21 by default.</li>
 * </ul>
 *
 */
public class SimpleVectorLayerBuilder implements VectorLayerBuilder<SimpleVectorLayer, SimpleVectorLayerBuilder> {

    /**
     * Inclusive zoom limits, also used as defaults. The zoom setters reject values outside 0 to
     * 21.
     */
    private static final int MIN_LOD = 0;
    private static final int MAX_LOD = 21;
    private final PangeaConfig pangeaConfig;
    private int minimumZoom = MIN_LOD;
    private int maximumZoom = MAX_LOD;
    private String id;
    private LayerGroupFiller layerGroupFiller;
    private VectorLayerFeatureFinder finder;
    private VectorRenderer renderer;
    private String urlTemplate;
    /**
     * World bounds by default, so the renderer always receives non-null coverage bounds.
     */
    private LatLngBounds layerBounds = LatLngBounds.WORLD;
    private boolean clickable = true;
    private MapboxResourceHandler mapboxResourceHandler = new NoOpMapboxResourceHandler();

    /**
     * Creates a new builder with the provided config.
     * @param pangeaConfig used to configure common things such as Event Buses.
     */
    public SimpleVectorLayerBuilder(final PangeaConfig pangeaConfig) {
        this.pangeaConfig = Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null.");
    }

    /**
     * Gets the common properties needed for pangea usage.
     * @return the pangea config used to configure common things such as event buses.
     */
    public PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    /**
     * Gets the url template used to generate Mapbox tile sources.
     * @return the url template.
     */
    public @CheckForNull String getUrlTemplate() {
        return urlTemplate;
    }

    /**
     * Sets the url template. The Url template is required to build the layer and will throw an error
     * unless a renderer is provided.
     *
     * <p>Must not be null
     *
     * @param urlTemplate
     *      url template used to generate Mapbox tile sources.
     * @return this builder
     */
    public SimpleVectorLayerBuilder setUrlTemplate(final String urlTemplate) {
        this.urlTemplate = Preconditions.checkNotNull(urlTemplate, "urlTemplate cannot be null.");
        return this;
    }

    /**
     * Sets the minimum lod which this layer is available. The min Lod is set to zero by default
     * and should be between 0 and 21 inclusive.
     *
     * <p>Must not be greater than {@link #getMaximumZoom()} when building.</p>
     *
     * @param minimumZoom
     *      the minimum zoom level for this layer.
     * @return this builder
     */
    @Override
    public SimpleVectorLayerBuilder setMinimumZoom(final int minimumZoom) {
        // Only the range is checked here. Ordering against maximumZoom is checked at build, so the
        // two setters can be called in either order.
        Preconditions.checkArgument(minimumZoom >= MIN_LOD && minimumZoom <= MAX_LOD, "minLod must be between 0 and 22");
        this.minimumZoom = minimumZoom;
        return this;
    }

    /**
     * Sets the maximum lod which this layer is available. The max Lod is set to 21 by default
     * and should be between 0 and 21 inclusive.
     *
     * <p>Must not be less than {@link #getMinimumZoom()} when building.</p>
     *
     * @param maximumZoom
     *      the maximum zoom level for this layer.
     * @return this builder
     */
    @Override
    public SimpleVectorLayerBuilder setMaximumZoom(final int maximumZoom) {
        // Only the range is checked here. Ordering against minimumZoom is checked at build.
        Preconditions.checkArgument(maximumZoom >= MIN_LOD && maximumZoom <= MAX_LOD, "maxLod must be between 0 and 22");
        this.maximumZoom = maximumZoom;
        return this;
    }

    /**
     * Gets the layer group filler.
     *
     * @return the layer group filler
     */
    @Override
    public @CheckForNull LayerGroupFiller getLayerGroupFiller() {
        return layerGroupFiller;
    }

    /**{@inheritDoc}*/
    @Override
    public SimpleVectorLayerBuilder setLayerGroupFiller(final LayerGroupFiller layerGroupFiller) {
        this.layerGroupFiller = Preconditions.checkNotNull(layerGroupFiller, "layerGroupFiller cannot be null.");
        return this;
    }

    /**
     * Gets the layer bounds. If not specified, the whole world is allowed
     *
     * @return the layer bounds
     */
    @Override
    public LatLngBounds getLayerBounds() {
        return layerBounds;
    }

    /**{@inheritDoc}*/
    @Override
    public SimpleVectorLayerBuilder setLayerBounds(final LatLngBounds layerBounds) {
        this.layerBounds = Preconditions.checkNotNull(layerBounds, "layerBounds cannot be null");
        return this;
    }

    /**
     * Gets the renderer that can be used to visualize the layer. If not specified one will be
     * created automatically when {@link #build()} is called.
     *
     * @return the renderer
     */
    @CheckForNull VectorRenderer getRenderer() {
        return renderer;
    }

    /**
     * Gets the minimum zoom for this layer. If nothing is specified, the default is 0.
     *
     * @return the minimum zoom for this layer
     */
    @Override
    public int getMinimumZoom() {
        return minimumZoom;
    }

    /**
     * Gets the maximum zoom for this layer. If nothing is specified, the default is 21.
     *
     * @return the maximum zoom for this layer
     */
    @Override
    public int getMaximumZoom() {
        return maximumZoom;
    }

    /**
     * A supplied renderer waives the url template and filler requirements, but min zoom not
     * exceeding max zoom is always required.
     */
    private void validateBuildState() {
        // && binds tighter than ||, so this reads as a non-empty template or a renderer. An empty
        // template counts as missing.
        Preconditions.checkState(urlTemplate != null && !urlTemplate.isEmpty() || getRenderer() != null,
                "Cannot build a VectorTileLayer without a url template.");
        Preconditions.checkState(layerGroupFiller != null || getRenderer() != null,
                "Cannot build a VectorTileLayer without a layerGroupFiller.");
        Preconditions.checkState(minimumZoom <= maximumZoom,
                "Cannot build a VectorTileLayer with a minLod greater than the maxLod");
    }

    /**
     * Fills in the id and renderer when absent, then sets zoom, bounds and url template on the
     * renderer even when it was supplied, overwriting what it held.
     */
    private void createDefaultValues() {
        if(getId() == null) {
            // The random UUID keeps generated ids distinct, for example VectorTiles- followed by a
            // UUID.
            setId("VectorTiles-"+ UUID.randomUUID());
        }
        if(renderer == null) {
            renderer = new VectorRenderer(layerGroupFiller, mapboxResourceHandler);
        }

        // Add Properties to Renderer
        renderer.setMinLevelOfDetail(minimumZoom);
        renderer.setMaxLevelOfDetail(maximumZoom);
        renderer.setCoverageBounds( layerBounds );
        // One list holding one list holding the template, the same nested shape
        // TileUrlTemplateCreator returns.
        renderer.setSourceUrlTemplates(Collections.singletonList(Collections.singletonList(urlTemplate)));

        // Create Feature Finder
        this.finder = new VectorLayerFeatureFinder(clickable, renderer);

    }

    /**
     * Gets the mapbox resource handler.
     *
     * @return the mapbox resource handler
     */
    @Override
    public MapboxResourceHandler getMapboxResourceHandler() {
        return mapboxResourceHandler;
    }

    /**
     * Sets the mapbox resource handler.
     *
     * @param mapboxResourceHandler the mapbox resource handler
     * @return this builder
     */
    @Override
    public SimpleVectorLayerBuilder setMapboxResourceHandler(MapboxResourceHandler mapboxResourceHandler) {
        this.mapboxResourceHandler = Preconditions.checkNotNull(mapboxResourceHandler,"mapboxResourceHandler cannot be null.");
        return this;
    }

    /**
     * Sets the renderer that visualizes the vector tile source added to the map. If a renderer is
     * not provided, a default renderer will be created using properties of this builder.
     *
     * @param renderer
     *      the renderer which visualizes the vector tile source added to the map.
     *
     * @return this builder
     */
    SimpleVectorLayerBuilder setRenderer(final VectorRenderer renderer) {
        // Package-private. Null is allowed and means build creates a default renderer.
        this.renderer = renderer;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isClickable() {
        return clickable;
    }

    /** {@inheritDoc} */
    @Override
    public SimpleVectorLayerBuilder setClickable(final boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public @CheckForNull String getId() {
        return id;
    }

    /**
     * Sets the unique identifier for this map layer.
     *
     * <p>Must not be null.</p>
     *
     * @param id the id to set
     * @return this builder
     */
    @Override
    public SimpleVectorLayerBuilder setId(String id) {
        this.id = Preconditions.checkNotNull(id, "id cannot be null");
        return this;
    }

    /**
     * Gets the feature finder.
     *
     * @return the feature finder
     */
    VectorLayerFeatureFinder getFinder() {
        return finder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SimpleVectorLayer build() {
        // Validation runs before defaults so the renderer checks see only what the caller set. A
        // second build reuses the id and renderer set by the first.
        validateBuildState();
        createDefaultValues();
        final SimpleVectorLayer simpleVectorLayer = new SimpleVectorLayer(this);
        // The finder needs the layer instance, so it is bound only after construction.
        finder.setLayer(simpleVectorLayer);
        return simpleVectorLayer;

    }
}
