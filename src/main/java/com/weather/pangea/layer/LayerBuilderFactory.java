package com.weather.pangea.layer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.R;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.choropleth.DataChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.DefaultDataChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.DefaultSimpleChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.DefaultStreamingChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.SimpleChoroplethLayerBuilder;
import com.weather.pangea.layer.choropleth.StreamingChoroplethLayerBuilder;
import com.weather.pangea.layer.grid.DataGridLayerBuilder;
import com.weather.pangea.layer.grid.DefaultDataGridLayerBuilder;
import com.weather.pangea.layer.image.DataGeoImageLayerBuilder;
import com.weather.pangea.layer.image.DefaultDataGeoImageLayerBuilder;
import com.weather.pangea.layer.image.DefaultSimpleGeoImageLayerBuilder;
import com.weather.pangea.layer.image.DefaultStreamingGeoImageLayerBuilder;
import com.weather.pangea.layer.image.SimpleGeoImageLayerBuilder;
import com.weather.pangea.layer.image.StreamingGeoImageLayerBuilder;
import com.weather.pangea.layer.overlay.DataFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.DefaultDataFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.DefaultSimpleFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.DefaultSimpleOverlayLayerBuilder;
import com.weather.pangea.layer.overlay.DefaultStreamingFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.DefaultStreamingOverlayLayerBuilder;
import com.weather.pangea.layer.overlay.SimpleFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.SimpleOverlayLayerBuilder;
import com.weather.pangea.layer.overlay.StreamingFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.StreamingOverlayLayerBuilder;
import com.weather.pangea.layer.raster.PangeaRasterLayerBuilder;
import com.weather.pangea.layer.raster.RasterLayerBuilder;
import com.weather.pangea.layer.windstream.DefaultWindstreamLayerBuilder;
import com.weather.pangea.layer.windstream.WindstreamLayerBuilder;
import com.weather.pangea.render.LayerTileRenderer;
import com.weather.pangea.render.NoOpLayerTileRenderer;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;
import com.weather.pangea.render.choropleth.NoOpChoroplethRenderer;
import com.weather.pangea.render.grid.LayerTileGridRenderer;
import com.weather.pangea.render.grid.NoOpLayerTileGridRenderer;
import com.weather.pangea.render.image.GeoImageRenderer;
import com.weather.pangea.render.image.NoOpGeoImageRenderer;
import com.weather.pangea.render.overlay.NoOpOverlayRenderer;
import com.weather.pangea.render.overlay.OverlayRenderer;
import com.weather.pangea.render.windstream.LayerTileWindstreamRenderer;
import com.weather.pangea.render.windstream.NoOpWindstreamRenderer;

/**
 * Creates LayerBuilders for different types of layers
 */
@SuppressWarnings("WeakerAccess")
public class LayerBuilderFactory {

    /**
     * Tag for log lines written when a resource name lookup fails.
     */
    private static final String TAG ="LayerBuilderFactory";
    /**
     * Protected so subclass overrides of the renderer hooks can reach the configuration.
     */
    protected final PangeaConfig config;

    /**
     * @param config the configuration storage
     */
    public LayerBuilderFactory(final PangeaConfig config) {
        // Every builder and loadBitmap use config, so a null is rejected here rather than at build
        // time.
        this.config = Preconditions.checkNotNull(config, "PangeaConfig cannot be null");
    }

    /**
     * @return SimpleFeatureLayerBuilder for SimpleFeatureLayers with a NoOpOverlayRenderer
     */
    public SimpleFeatureLayerBuilder featureLayer() {
        // Every builder from this factory starts with a no-op renderer. A working renderer must be
        // set before the layer can draw.
        return new DefaultSimpleFeatureLayerBuilder(config)
                .setRenderer((OverlayRenderer) new NoOpOverlayRenderer());
    }

    /**
     * @return DataFeatureLayerBuilder for non-animating layers with a NoOpOverlayRenderer
     */
    public DataFeatureLayerBuilder dataFeatureLayer() {
        // Both data feature variants share one setup and differ only in the animating flag.
        return createDataFeatureLayerBuilder().setAnimating(false);
    }

    /**
     * @return DataFeatureLayerBuilder for animating layers with a NoOpOverlayRenderer
     */
    public DataFeatureLayerBuilder animatingFeatureLayer() {
        return createDataFeatureLayerBuilder().setAnimating(true);
    }

    private DefaultDataFeatureLayerBuilder createDataFeatureLayerBuilder() {
        // Low resolution tiles are enabled for both feature variants.
        return new DefaultDataFeatureLayerBuilder(config)
                .setIncludeLowResolutionTiles(true)
                .setRenderer((OverlayRenderer) new NoOpOverlayRenderer());
    }

