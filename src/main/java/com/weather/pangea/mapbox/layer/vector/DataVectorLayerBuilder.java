package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractDataLayerBuilder;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.layer.internal.FeatureDetailsFetcher;
import com.weather.pangea.layer.internal.RequestGenerator;
import com.weather.pangea.layer.overlay.FeatureRequestGenerator;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.NoOpMapboxResourceHandler;
import com.weather.pangea.mapbox.renderer.vector.MapLayerVectorRenderer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.CheckForNull;

/**
 * Builder for a data vector layer ({@link DataVectorLayer}). Data vector layers are loaded with
 * dynamic data.
 *
 * <h2>Url Template Factory</h2>
 *
 * In order to build a data vector layer without a renderer, a {@link TileUrlTemplateCreator} must be
 * provided. This interface is used to generate a list of tile url templates at runtime based on the
 * configured products. See {@link TileUrlTemplateCreator} for more details.
 *
 * <h2>Configuration</h2>
 *
 * Additional data vector layer configuration options include the following:
 * <ul>
 *     <li>A {@link #setMapboxResourceHandler(MapboxResourceHandler)}: used to adjust
 *     mapbox sources and layers prior to being added / removed from the map and upon errors</li>
 *     <li>Whether the results are clickable: Affects whether touch events on this layer
 *     result in touch callbacks. Clickable by default.</li>
 *     <li>Layer Bounds: This is the bounding box which this layer should occupy.</li>
 *     <li>A {@link LayerGroupFiller}: This property controls how the renderers in this layer are
 *     sorted. Required unless a renderer is provided.</li>
 *     <li>Min / Max Lod: The minimum and maximum zoom levels which are allowed for this data vector
 *     layer.</li>
 * </ul>
 * <p>
 * Additional details can be found at {@link AbstractDataLayerBuilder}
 *
 */
