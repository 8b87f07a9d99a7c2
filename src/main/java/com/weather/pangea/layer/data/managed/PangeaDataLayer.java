/*
 * Connects a tile manager, a data provider and a tile processor into one tiled data layer. Camera,
 * time and product-info changes are forwarded to the manager, which republishes the tiles that can
 * be shown and those still missing. While resumed, the layer subscribes to both streams: shown
 * tiles go to the processor, and missing tiles go to download. download skips tiles already in the
 * downloading set, groups the rest by level-of-detail offset and requests them from the data
 * provider. Results come back on the main thread, are written onto the tiles, and then
 * tileManager.update starts the next round.
 */
package com.weather.pangea.layer.data.managed;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.RequestUtil;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.AbstractDataLayer;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.LayerTileRenderer;
import com.weather.pangea.render.Renderer;
import com.weather.pangea.util.Function;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * A data layer made of tiles: its tile manager works out the tiles the camera and the frames
 * need, the missing ones are downloaded from the data provider while the layer is resumed (the
 * shown frame first, then placeholders, the prefetched frame and the ring off screen), and the
 * tiles that can be shown go to the tile processor.
 *
 * @param <RendererT> the type of renderer
 * @param <DataT>     the type of the tiles' data
 */
public class PangeaDataLayer<RendererT extends Renderer, DataT> extends AbstractDataLayer<RendererT, DataT> {

    private final DataProvider<DataT> dataProvider;
    private final TiledLayerProcessor<DataT> tileProcessor;
    private final TiledTileManager<DataT> tileManager;
    @Nullable
    private final Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> mappingFunction;
    /**
     * How many zoom levels the data tile sits above the shown tile; it is picked once from the
     * builder and only ever raised, per tile, in getLevelOfDetailOffset.
     */
    private final int levelOfDetailOffset;
    /**
     * Serialized, so onNext may be called from any thread without further locking.
     */
    private final Subject<FailureType> failureSubject = PublishSubject.<FailureType>create().toSerialized();
    /**
     * Holds the two stream subscriptions and every in-flight download; each download removes
     * itself when it finishes, so the composite does not grow without bound.
     */
    private final CompositeDisposable tileDisposables = new CompositeDisposable();
    /**
     * The tiles being downloaded, so a tile still missing in the next update is not asked for
     * twice.
     */
    private final Set<LayerTile<DataT>> downloading = new HashSet<>();
    /**
     * Replaced as a whole rather than mutated, and volatile, so download code on other threads
     * always reads one complete map; it is empty until updateProductInfo first runs.
     */
    private volatile Map<ProductIdentifier, ProductInfo> productInfoMap = Collections.emptyMap();

    public PangeaDataLayer(AbstractPangeaDataLayerBuilder<RendererT, DataT, ?, ?, ?> builder) {
        super(builder);
        this.dataProvider = builder.getDataProvider();
        this.tileProcessor = builder.getTileProcessor();
        this.tileManager = builder.getTileManager();
        this.mappingFunction = builder.getMappingFunction();
        this.levelOfDetailOffset = builder.isAnimating()
                ? builder.getAnimatingDataLevelOfDetailOffset()
                : builder.getDataLevelOfDetailOffset();
    }

    @Override
    protected void updateProductInfo(Map<ProductIdentifier, ProductInfo> productInfo) {
        // Copied, so later changes to the caller's map do not reach downloads.
        productInfoMap = new HashMap<>(productInfo);
        if (renderer instanceof LayerTileRenderer) {
            ((LayerTileRenderer<?>) renderer).setProductInfoMap(productInfo);
        }
    }

    @Override
    protected void onLayerTimesChange(Collection<RequestTime> requestTimes) {
        // The processor gets the times first because the manager's setter calls update at once,
        // which may publish tiles to the processor.
        tileProcessor.setLayerTimes(requestTimes);
        tileManager.setLayerTimes(requestTimes);
    }

    @Override
    protected void updateAnimationTimes(AnimationTimes animationTimes) {
        // The renderer learns the display time before the manager republishes tiles for it.
        if (renderer instanceof LayerTileRenderer) {
            ((LayerTileRenderer<?>) renderer).setTime(animationTimes.getDisplayTime());
        }
        tileManager.setAnimationTimes(animationTimes);
    }