    /**
     * @return StreamingFeatureLayerBuilder for StreamingFeatureLayers with a NoOpOverLayRenderer
     */
    public StreamingFeatureLayerBuilder streamingFeatureLayer() {
        // Streaming builders get no animating flag; only the renderer is preset.
        return new DefaultStreamingFeatureLayerBuilder(config)
                .setRenderer((OverlayRenderer) new NoOpOverlayRenderer());
    }

    /**
     * @return SimpleOverlayLayerBuilder for SimpleOverlayLayers with a NoOpOverlayRenderer
     */
    public SimpleOverlayLayerBuilder overlayLayer() {
        return new DefaultSimpleOverlayLayerBuilder(config)
                .setRenderer((OverlayRenderer) new NoOpOverlayRenderer());
    }

    /**
     * @return StreamingOverlayLayerBuilder
     */
    public StreamingOverlayLayerBuilder streamingOverlayLayer() {
        return new DefaultStreamingOverlayLayerBuilder(config)
                .setRenderer((OverlayRenderer) new NoOpOverlayRenderer());
    }

    /**
     * @return SimpleGeoImageLayerBuilder which uses a NoOpGeoImageRenderer as its renderer
     */
    public SimpleGeoImageLayerBuilder geoImageLayer() {
        // Simple geo image layers get only the no-op renderer.
        return new DefaultSimpleGeoImageLayerBuilder(config)
                .setRenderer((GeoImageRenderer) new NoOpGeoImageRenderer());
    }

    /**
     * @return DataGeoImageLayerBuilder for non-animating layers with a NoOpGeoImageRenderer
     */
    public DataGeoImageLayerBuilder dataGeoImageLayer() {
        // Same setup as the animating variant except the flag.
        return new DefaultDataGeoImageLayerBuilder(config)
                .setAnimating(false)
                .setRenderer((GeoImageRenderer) new NoOpGeoImageRenderer());
    }

    /**
     * @return DataGeoImageLayerBuilder for animating layers with a NoOpGeoImageRenderer
     */
    public DataGeoImageLayerBuilder animatingGeoImageLayer() {
        return new DefaultDataGeoImageLayerBuilder(config)
                .setAnimating(true)
                .setRenderer((GeoImageRenderer) new NoOpGeoImageRenderer());
    }

    /**
     * @return StreamingGeoImageLayerBuilder which can have a GeoImageRenderer
     */
    public StreamingGeoImageLayerBuilder streamingGeoImageLayer() {
        return new DefaultStreamingGeoImageLayerBuilder(config)
                .setRenderer((GeoImageRenderer) new NoOpGeoImageRenderer());
    }

    /**
     * @param drawableResourceId the drawable resource id that will be loaded
     * @return a Bitmap created from the drawable resource id
     */
    private Bitmap loadBitmap(int drawableResourceId) throws InitializationException {
        // BitmapFactory.decodeResource returns null rather than throwing when the resource cannot
        // be decoded.
        Bitmap bitmap = BitmapFactory.decodeResource(config.getApplicationContext().getResources(), drawableResourceId);
        if (bitmap == null) {
            String resourceName;
            try {
                // getResourceName throws NotFoundException for an unknown id. The name only feeds
                // the error message, so a lookup failure falls back to "unknown" instead of
                // replacing the load failure.
                resourceName = config.getApplicationContext().getResources().getResourceName(drawableResourceId);
            } catch (Resources.NotFoundException e) {
                LogUtil.e(TAG, "Unable to get resource name", e);
                resourceName = "unknown";
            }
            // A checked exception, so both windstream factory methods must declare it and callers
            // must handle a missing bitmap.
            throw new InitializationException("Unable to load bitmap from " + resourceName);
        }
        return bitmap;
    }

    /**
     * Creates a non-animating windstream layer builder
     *
     * The type of windstream (i.e. animation style) must be determined at creation time.
     *
     * @param particleType the type of windstream animation (i.e. particles or lines)
     * @return a builder initialized for windstream layers
     */
    public WindstreamLayerBuilder windstreamLayer(ParticleType particleType) throws InitializationException {
        return createWindstream(particleType, false);
    }

    /**
     * Creates an animating windstream layer builder
     *
     * The type of windstream (i.e. animation style) must be determined at creation time.
     *
     * @param particleType the type of windstream animation (i.e. particles or lines)
     * @return a builder initialized for animating windstream layers
     */
    public WindstreamLayerBuilder animatingWindstreamLayer(ParticleType particleType) throws InitializationException {
        return createWindstream(particleType, true);
    }

