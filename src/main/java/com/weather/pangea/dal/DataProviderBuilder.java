/*
 * Collects the parts a DataProvider needs through chained setters, then build() checks them, fills
 * in whatever is missing and passes this builder to the provider's constructor. build() needs a
 * download manager, plus either a product info retriever or a URL builder with a product info
 * parser, and either a tile retriever or a URL builder with a tile parser. Missing parts are then
 * derived in a fixed order: aggregate type, HTTP product info retriever, tile download job factory
 * (with tile retriever and coverage retriever), offline processor. Subclasses change the result by
 * overriding createInstance, getDefaultAggregateType and createTileRetriever.
 */
package com.weather.pangea.dal;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.offline.OfflineProcessor;
import com.weather.pangea.util.Function;
import com.weather.pangea.util.IdentityFunction;

import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

/**
 * Builds instances of {@link DataProvider}.
 */
public class DataProviderBuilder<TileDataT> {

    /**
     * Returned by getDefaultAggregateType when no aggregate type was set; subclasses override that
     * method to change the default.
     */
    private static final String DEFAULT_OFFLINE_AGGREGATE_TYPE = "";

    /**
     * Null in any of these fields means "not set"; build() replaces the null with a derived value
     * for the product info retriever, tile retriever, coverage retriever, job factory, offline
     * processor and aggregate type.
     */
    @CheckForNull
    private UrlBuilder urlBuilder;
    @CheckForNull
    private ProductInfoParser productInfoParser;
    @CheckForNull
    private ProductInfoRetriever productInfoRetriever;
    @CheckForNull
    private TileCoverageParser tileCoverageParser;
    @CheckForNull
    private TileCoverageRetriever tileCoverageRetriever;
    @CheckForNull
    private DownloadManager downloadManager;
    @CheckForNull
    private TileRetriever<TileDataT> tileRetriever;
    @CheckForNull
    private TileParser<TileDataT> tileParser;
    @CheckForNull
    private String offlineAggregateType;
    @CheckForNull
    private TileDownloadJobFactory<TileDataT> tileDownloadJobFactory;
    @CheckForNull
    private OfflineProcessor offlineProcessor;
    @Nullable
    private Function<? super TileDownloadParameters, ?> tileRequestAggregateFunction;

    /**
     * Starts with a user-agent entry from HeaderHelper, and addHeader adds to it; this same map is
     * given to every HTTP retriever that build() creates, including the ones created in
     * subclasses.
     */
    protected Map<String, String> headers = HeaderHelper.createHeadersWithUserAgent();

    /**
     * Supplies the HTTP client for the retrievers built here and the cache size for the HTTP
     * coverage retriever.
     */
    private final PangeaConfig pangeaConfig;

    public DataProviderBuilder(PangeaConfig pangeaConfig) {
        this.pangeaConfig = checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
    }

    public DataProviderBuilder<TileDataT> setUrlBuilder(UrlBuilder urlBuilder) {
        this.urlBuilder = checkNotNull(urlBuilder, "urlBuilder cannot be null");
        return this;
    }

    public DataProviderBuilder<TileDataT> setProductInfoParser(ProductInfoParser productInfoParser) {
        this.productInfoParser = checkNotNull(productInfoParser, "productInfoParser cannot be null");
        return this;
    }

    public DataProviderBuilder<TileDataT> setProductInfoRetriever(ProductInfoRetriever productInfoRetriever) {
        this.productInfoRetriever = checkNotNull(productInfoRetriever, "productInfoRetriever cannot be null");
        return this;
    }

    public DataProviderBuilder<TileDataT> setTileCoverageParser(TileCoverageParser tileCoverageParser) {
        this.tileCoverageParser = checkNotNull(tileCoverageParser, "tileCoverageParser cannot be null");
        return this;
    }

    public DataProviderBuilder<TileDataT> setTileCoverageRetriever(TileCoverageRetriever tileCoverageRetriever) {
        this.tileCoverageRetriever = checkNotNull(tileCoverageRetriever, "tileCoverageRetriever cannot be null");
        return this;
    }

