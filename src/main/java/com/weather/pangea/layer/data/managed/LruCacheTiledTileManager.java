/*
 * Keeps a frame's LayerTiles in a LayerTileLruCache, looking up both target tiles and placeholder
 * (ok) tiles through cache.getOrAddAllTiles. updateCurrentTiles publishes the showable subset of
 * each group on targetTileSubject. updateMissingTiles publishes the still-missing subsets on
 * missingTilesSubject and a LOADED or LOADING state on a BehaviorSubject. The retain, clear and
 * setLayerTimes overrides prune the cache alongside the base class. The last MissingTiles is kept
 * so clearErrors can reset failed flags on the tiles it holds.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A TiledTileManager which caches LayerTiles in an LRU cache.
 *
 * @param <DataT> the type that the {@link LayerTile}s wraps
 */
public class LruCacheTiledTileManager<DataT> extends TiledTileManager<DataT> {

    /**
     * Starts as LOADED, so a subscriber gets a value before any frame is processed; as a
     * BehaviorSubject it replays the latest state to late subscribers.
     */
    private final Subject<LayerLoadingState> loadingStateSubject = BehaviorSubject.createDefault(LayerLoadingState.LOADED);
    /**
     * Starts with five empty groups, so clearErrors before the first updateMissingTiles resets
     * nothing in the snapshot and the snapshot reports no errors.
     */
    private MissingTiles<DataT> lastMissingTiles = new MissingTiles<>(
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    private final LayerTileLruCache<DataT> cache;
    private final boolean placeholdersEnabled;

    public LruCacheTiledTileManager(int minLod, 
            int maxLod, 
            Range<Integer> viewDistanceZoomRange, 
            LayerTileSupport layerTileSupport, 
            ProductIdentifier identifier, 
            LayerTileLruCache<DataT> cache, 
            boolean placeholdersEnabled, boolean overScanEnabled) {
        super(minLod, maxLod, viewDistanceZoomRange, layerTileSupport, identifier, overScanEnabled);
        this.cache = Preconditions.checkNotNull(cache, "cache cannot be null");
        this.placeholdersEnabled = placeholdersEnabled;
    }
    
    @Override
    protected void updateCurrentTiles(DownloadFrame frame) {
        // getTilesThatCanBeShown returns every loaded tile when none needs loading, otherwise only
        // the added ones; targets and placeholders are judged separately by that rule.
        Collection<LayerTile<DataT>> targetTiles = getTiles(frame);
        Collection<LayerTile<DataT>> targetTilesOnScreen = layerTileSupport.getTilesThatCanBeShown(targetTiles);
        Collection<LayerTile<DataT>> okTiles = getOkTiles(frame);
        Collection<LayerTile<DataT>> okTilesOnScreen = layerTileSupport.getTilesThatCanBeShown(okTiles);
        targetTileSubject.onNext(new OnScreenLayerTiles<>(targetTiles, targetTilesOnScreen, okTilesOnScreen));
    }
    
    @Override
    protected void updateMissingTiles(DownloadFrame frame, DownloadFrame prefetchFrame) {
        List<LayerTile<DataT>> missingAtTargetFromCache = layerTileSupport.getMissingTiles(getTiles(frame));
        List<LayerTile<DataT>> placeholdersForTargetTilesFromCache = layerTileSupport.getMissingTiles(getOkTiles(frame));
        List<LayerTile<DataT>> missingAtPrefetchFromCache = layerTileSupport.getMissingTiles(getTiles(prefetchFrame));
        List<LayerTile<DataT>> placeholdersForPrefetchTilesFromCache = layerTileSupport.getMissingTiles(getOkTiles(prefetchFrame));
        // Only with over-scan on, these are the tiles in the ring one step outside the frame's
        // grid that still need loading.
        List<LayerTile<DataT>> offscreenMissingTiles = isOverScan() ? 
                    layerTileSupport.getMissingTiles(getTiles(layerTileSupport.getSurroundingTiles(frame))) :
                    Collections.emptyList();
        // Argument order follows the MissingTiles constructor: placeholders before targets,
        // current frame before prefetch frame, off-screen last.
        lastMissingTiles = new MissingTiles<>(placeholdersForTargetTilesFromCache, 
                missingAtTargetFromCache, 
                placeholdersForPrefetchTilesFromCache, 
                missingAtPrefetchFromCache,
                offscreenMissingTiles);
        // LOADING while any target tile still needs loading; missing placeholders, prefetch or
        // off-screen tiles do not change the state.
        loadingStateSubject.onNext(lastMissingTiles.isLoaded() ? LayerLoadingState.LOADED : LayerLoadingState.LOADING);
        missingTilesSubject.onNext(lastMissingTiles);
    }

    @Override
    protected void onLoadingFinished() {
        loadingStateSubject.onNext(LayerLoadingState.LOADED);
    }

    @Override
    protected boolean clearErrors() {
        // Only the last snapshot decides the return value; the cache has its errors cleared
        // whether or not the snapshot had any.
        boolean hadErrors = lastMissingTiles.clearErrors();
        cache.clearErrors();
        return hadErrors;
    }

    @Override
    protected void clearAdded() {
        cache.clearAdded();
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> requestTimes) {
        super.setLayerTimes(requestTimes);
        cache.retainTimes(requestTimes);
    }

    @Override
    protected void retainLod(int lod) {
        // Passes 0 as the lower bound, so the range starts at zoom 0, where the world placeholder
        // tiles are built, and ends at lod.
        cache.retainZooms(0, lod);
    }
    
    @Override
    protected void retainBounds(LatLngBounds bounds) {
        cache.retainBounds(bounds);
    }
    
    @Override
    protected void retainDownloadUnits(Collection<TileDownloadUnit> downloadUnits) {
        cache.retainDownloadUnits(downloadUnits);
    }
    
    @Override public Observable<LayerLoadingState> getLoadingStateStream() {
        // distinctUntilChanged drops repeated states, so successive LOADING updates reach
        // subscribers once.
        return loadingStateSubject.distinctUntilChanged();
    }
    
    private Collection<LayerTile<DataT>> getTiles(DownloadFrame frame) {
        return getTiles(createTilesForFrame(frame));
    }

    /**
     * Overridable source of a frame's target tiles before cache lookup; the low-resolution
     * subclass also calls it to find tiles needing parents.
     */
    protected Collection<LayerTile<DataT>> createTilesForFrame(DownloadFrame frame) {
        return layerTileSupport.getTilesForFrame(frame);
    }
    
    private Collection<LayerTile<DataT>> getTiles(Collection<LayerTile<DataT>> tiles) {
        return cache.getOrAddAllTiles(tiles);
    }
    
    private Collection<LayerTile<DataT>> getOkTiles(DownloadFrame frame) {
        return cache.getOrAddAllTiles(createPlaceholderTilesForFrame(frame));
    }

    /**
     * With placeholders on, each zoom-0 world tile is paired with each of the frame's download
     * units; for example, one zoom-0 tile and two units give two placeholders.
     */
    protected Collection<LayerTile<DataT>> createPlaceholderTilesForFrame(DownloadFrame frame) {
        return placeholdersEnabled ? layerTileSupport.getWorldTiles(0, frame.getDownloadUnits()) : Collections.emptyList();
    }

    @Override
    public void destroy() {
        // Base teardown runs before the cache is emptied.
        super.destroy();
        cache.clear();
    }

    @CheckForNull 
    protected LayerTile<DataT> getTileFromCache(LayerTile<DataT> layerTile) {
        return cache.getTile(layerTile);
    }
}
