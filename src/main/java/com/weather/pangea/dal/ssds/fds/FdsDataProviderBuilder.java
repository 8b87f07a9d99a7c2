/*
 * Assembles a FeatureDataProvider that requests features from the FDS vector API. Callers chain
 * setters, then call build. Every setter override forwards to the superclass and returns this, so
 * a chain keeps the FDS builder type. build fills in only what is still unset: an FdsUrlBuilder
 * made from host, lodOffset, maxTimes and apiKey, and FDS parsers for product info, tiles and
 * feature details. host and maxTimes are read only inside build, so setHost and setMaxTimes must
 * be called before it.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DownloadManager;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.FeatureDataProviderBuilder;
import com.weather.pangea.dal.FeatureDetailsParser;
import com.weather.pangea.dal.FeatureDetailsRetriever;
import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ProductInfoRetriever;
import com.weather.pangea.dal.TileCoverageParser;
import com.weather.pangea.dal.TileCoverageRetriever;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.TileRetriever;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.Function;

import java.util.Collection;

import javax.annotation.Nullable;

/**
 * Builds a {@link FeatureDataProvider} for requesting features from FDS.
 */
public class FdsDataProviderBuilder extends FeatureDataProviderBuilder {
    /**
     * Used as the host until setHost replaces it; it is package-private, so only this package can
     * read it.
     */
    static final String DEFAULT_HOST_URL = "https://api.weather.com/v2/vector-api";
    /**
     * Null default, so unless setMaxTimes is called the FdsUrlBuilder receives null for maxTimes.
     */
    private static final Integer DEFAULT_MAX_TIMES = null;

    /**
     * Not final so setHost can swap it; both the constructor and setHost keep it non-null.
     */
    private String host;
    @Nullable
    private Integer maxTimes;
    /**
     * Passed only to the default FdsUrlBuilder, so a URL builder supplied by the caller never sees
     * it.
     */
    private final String apiKey;
    /**
     * Always 1 for outside callers, because the only constructor that accepts another offset is
     * private.
     */
    private final int lodOffset;

    /**
     * Builds a {@link FdsDataProviderBuilder} with the given config and an lod offset of 1.
     *
     * @param pangeaConfig The pangeaConfig
     * @param apiKey Your api key
     */
    public FdsDataProviderBuilder(PangeaConfig pangeaConfig, String apiKey) {
        // Fixes the LOD offset at 1 and leaves host and maxTimes at their defaults.
        this(pangeaConfig, apiKey, 1);
    }

    /**
     * Builds a {@link FdsDataProviderBuilder} with the given config and LOD offset.
     *
     * @param pangeaConfig The pangeaConfig
     * @param apiKey Your api key
     * @param lodOffset The LOD offset
     */
    private FdsDataProviderBuilder(PangeaConfig pangeaConfig,
                                   String apiKey,
                                   int lodOffset) {
        super(pangeaConfig);
        this.host = DEFAULT_HOST_URL;
        this.maxTimes = DEFAULT_MAX_TIMES;
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
        this.lodOffset = lodOffset;
    }

    /**
     * Sets the host. Control point for picking alternative host urls to use for requests.
     *
     * @param host perscribed host for the API
     * @return this builder
     */
    public FdsDataProviderBuilder setHost(String host) {
        // A null host fails here, at the call, rather than later inside build.
        this.host = Preconditions.checkNotNull(host, "host cannot be null");
        return this;
    }

    /**
     * Sets the max forecast times
     * @param maxTimes The maximum number of times to return
     * @return this builder
     */
    public FdsDataProviderBuilder setMaxTimes(@Nullable Integer maxTimes) {
        // Null is accepted and restores the default of passing no max times to the URL builder.
        this.maxTimes = maxTimes;
        return this;
    }

    /**
     * Builds the {@link FeatureDataProvider}
     * @return The data provider
     */
    @Override
    public FeatureDataProvider build() {
        // A URL builder set earlier through setUrlBuilder wins, and host, maxTimes and apiKey then
        // go unused.
        if (getUrlBuilder() == null) {
            setUrlBuilder(new FdsUrlBuilder(host, lodOffset, maxTimes, apiKey));
        }

        // A retriever counts as configuring this step. Calling setProductInfoRetriever(r) alone
        // leaves the parser null, and no FDS parser is added.
        if (getProductInfoParser() == null &&
                getProductInfoRetriever() == null) {
            setProductInfoParser(new FdsProductInfoParser());
        }

        // Same rule for tiles: the FDS tile parser is added only when neither a tile parser nor a
        // tile retriever was set.
        if (getTileParser() == null && getTileRetriever() == null) {
            setTileParser(new FdsTileParser());
        }

        // Same rule for feature details: FdsFeatureDetailsParser is added only when neither a
        // details parser nor a details retriever was set.
        if (getFeatureDetailsParser() == null && getFeatureDetailsRetriever() == null) {
            setFeatureDetailsParser(new FdsFeatureDetailsParser());
        }

        // Tile coverage gets no FDS default here, so the superclass build decides what happens
        // when it is unset.
        return super.build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setFeatureDetailsParser(
            FeatureDetailsParser featureDetailsParser) {
        // Covariant override that exists only to keep chained calls typed as
        // FdsDataProviderBuilder.
        super.setFeatureDetailsParser(featureDetailsParser);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setFeatureDetailsRetriever(
            FeatureDetailsRetriever featureDetailsRetriever) {
        super.setFeatureDetailsRetriever(featureDetailsRetriever);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setUrlBuilder(UrlBuilder urlBuilder) {
        // Calling this before build stops build from creating the default FdsUrlBuilder.
        super.setUrlBuilder(urlBuilder);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setProductInfoParser(ProductInfoParser productInfoParser) {
        super.setProductInfoParser(productInfoParser);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setProductInfoRetriever(ProductInfoRetriever productInfoRetriever) {
        super.setProductInfoRetriever(productInfoRetriever);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setTileCoverageParser(TileCoverageParser tileCoverageParser) {
        super.setTileCoverageParser(tileCoverageParser);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setTileCoverageRetriever(TileCoverageRetriever tileCoverageRetriever) {
        super.setTileCoverageRetriever(tileCoverageRetriever);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setTileParser(TileParser<Collection<Feature>> tileParser) {
        super.setTileParser(tileParser);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setTileRetriever(TileRetriever<Collection<Feature>> collectionTileRetriever) {
        super.setTileRetriever(collectionTileRetriever);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setOfflineAggregateType(String aggregateType) {
        super.setOfflineAggregateType(aggregateType);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder setDownloadManager(DownloadManager downloadManager) {
        super.setDownloadManager(downloadManager);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FdsDataProviderBuilder
    setTileRequestAggregateFunction(Function<? super TileDownloadParameters, ?> tileRequestAggregateFunction) {
        super.setTileRequestAggregateFunction(tileRequestAggregateFunction);
        return this;
    }
}
