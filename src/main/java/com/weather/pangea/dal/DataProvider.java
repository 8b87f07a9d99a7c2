package com.weather.pangea.dal;

import com.weather.pangea.dal.offline.OfflineProcessor;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Where a layer's data comes from: the info of its products and their tiles, fetched through
 * the download manager's queue. Built by {@link DataProviderBuilder}.
 *
 * @param <TileDataT> the type of a tile's data
 */
public class DataProvider<TileDataT> implements TileRetriever<TileDataT> {

    /**
     * Product info is needed before any tile of the product, so it goes ahead of tiles.
     */
    private static final int PRODUCT_INFO_WEIGHT = -100;

    private final ProductInfoRetriever productInfoRetriever;
    private final TileDownloadJobFactory<TileDataT> tileDownloadJobFactory;
    private final DownloadManager downloadManager;
    private final OfflineProcessor offlineProcessor;
    @CheckForNull
    private final UrlBuilder urlBuilder;

    protected DataProvider(DataProviderBuilder<TileDataT> builder) {
        this.productInfoRetriever = Preconditions.checkNotNull(builder.getProductInfoRetriever(),
                "productInfoRetriever cannot be null");
        this.tileDownloadJobFactory = Preconditions.checkNotNull(builder.getTileDownloadJobFactory(),
                "tileDownloadJobFactory cannot be null");
        this.downloadManager = Preconditions.checkNotNull(builder.getDownloadManager(),
                "downloadManager cannot be null");
        this.offlineProcessor = builder.getOfflineProcessor();
        this.urlBuilder = builder.getUrlBuilder();
    }

    /**
     * Fetches the current info of the products. Deferred, so each subscription queues a new
     * request.
     */
    @CheckReturnValue
    public Single<Map<ProductIdentifier, ProductInfo>> refreshProductInfo(Collection<? extends ProductIdentifier> products) {
        return Single.defer(() -> downloadManager.download(
                new RetrieverDownloadJob<>(productInfoRetriever, products, PRODUCT_INFO_WEIGHT)));
    }

    /**
     * Downloads the tiles, emitting one result per tile as each job finishes. Jobs with a lower
     * weight are downloaded first. Deferred, so each subscription queues new jobs.
     */
    @CheckReturnValue
    public Observable<TileResult<TileDataT>> downloadTiles(Collection<TileDownloadParameters> tiles, int weight) {
        return Observable.defer(() -> {
            List<Single<List<TileResult<TileDataT>>>> downloads = new ArrayList<>();
            for (TileDownloadJob<TileDataT> job : tileDownloadJobFactory.createJobs(tiles, weight)) {
                downloads.add(downloadManager.download(job));
            }
            return Single.merge(downloads).toObservable().flatMapIterable(results -> results);
        });
    }

    /**
     * Downloads the tiles through the queue and waits for all their results.
     */
    @Override
    public Collection<TileResult<TileDataT>> fetch(List<TileDownloadParameters> tilesToDownload) {
        return downloadTiles(tilesToDownload, 0).toList().blockingGet();
    }

    @Override
    public void prefetch(List<TileDownloadParameters> tilesToFetch) {
        tileDownloadJobFactory.prefetch(tilesToFetch);
    }

    @CheckForNull
    public UrlBuilder getUrlBuilder() {
        return urlBuilder;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public OfflineProcessor getOfflineProcessor() {
        return offlineProcessor;
    }
}