    public DataProviderBuilder<TileDataT> setTileRetriever(TileRetriever<TileDataT> tileRetriever) {
        this.tileRetriever = checkNotNull(tileRetriever, "tileRetriever cannot be null");
        return this;
    }

    public DataProviderBuilder<TileDataT> setTileParser(TileParser<TileDataT> tileParser) {
        this.tileParser = checkNotNull(tileParser, "tileParser cannot be null");
        return this;
    }

    public DataProviderBuilder<TileDataT> setDownloadManager(DownloadManager downloadManager) {
        // Accepts null; a missing download manager is only rejected when build() runs.
        this.downloadManager = downloadManager;
        return this;
    }

    public DataProviderBuilder<TileDataT> setOfflineAggregateType(String offlineAggregateType) {
        this.offlineAggregateType = checkNotNull(offlineAggregateType, "aggregateType cannot be null");
        return this;
    }

    /**
     * If this is never called, the job factory gets an IdentityFunction instead.
     */
    public DataProviderBuilder<TileDataT> setTileRequestAggregateFunction(
            Function<? super TileDownloadParameters, ?> tileRequestAggregateFunction) {
        this.tileRequestAggregateFunction = checkNotNull(tileRequestAggregateFunction,
                "tileRequestAggregateFunction cannot be null");
        return this;
    }

    /**
     * Uses Map.put, so a second header with the same name replaces the earlier value, including
     * the default user-agent entry.
     */
    public DataProviderBuilder<TileDataT> addHeader(String name, String value) {
        checkNotNull(name, "Name cannot be null");
        checkNotNull(value, "Value cannot be null");
        headers.put(name, value);
        return this;
    }

    /**
     * When a factory is given here, build() does not create the downloader chain, so the tile
     * retriever and aggregate function are not used for downloads.
     */
    DataProviderBuilder<TileDataT> setTileDownloadJobFactory(TileDownloadJobFactory<TileDataT>
                                                                     tileDownloadJobFactory) {
        this.tileDownloadJobFactory = tileDownloadJobFactory;
        return this;
    }

    /**
     * Called only when no tile retriever was set. It reads through the getters so that subclass
     * overrides of them apply. The check in build() already guarantees both values are present on
     * that path.
     */
    protected TileRetriever<TileDataT> createTileRetriever() {
        UrlBuilder urlBuilder = getUrlBuilder();
        TileParser<TileDataT> tileParser = getTileParser();
        checkState(urlBuilder != null, "Cannot tile retriever with urlBuilder not set");
        checkState(tileParser != null, "Cannot tile retriever with tileParser not set");

        return new HttpTileRetriever<>(headers, getPangeaConfig().getHttpClient(), urlBuilder,
                tileParser);
    }

    /**
     * Example: with only a URL builder, product info parser, tile parser and download manager set,
     * build() creates an HttpProductInfoRetriever, an HttpTileRetriever, a
     * DisabledCoverageRetriever, an identity aggregate function and the default aggregate type.
     */
    public DataProvider<TileDataT> build() {
        checkState(productInfoRetriever != null || (urlBuilder != null && productInfoParser != null),
                "Must specify either productInfoRetriever or urlBuilder and productInfoParser");
        checkState(tileRetriever != null || (urlBuilder != null && tileParser != null),
                "Must specify either tileRetriever or urlBuilder and tileParser");
        checkState(downloadManager != null, "downloadManager cannot be null");

        // This must happen before createOfflineProcessor, which passes the aggregate type to the
        // OfflineProcessor constructor.
        if (offlineAggregateType == null) {
            offlineAggregateType = getDefaultAggregateType();
        }

        // The check at the top of build() guarantees that urlBuilder and productInfoParser are
        // both non-null on this path.
        if (productInfoRetriever == null) {
            productInfoRetriever = new HttpProductInfoRetriever(headers,
                    pangeaConfig.getHttpClient(), urlBuilder, productInfoParser);
        }

        // Both steps call createCoverageRetrieverIfNecessary. That method assigns only while the
        // field is null, so the job factory and the offline processor get the same coverage
        // retriever.
        createTileDownloadJobFactory();
        createOfflineProcessor();

        // Runs last, so the provider is constructed only after every derived field has been filled
        // in.
        return createInstance();
    }

