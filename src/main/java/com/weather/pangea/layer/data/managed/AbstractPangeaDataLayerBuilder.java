package com.weather.pangea.layer.data.managed;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractDataLayerBuilder;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.render.LayerTileRenderer;
import com.weather.pangea.render.Renderer;
import com.weather.pangea.util.Function;
import com.weather.pangea.util.Range;

import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Builder base of the tiled data layers ({@link PangeaDataLayer}): how their tiles reach what
 * shows them (the tile processor), how downloaded results are mapped before they are stored, and
 * whether lower-resolution tiles stand in for those still loading.
 */
public abstract class AbstractPangeaDataLayerBuilder<RendererT extends Renderer, DataT,
        DataProviderT extends DataProvider<DataT>, LayerT extends Layer,
        BuilderT extends AbstractPangeaDataLayerBuilder<RendererT, DataT, DataProviderT, LayerT, BuilderT>>
        extends AbstractDataLayerBuilder<RendererT, DataT, DataProviderT, LayerT, BuilderT> {

    /**
     * The deepest level of detail a tiled layer asks for.
     */
    private static final int MAX_LEVEL_OF_DETAIL = 22;

    @Nullable
    private TiledLayerProcessor<DataT> tileProcessor;
    @Nullable
    private Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> mappingFunction;
    private boolean includeLowResolutionTiles;
    @Nullable
    private TiledTileManager<DataT> tileManager;

    protected AbstractPangeaDataLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @CheckForNull
    public TiledLayerProcessor<DataT> getTileProcessor() {
        return tileProcessor;
    }

    public BuilderT setTileProcessor(TiledLayerProcessor<DataT> tileProcessor) {
        this.tileProcessor = Preconditions.checkNotNull(tileProcessor, "tileProcessor cannot be null");
        return getThis();
    }

    /**
     * The function every batch of downloaded results goes through before the tiles store them;
     * null, the default, keeps them as they are.
     */
    @CheckForNull
    public Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> getMappingFunction() {
        return mappingFunction;
    }

    public BuilderT setMappingFunction(@Nullable Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> mappingFunction) {
        this.mappingFunction = mappingFunction;
        return getThis();
    }

    public boolean isIncludeLowResolutionTiles() {
        return includeLowResolutionTiles;
    }

    /**
     * Sets whether loaded tiles of lower levels of detail stand in for the tiles still loading.
     * Defaults to false.
     */
    public BuilderT setIncludeLowResolutionTiles(boolean includeLowResolutionTiles) {
        this.includeLowResolutionTiles = includeLowResolutionTiles;
        return getThis();
    }

    TiledTileManager<DataT> getTileManager() {
        return tileManager;
    }

    /**
     * A layer whose renderer draws tiles gets them straight when no tile processor was set. Then
     * the tile manager is made: an untiled layer has one tile, the world at level 0.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void preBuild() {
        if (tileProcessor == null && getRenderer() instanceof LayerTileRenderer) {
            tileProcessor = new DefaultTiledLayerProcessor<>((LayerTileRenderer<DataT>) getRenderer());
        }
        Preconditions.checkState(tileProcessor != null, "cannot build a tiled layer without a tile processor");
        int maxLod = isTiled() ? MAX_LEVEL_OF_DETAIL : 0;
        Range<Integer> zoomRange = new Range<>(getMinimumZoom(), getMaximumZoom());
        LayerTileLruCache<DataT> cache = new LayerTileLruCache<>(pangeaConfig.getTileCacheSize());
        tileManager = includeLowResolutionTiles
                ? new LowResolutionLruCacheTiledTileManager<>(0, maxLod, zoomRange, new LayerTileSupport(), getProduct(),
                        cache, isPlaceholdersEnabled(), isOverScan())
                : new LruCacheTiledTileManager<>(0, maxLod, zoomRange, new LayerTileSupport(), getProduct(),
                        cache, isPlaceholdersEnabled(), isOverScan());
        super.preBuild();
    }
}
