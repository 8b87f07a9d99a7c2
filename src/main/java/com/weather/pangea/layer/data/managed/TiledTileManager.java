package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Works out which tiles a tiled layer needs from the camera and the layer's animation times: the
 * tiles of the level of detail that fits the camera zoom, for the displayed, loading and prefetched
 * frames. Each time any of these change, or a tile finishes loading, subclasses publish the tiles
 * that can be shown and those still missing.
 *
 * @param <DataT> the type of the tiles' data
 */
public abstract class TiledTileManager<DataT> {

    protected final LayerTileSupport layerTileSupport;
    protected final Subject<OnScreenLayerTiles<DataT>> targetTileSubject = PublishSubject.<OnScreenLayerTiles<DataT>>create().toSerialized();
    protected final Subject<MissingTiles<DataT>> missingTilesSubject = PublishSubject.<MissingTiles<DataT>>create().toSerialized();

    private final int minLod;
    private final int maxLod;
    private final Range<Integer> viewDistanceZoomRange;
    private final boolean overScanEnabled;

    @Nullable
    private ScreenBounds screenBounds;
    @Nullable
    private AnimationTimes animationTimes;
    private Collection<RequestTime> layerTimes = Collections.emptyList();
    private boolean destroyed;

    /**
     * @param minLod                the lowest level of detail the product has
     * @param maxLod                the highest level of detail the product has
     * @param viewDistanceZoomRange the camera zooms at which the layer loads tiles
     * @param layerTileSupport      the tile helpers
     * @param identifier            the product the tiles are for
     * @param overScanEnabled       whether the ring of tiles around the screen is loaded too
     */
    protected TiledTileManager(int minLod, int maxLod, Range<Integer> viewDistanceZoomRange,
                               LayerTileSupport layerTileSupport, ProductIdentifier identifier,
                               boolean overScanEnabled) {
        Preconditions.checkArgument(minLod <= maxLod, "minLod cannot be greater than maxLod");
        Preconditions.checkNotNull(identifier, "identifier cannot be null");
        this.minLod = minLod;
        this.maxLod = maxLod;
        this.viewDistanceZoomRange = Preconditions.checkNotNull(viewDistanceZoomRange, "viewDistanceZoomRange cannot be null");
        this.layerTileSupport = Preconditions.checkNotNull(layerTileSupport, "layerTileSupport cannot be null");
        this.overScanEnabled = overScanEnabled;
    }

    /**
     * Publishes the tiles of the frame that can be shown on {@link #targetTileSubject}.
     */
    protected abstract void updateCurrentTiles(DownloadFrame frame);

    /**
     * Publishes the tiles of the frame and of the prefetched frame still to load on
     * {@link #missingTilesSubject}.
     */
    protected abstract void updateMissingTiles(DownloadFrame frame, DownloadFrame prefetchFrame);

    /**
     * Called when there is nothing to load, such as before the first camera or out of zoom range.
     */
    protected abstract void onLoadingFinished();

    /**
     * @return whether any tile had failed
     */
    protected abstract boolean clearErrors();

    /**
     * Marks every tile as not yet handed to the renderer.
     */
    protected abstract void clearAdded();

    protected abstract void retainLod(int lod);

    protected abstract void retainBounds(LatLngBounds bounds);

    protected abstract void retainDownloadUnits(Collection<TileDownloadUnit> downloadUnits);

    public abstract Observable<LayerLoadingState> getLoadingStateStream();

    public Observable<OnScreenLayerTiles<DataT>> getTargetTileStream() {
        return targetTileSubject;
    }

    public Observable<MissingTiles<DataT>> getMissingTilesStream() {
        return missingTilesSubject;
    }

    protected boolean isOverScan() {
        return overScanEnabled;
    }

    public synchronized void setScreenBounds(ScreenBounds screenBounds) {
        this.screenBounds = screenBounds;
        update();
    }

    public synchronized void setAnimationTimes(AnimationTimes animationTimes) {
        this.animationTimes = animationTimes;
        update();
    }

    public synchronized void setLayerTimes(Collection<RequestTime> requestTimes) {
        this.layerTimes = new ArrayList<>(requestTimes);
        update();
    }

    protected Collection<RequestTime> getLayerTimes() {
        return layerTimes;
    }

    /**
     * Publishes the current and missing tiles again, as after a tile finished loading.
     */
    public synchronized void update() {
        if (destroyed) {
            return;
        }
        TileGrid grid = getGrid();
        if (grid == null || animationTimes == null) {
            onLoadingFinished();
            return;
        }
        DownloadFrame displayFrame = createFrame(grid, animationTimes.getDisplayTime());
        updateCurrentTiles(displayFrame);
        updateMissingTiles(createFrame(grid, animationTimes.getLoadingTime()),
                createFrame(grid, animationTimes.getPrefetchTime()));
    }

    /**
     * Gives failed tiles another try.
     *
     * @return whether any tile had failed
     */
    public synchronized boolean retryFailed() {
        boolean hadErrors = clearErrors();
        update();
        return hadErrors;
    }

    /**
     * Hands every shown tile to the renderer again, as after the renderer lost them.
     */
    public synchronized void reload() {
        clearAdded();
        update();
    }

    /**
     * Forgets the tiles that the current camera and frames do not need.
     */
    public synchronized void trim() {
        TileGrid grid = getGrid();
        if (grid == null || animationTimes == null) {
            return;
        }
        retainLod(grid.getZoom());
        retainBounds(grid.expand(1).getBounds());
        retainDownloadUnits(animationTimes.getAllDownloadUnits());
    }

    public synchronized void destroy() {
        destroyed = true;
        targetTileSubject.onComplete();
        missingTilesSubject.onComplete();
    }

    /**
     * @return the tiles on screen at the level of detail nearest the camera zoom, or null before
     * the first camera or outside the layer's zoom range
     */
    @CheckForNull
    private TileGrid getGrid() {
        if (screenBounds == null || !viewDistanceZoomRange.contains(screenBounds.getZoom())) {
            return null;
        }
        int lod = Math.max(minLod, Math.min(maxLod, screenBounds.getZoom()));
        return Tile.tilesInBounds(screenBounds.getBounds(), lod);
    }

    private static DownloadFrame createFrame(TileGrid grid, @Nullable LayerTimeInfo timeInfo) {
        return timeInfo == null
                ? new DownloadFrame(null, Collections.emptyList())
                : new DownloadFrame(grid, timeInfo.getDownloadUnits());
    }
}