    @Override
    @Subscribe(sticky = true)
    public void onCameraChanged(CameraChangedEvent event) {
        super.onCameraChanged(event);
        // The manager recomputes its grid from these bounds and republishes; because the
        // subscription is sticky, the last camera event arrives on registration, so no camera
        // movement is needed before the first grid.
        tileManager.setScreenBounds(event.getScreenBounds());
    }

    @Override
    public void resume() {
        // Drops earlier subscriptions and downloads, so each stream has only one subscriber.
        tileDisposables.clear();
        // Subscribed before super.resume and reload, so the tiles published by reload's update
        // reach both the processor and download.
        tileDisposables.add(tileManager.getTargetTileStream().subscribe(tileProcessor::setCurrentTiles));
        tileDisposables.add(tileManager.getMissingTilesStream().subscribe(this::download));
        super.resume();
        // The renderer may have dropped its tiles while the layer was paused.
        tileManager.reload();
    }

    @Override
    public void pause() {
        // The downloading set is cleared along with the cancelled downloads, so those tiles are
        // requested again after resume instead of counting as still on their way.
        tileDisposables.clear();
        synchronized (downloading) {
            downloading.clear();
        }
        super.pause();
    }

    @Override
    public void destroy() {
        // Unlike clear, dispose also disposes anything added to the composite later.
        tileDisposables.dispose();
        tileManager.destroy();
        super.destroy();
    }

    @Override
    public void retryFailed() {
        // Clearing the failed flags makes those tiles count as missing again in the update that
        // follows, so they are downloaded again.
        tileManager.retryFailed();
    }