public class DataVectorLayerBuilder
        extends AbstractDataLayerBuilder<MapLayerVectorRenderer, Collection<Feature>, FeatureDataProvider, DataVectorLayer, DataVectorLayerBuilder>
        implements VectorLayerBuilder<DataVectorLayer, DataVectorLayerBuilder>,
        DataLayerBuilder<Collection<Feature>, FeatureDataProvider, DataVectorLayer, DataVectorLayerBuilder> {

    /**
     * Defaults are a no-op resource handler and clickable. Both are read when a default renderer
     * or finder is created.
     */
    private MapboxResourceHandler mapboxResourceHandler = new NoOpMapboxResourceHandler();
    private boolean clickable = true;

    private TileUrlTemplateCreator templateCreator;

    private VectorLayerFeatureFinder finder;
    private FeatureDetailsFetcher featureDetailsFetcher;
    private LayerGroupFiller layerGroupFiller;

    /**
     * Create a new data vector layer builder based on the provided PangeaConfig. The provided
     * config is used for configuring common properties such as the event bus.
     * @param pangeaConfig the config with common pangea configuration properties
     */
    public DataVectorLayerBuilder(final PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    /** {@inheritDoc} */
    @Override
    protected DataVectorLayer createLayer() {
        return new DataVectorLayer(this);
    }

    @Override
    protected String createId(final String idSuffix) {
        // The random UUID keeps ids distinct when two layers share a suffix. For example, suffix
        // "x" gives data_vector_layer_x_ followed by a UUID.
        return "data_vector_layer_"+idSuffix+"_"+ UUID.randomUUID() ;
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
    public DataVectorLayerBuilder setLayerGroupFiller(final LayerGroupFiller layerGroupFiller) {
        this.layerGroupFiller = Preconditions.checkNotNull(layerGroupFiller, "layerGroupFiller cannot be null");
        return this;
    }

    @Override
    public MapboxResourceHandler getMapboxResourceHandler() {
        return mapboxResourceHandler;
    }

    @Override
    public DataVectorLayerBuilder setMapboxResourceHandler(MapboxResourceHandler mapboxResourceHandler) {
        this.mapboxResourceHandler = Preconditions.checkNotNull(mapboxResourceHandler, "mapboxResourceHandler cannot be null");
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isClickable() {
        return clickable;
    }

    /** {@inheritDoc} */
    @Override
    public DataVectorLayerBuilder setClickable(final boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Gets the tile url template factory.
     *
     * @return the tile url template factory
     */
    public @CheckForNull TileUrlTemplateCreator getTileUrlTemplateCreator() {
        return templateCreator;
    }

    /**
     * Sets the tile url template factory.
     *
     * @param templateCreator the tile url template factory
     * @return this builder
     */
    public DataVectorLayerBuilder setTileUrlTemplateCreator(final TileUrlTemplateCreator templateCreator) {
        this.templateCreator = Preconditions.checkNotNull(templateCreator, "templateCreate cannot be null");
        return this;
    }

    @Override
    protected RequestGenerator createRequestGenerator() {
        return new FeatureRequestGenerator();
    }

    @Override
    protected void validateReadyForBuild() {
        // A caller-supplied renderer skips these checks. Otherwise the filler, the template
        // creator and at least one product are needed to create the default renderer.
        if( getRenderer() == null ) {
            Preconditions.checkState(layerGroupFiller != null, "layerGroupFiller cannot be null" );
            Preconditions.checkState(templateCreator != null, "templateCreate cannot be null" );
            Preconditions.checkState(!getProducts().isEmpty(), "cannot build layer without products");

            // Only the first product returned by the iterator feeds the renderer. Any further
            // products do not affect it here.
            final ProductIdentifier productIdentifier = getProducts().iterator().next();
            setRenderer(new MapLayerVectorRenderer(layerGroupFiller, mapboxResourceHandler, templateCreator, productIdentifier, getLayerBounds(), getMinimumZoom(), getMaximumZoom()));
        }

        // The superclass check runs after the default renderer is set, so it sees the renderer
        // chosen here.
        super.validateReadyForBuild();
    }

    @CheckForNull
    VectorLayerFeatureFinder getFinder() {
        return finder;
    }

    /**
     * Package-private. Leaving the finder null means preBuild creates one from the clickable flag
     * and renderer.
     */
    DataVectorLayerBuilder setFinder(final VectorLayerFeatureFinder finder) {
        this.finder = finder;
        return this;
    }

    /**
     * Gets the feature details fetcher.
     *
     * @return the feature details fetcher
     */
    @CheckForNull
    FeatureDetailsFetcher getFeatureDetailsFetcher() {
        return featureDetailsFetcher;
    }

    /**
     * Sets the feature details fetcher.
     *
     * @param featureDetailsFetcher the feature details fetcher
     * @return this builder
     */
    DataVectorLayerBuilder setFeatureDetailsFetcher(final FeatureDetailsFetcher featureDetailsFetcher) {
        this.featureDetailsFetcher = featureDetailsFetcher;
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preBuild() {
        // A null finder is replaced with one over the current renderer and clickable flag. It has
        // no layer until postBuild.
        if(finder == null) {
            finder = new VectorLayerFeatureFinder(clickable, getRenderer());
        }

        if(featureDetailsFetcher == null) {
            // getProducts() must be non-empty here or next() throws. validateReadyForBuild checks
            // this only when no renderer was supplied.
            final ProductIdentifier productIdentifier = getProducts().iterator().next();
            featureDetailsFetcher = new FeatureDetailsFetcher(productIdentifier, getDataProvider());
        }
        super.preBuild();
    }

    /**
     * After the layer is built, set the layer on the feature finder.
     *
     * @param layer the layer
     */
    @Override
    protected void postBuild(DataVectorLayer layer) {
        // The finder needs the built layer, which exists only after createLayer, so it is attached
        // here rather than in preBuild.
        finder.setLayer(layer);
        super.postBuild(layer);
    }
}