    private WindstreamLayerBuilder createWindstream(ParticleType particleType, boolean animating) throws InitializationException {
        // The palette is loaded for every windstream particle type. If it fails to load, the
        // exception leaves this method and no builder is returned.
        WindstreamLayerBuilder builder = new DefaultWindstreamLayerBuilder(config)
                .setAnimating(animating)
                .setPlaceholdersEnabled(true)
                .setRenderer(createWindstreamRenderer(particleType))
                .setPalette(loadBitmap(R.drawable.windstream_palette));
        // Only SPRITE needs the sprite bitmap; LINES never loads it.
        if (particleType == ParticleType.SPRITE) {
            builder.setSprite(loadBitmap(R.drawable.windstream_sprite));
        }
        return builder;
    }

    /**
     * Creates a no-op windstream renderer
     *
     * The renderer must be set on the resulting layer before it can be added to a map.
     *
     * @param particleType the type of windstream animation (i.e. particles or lines)
     * @return a no-op windstream renderer
     */
    @SuppressWarnings("unused")
    protected LayerTileWindstreamRenderer createWindstreamRenderer(ParticleType particleType) {
        // Protected hook for subclasses, which may choose a renderer by particleType. This version
        // ignores the type and always returns a no-op renderer.
        return new NoOpWindstreamRenderer();
    }

    /**
     * Creates a non-animating raster layer builder
     *
     * @return a builder initialized for raster layers
     */
    public RasterLayerBuilder rasterLayer() {
        return createRasterLayerBuilder(false);
    }

    /**
     * Creates an animating raster layer builder
     *
     * @return a builder initialized for animating raster layers
     */
    public RasterLayerBuilder animatingRasterLayer() {
        return createRasterLayerBuilder(true);
    }

    private RasterLayerBuilder createRasterLayerBuilder(boolean animating) {
        // The renderer comes from the overridable hook, so subclasses change every raster builder
        // in one place.
        return new PangeaRasterLayerBuilder(config)
                .setAnimating(animating)
                .setRenderer(createRasterRenderer());
    }

    /**
     * Creates a no-op raster renderer
     *
     * The renderer must be set on the resulting layer before it can be added to a map.
     *
     * @return a no-op raster renderer
     */
    protected LayerTileRenderer<Bitmap> createRasterRenderer() {
        // Override to supply a working raster renderer; the default no-op renderer draws nothing.
        return new NoOpLayerTileRenderer<>();
    }

    /**
     * Creates a non-animating data grid layer builder
     *
     * @return a builder initialized for non-animating data grid layers
     */
    public DataGridLayerBuilder dataGridLayer() {
        return createGridLayerBuilder().setAnimating(false);
    }

    /**
     * Creates an animating data grid layer builder
     *
     * @return a builder initialized for animating data grid layers
     */
    public DataGridLayerBuilder animatingGridLayer() {
        return createGridLayerBuilder().setAnimating(true);
    }

    private DefaultDataGridLayerBuilder createGridLayerBuilder() {
        // Placeholders are on for both grid variants. The animating flag is set afterwards by the
        // public methods.
        return new DefaultDataGridLayerBuilder(config)
                .setPlaceholdersEnabled(true)
                .setRenderer(createGridLayerRenderer());
    }

    /**
     * Creates a no-op data grid layer renderer
     *
     * The renderer must be set on the resulting layer before it can be added to a map.
     *
     * @return a no-op data grid layer renderer
     */
    protected LayerTileGridRenderer createGridLayerRenderer() {
        // Override to supply a working grid renderer; the default no-op renderer draws nothing.
        return new NoOpLayerTileGridRenderer();
    }

    /**
     * Returns a non-animating DataChoroplethLayer Builder
     * @return DataChoroplethLayerBuilder which uses a NoOpChoroplethRenderer
     */
    public DataChoroplethLayerBuilder dataChoroplethLayer(String productType) {
        return new DefaultDataChoroplethLayerBuilder(config)
                .setAnimating(false)
                .setRenderer((ChoroplethRenderer) new NoOpChoroplethRenderer());
    }
    /**
     * Returns an animating DataChoroplethLayer Builder
     * @return DataChoroplethLayerBuilder which uses a NoOpChoroplethRenderer
     */
    public DataChoroplethLayerBuilder animatingChoroplethLayer(String productType) {
        return new DefaultDataChoroplethLayerBuilder(config)
                .setAnimating(true)
                .setRenderer((ChoroplethRenderer) new NoOpChoroplethRenderer());
    }

    public StreamingChoroplethLayerBuilder streamingChoroplethLayer(String productType) {
        // Streaming and simple choropleth builders get no animating flag, only the no-op renderer.
        return new DefaultStreamingChoroplethLayerBuilder(config)
                .setRenderer((ChoroplethRenderer) new NoOpChoroplethRenderer());
    }

    public SimpleChoroplethLayerBuilder simpleChoroplethLayer(String productType) {
        return new DefaultSimpleChoroplethLayerBuilder(config)
                .setRenderer((ChoroplethRenderer) new NoOpChoroplethRenderer());
    }
}