    @Override
    public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
        // Keeps only tiles at the grid's zoom, inside the grid grown by one tile, and of the
        // current download units.
        tileManager.trim();
    }

    @Override
    protected Observable<LayerLoadingState> getLoadingStateStream() {
        return tileManager.getLoadingStateStream();
    }

    @Override
    protected Observable<FailureType> getTileLayerFailureStream() {
        return failureSubject;
    }

    /**
     * Downloads the missing tiles not already on their way, most needed first.
     */
    private void download(MissingTiles<DataT> missingTiles) {
        // Weights run from 0 for target tiles to 4 for offscreen tiles. A tile that is in several
        // groups is requested only with the first group's weight, because downloading.add fails
        // for it afterwards.
        int weight = 0;
        for (Collection<LayerTile<DataT>> group : Arrays.asList(missingTiles.getTargetTiles(),
                missingTiles.getOkTiles(), missingTiles.getPrefetchTargetTiles(),
                missingTiles.getPrefetchOkTiles(), missingTiles.getOffscreenTiles())) {
            download(group, weight++);
        }
    }

    private void download(Collection<LayerTile<DataT>> tiles, int weight) {
        List<LayerTile<DataT>> toLoad = new ArrayList<>();
        synchronized (downloading) {
            for (LayerTile<DataT> tile : tiles) {
                // add returns false for a tile already on its way, including one claimed by an
                // earlier group in this same call.
                if (downloading.add(tile)) {
                    toLoad.add(tile);
                }
            }
        }
        if (toLoad.isEmpty()) {
            return;
        }
        // Different offsets give data tiles at different zooms, so each offset becomes its own
        // request.
        Map<Integer, List<LayerTile<DataT>>> byOffset = new HashMap<>();
        for (LayerTile<DataT> tile : toLoad) {
            int tileOffset = getLevelOfDetailOffset(tile);
            if (!byOffset.containsKey(tileOffset)) {
                byOffset.put(tileOffset, new ArrayList<LayerTile<DataT>>());
            }
            byOffset.get(tileOffset).add(tile);
        }
        for (Map.Entry<Integer, List<LayerTile<DataT>>> entry : byOffset.entrySet()) {
            List<LayerTile<DataT>> sameOffset = entry.getValue();
            int offset = entry.getKey();
            Collection<TileDownloadParameters> parameters = RequestUtil.createDownloadParameters(
                    productInfoMap, new ArrayList<>(sameOffset), offset);
            if (parameters.isEmpty()) {
                // No product info yet: the tiles are asked for again once it comes.
                synchronized (downloading) {
                    // Releasing them lets the missing tiles of a later update claim them again.
                    downloading.removeAll(sameOffset);
                }
                continue;
            }
            // Results are gathered into one list, passed through mappingFunction when it is set,
            // and then handled on the main thread.
            tileDisposables.add(dataProvider.downloadTiles(parameters, weight)
                    .toList()
                    .map(results -> mappingFunction == null ? results : mappingFunction.apply(results))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<Collection<TileResult<DataT>>>() {
                        @Override
                        public void onSuccess(Collection<TileResult<DataT>> results) {
                            // Removing the finished observer keeps tileDisposables from growing
                            // with every download.
                            tileDisposables.delete(this);
                            onDownloaded(sameOffset, results, offset);
                        }

                        @Override
                        public void onError(Throwable error) {
                            tileDisposables.delete(this);
                            // An error counts as having no results, so every tile of the batch is
                            // marked failed.
                            onDownloaded(sameOffset, Collections.<TileResult<DataT>>emptyList(), offset);
                        }
                    }));
        }
    }

    /**
     * Stores each tile's result: its data, none when the server had none, or a failure, which is
     * also what a tile without a result gets.
     */
    private void onDownloaded(List<LayerTile<DataT>> tiles, Collection<TileResult<DataT>> results, int offset) {
        boolean failed = false;
        for (LayerTile<DataT> tile : tiles) {
            TileResult<DataT> result = findResult(tile, results, offset);
            // A tile with no matching result is treated the same as one with a FAILED result.
            if (result == null || result.getStatus() == TileResult.Status.FAILED) {
                tile.setFailed(true);
                failed = true;
            } else {
                // Only COMPLETE carries data; any other status that is not FAILED stores null,
                // which still marks the tile loaded so it is not requested again.
                tile.setData(result.getStatus() == TileResult.Status.COMPLETE ? result.getTileData() : null);
            }
        }
        synchronized (downloading) {
            // The tiles are released only after their state is set, so the following update sees
            // them loaded or failed rather than missing.
            downloading.removeAll(tiles);
        }
        if (failed) {
            failureSubject.onNext(FailureType.TILE_RETRIEVAL);
        }
        // Republishes, so newly loaded tiles reach the processor and the tiles still missing are
        // requested.
        tileManager.update();
    }

    @Nullable
    private static <DataT> TileResult<DataT> findResult(LayerTile<DataT> tile, Collection<TileResult<DataT>> results,
                                                        int offset) {
        Tile coordinate = tile.getCoordinate();
        // The shift is capped at the tile's zoom. For example, tile (12, 7) at zoom 5 with offset
        // 2 gives data tile (3, 1) at zoom 3, while with offset 7 the shift is 5, giving (0, 0) at
        // zoom 0.
        int shift = Math.min(offset, coordinate.getZoom());
        Tile dataTile = new Tile(coordinate.getX() >> shift, coordinate.getY() >> shift, coordinate.getZoom() - shift);
        List<ProductDownloadUnit> units = tile.getDownloadUnit().getProductDownloadUnits();
        for (TileResult<DataT> result : results) {
            TileDownloadParameters downloaded = result.getTileDownloaded();
            // A result matches when it is for that data tile and for one of the tile's product
            // units; the first match wins.
            if (downloaded.getTile().equals(dataTile) && units.contains(downloaded.getProductDownloadUnit())) {
                return result;
            }
        }
        return null;
    }

    /**
     * The layer's offset, raised so that no data tile is deeper than its product's deepest level
     * of detail.
     */
    private int getLevelOfDetailOffset(LayerTile<DataT> tile) {
        int offset = levelOfDetailOffset;
        for (ProductDownloadUnit unit : tile.getDownloadUnit().getProductDownloadUnits()) {
            ProductInfo info = productInfoMap.get(unit.getProduct());
            if (info != null) {
                // For example, a layer offset of 1, tile zoom 10 and a product maximum of 7 give
                // max(1, 3) = 3. A product with no info leaves the offset unchanged.
                offset = Math.max(offset, tile.getCoordinate().getZoom() - info.getMetaData().getMaximumLevelOfDetail());
            }
        }
        return offset;
    }
}
