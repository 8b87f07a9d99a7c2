/*
 * Extends the data provider builder for feature-collection tiles with a feature details parser and
 * retriever. build() settles which details retriever to use and then runs the base build. Its
 * createInstance override returns a FeatureDataProvider, whose constructor reads that retriever
 * back. The setter overrides only narrow the return type, so chained calls keep the subclass type.
 */
package com.weather.pangea.dal;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.Function;

import java.util.Collection;

import javax.annotation.CheckForNull;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

public class FeatureDataProviderBuilder extends DataProviderBuilder<Collection<Feature>> {

    @CheckForNull
    private FeatureDetailsParser featureDetailsParser;
    @CheckForNull
    private FeatureDetailsRetriever featureDetailsRetriever;

    public FeatureDataProviderBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @CheckForNull
    protected FeatureDetailsParser getFeatureDetailsParser() {
        return featureDetailsParser;
    }

    public FeatureDataProviderBuilder setFeatureDetailsParser(final FeatureDetailsParser featureDetailsParser) {
        this.featureDetailsParser = checkNotNull(featureDetailsParser,
                "featureDetailsParser cannot be null");
        return this;
    }

    @CheckForNull
    protected FeatureDetailsRetriever getFeatureDetailsRetriever() {
        return featureDetailsRetriever;
    }

    public FeatureDataProviderBuilder setFeatureDetailsRetriever(final FeatureDetailsRetriever featureDetailsRetriever) {
        this.featureDetailsRetriever = checkNotNull(featureDetailsRetriever, "featureDetailsRetriever cannot be null");
        return this;
    }

    @Override
    public FeatureDataProvider build() {
        // A details retriever that was set explicitly is kept. Otherwise one is chosen here,
        // before super.build(), which ends by constructing the provider.
        if (featureDetailsRetriever == null) {
            UrlBuilder urlBuilder = getUrlBuilder();
            // The HTTP retriever needs both a URL builder and a parser; otherwise fall back to an empty retriever.
            if (urlBuilder == null || featureDetailsParser == null) {
                featureDetailsRetriever = new EmptyFeatureDetailsRetriever();
            } else {
                featureDetailsRetriever = new HttpFeatureDetailsRetriever(headers,
                        getPangeaConfig().getHttpClient(), urlBuilder, featureDetailsParser);
            }
        }

        // The cast holds because super.build() ends with createInstance, which this class
        // overrides to return a FeatureDataProvider.
        return (FeatureDataProvider) super.build();
    }

    @Override
    protected FeatureDataProvider createInstance() {
        // Called by the base build() after all derived fields are filled in; the provider's
        // constructor then reads the details retriever from this builder.
        return new FeatureDataProvider(this);
    }

    @Override
    public FeatureDataProviderBuilder setUrlBuilder(UrlBuilder urlBuilder) {
        super.setUrlBuilder(urlBuilder);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setProductInfoParser(ProductInfoParser productInfoParser) {
        super.setProductInfoParser(productInfoParser);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setProductInfoRetriever(ProductInfoRetriever productInfoRetriever) {
        super.setProductInfoRetriever(productInfoRetriever);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setTileCoverageParser(TileCoverageParser tileCoverageParser) {
        super.setTileCoverageParser(tileCoverageParser);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setTileCoverageRetriever(TileCoverageRetriever tileCoverageRetriever) {
        super.setTileCoverageRetriever(tileCoverageRetriever);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setTileRetriever(TileRetriever<Collection<Feature>> tileRetriever) {
        super.setTileRetriever(tileRetriever);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setTileParser(TileParser<Collection<Feature>> tileParser) {
        super.setTileParser(tileParser);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setDownloadManager(DownloadManager downloadManager) {
        super.setDownloadManager(downloadManager);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setTileRequestAggregateFunction(
            Function<? super TileDownloadParameters, ?> tileRequestAggregateFunction) {
        super.setTileRequestAggregateFunction(tileRequestAggregateFunction);
        return this;
    }

    @Override
    public FeatureDataProviderBuilder setOfflineAggregateType(String offlineAggregateType) {
        super.setOfflineAggregateType(offlineAggregateType);
        return this;
    }

    @Override
    protected TileRetriever<Collection<Feature>> createTileRetriever() {
        UrlBuilder urlBuilder = getUrlBuilder();
        TileParser<Collection<Feature>> tileParser = getTileParser();
        checkState(urlBuilder != null, "Cannot tile retriever with urlBuilder not set");
        checkState(tileParser != null, "Cannot tile retriever with tileParser not set");

        return new HttpTileRetriever<>(headers, getPangeaConfig().getHttpClient(), urlBuilder, tileParser);
    }
}