    /**
     * @return Default offline aggregate type for this builder.
     */
    protected String getDefaultAggregateType() {
        return DEFAULT_OFFLINE_AGGREGATE_TYPE;
    }

    /**
     * Returns a new instance of {@link DataProvider}.
     *
     * @return new DataProvider instance
     */
    protected DataProvider<TileDataT> createInstance() {
        // Subclasses override this to construct their own provider type from the same builder.
        return new DataProvider<>(this);
    }

    protected PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    @CheckForNull
    protected UrlBuilder getUrlBuilder() {
        return urlBuilder;
    }

    @CheckForNull
    protected ProductInfoParser getProductInfoParser() {
        return productInfoParser;
    }

    @CheckForNull
    protected ProductInfoRetriever getProductInfoRetriever() {
        return productInfoRetriever;
    }

    @CheckForNull
    protected TileCoverageParser getTileCoverageParser() {
        return tileCoverageParser;
    }

    @CheckForNull
    protected TileCoverageRetriever getTileCoverageRetriever() {
        return tileCoverageRetriever;
    }

    @CheckForNull
    protected DownloadManager getDownloadManager() {
        return downloadManager;
    }

    @CheckForNull
    protected TileRetriever<TileDataT> getTileRetriever() {
        return tileRetriever;
    }

    @CheckForNull
    protected TileParser<TileDataT> getTileParser() {
        return tileParser;
    }

    @CheckForNull
    TileDownloadJobFactory<TileDataT> getTileDownloadJobFactory() {
        return tileDownloadJobFactory;
    }

    @CheckForNull
    protected String getOfflineAggregateType() {
        return offlineAggregateType;
    }

    @CheckForNull
    protected Function<? super TileDownloadParameters, ?> getTileRequestAggregateFunction() {

        return tileRequestAggregateFunction;
    }

    /**
     * Stays null until build() has run createOfflineProcessor.
     */
    OfflineProcessor getOfflineProcessor() {
        return offlineProcessor;
    }

    private void createOfflineProcessor() {
        createCoverageRetrieverIfNecessary();
        // urlBuilder can still be null here if both the product info retriever and the tile
        // retriever were supplied directly.
        offlineProcessor = new OfflineProcessor(tileCoverageRetriever, urlBuilder, offlineAggregateType);
    }


    private void createTileDownloadJobFactory() {
        // A factory that was set explicitly is left exactly as it is.
        if (tileDownloadJobFactory == null) {
            if (tileRetriever == null) {
                tileRetriever = createTileRetriever();
            }

            createCoverageRetrieverIfNecessary();

            // Wrapping order: the factory receives the bounding-box downloader, which wraps the
            // coverage-filtered one, which wraps the default downloader that calls the tile
            // retriever.
            TileDownloader<TileDataT> downloader = new DefaultTileDownloader<>(tileRetriever);
            downloader = new CoverageFilteredTileDownloader<>(tileCoverageRetriever, downloader);
            downloader = new BoundingBoxFilteredTileDownloader<>(downloader);
            tileDownloadJobFactory = new TileDownloadJobFactory<>(
                    downloader, tileRequestAggregateFunction == null ? new IdentityFunction<>() : tileRequestAggregateFunction);
        }
    }

    private void createCoverageRetrieverIfNecessary() {
        // An HTTP coverage retriever needs both a coverage parser and a URL builder. If either is
        // missing, a DisabledCoverageRetriever is used, which returns the same fixed coverage for
        // every request.
        if (tileCoverageRetriever == null && tileCoverageParser != null && urlBuilder != null) {
            tileCoverageRetriever = new HttpTileCoverageRetriever(headers,
                    pangeaConfig.getHttpClient(), urlBuilder, tileCoverageParser, pangeaConfig.getCoverageCacheSize());
        } else if (tileCoverageRetriever == null) {
            tileCoverageRetriever = new DisabledCoverageRetriever();
        }
    }
}
