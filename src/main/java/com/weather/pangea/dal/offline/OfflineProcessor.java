package com.weather.pangea.dal.offline;

import android.net.Uri;

import com.weather.pangea.dal.CoverageRequest;
import com.weather.pangea.dal.RequestUtil;
import com.weather.pangea.dal.TileCoverageRetriever;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.geom.FixedCoveredTileCoverage;
import com.weather.pangea.geom.TileCoverage;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Processes a request and governs any additional logic necessary to get the request offline.
 */
public class OfflineProcessor {
    private static final String TAG = "OfflineProcessor";

    private final TileCoverageRetriever coverageRetriever;
    private final UrlBuilder urlBuilder;
    private final String aggregateType;

    /**
     * Creates a new {@code OfflineProcessor} with the given arguments.
     * @param coverageRetriever The coverage retriever
     * @param urlBuilder The UrlBuilder, or null if the product doesn't have a URL
     * @param aggregateType The aggregate type to set on all {@link OfflineUnit}s
     */
    public OfflineProcessor(TileCoverageRetriever coverageRetriever, @Nullable UrlBuilder urlBuilder,
                            String aggregateType) {
        this.coverageRetriever = Preconditions.checkNotNull(coverageRetriever, "coverageRetriever cannot be null");
        // May be null. Both public methods then return early, before any download parameters are
        // built.
        this.urlBuilder = urlBuilder;
        this.aggregateType = Preconditions.checkNotNull(aggregateType, "aggregateType cannot be null");
    }

    /**
     * Processes the given request with the given set of active tiles, returning the collection of resulting
     * {@link OfflineUnit}s.
     * @param productInfoMap The map of product identifiers and their corresponding product info
     * @param activeTiles The layer tiles currently managed for the request
     * @return A collection of resulting offline units
     */
    public Collection<OfflineUnit> processRequest(Map<ProductIdentifier, ProductInfo> productInfoMap,
                                                  Collection<LayerTile<?>> activeTiles) {
        if (urlBuilder == null) {
            // Can't generate URLs, so can't work with offline
            return Collections.emptyList();
        }

        Collection<TileDownloadParameters> downloadParams =
                RequestUtil.createDownloadParameters(productInfoMap, activeTiles, 0);

        // Every parameter yields exactly one unit. Tiles that cannot be downloaded get a null
        // source instead of being dropped, so the result size equals the parameter count.
        Collection<OfflineUnit> units = new ArrayList<>(downloadParams.size());
        for (TileDownloadParameters p : downloadParams) {
            if (isParameterValid(p)) {
                // Coverage is fetched once per parameter, and only for tiles inside the product's
                // coverage bounds.
                TileCoverage coverage = fetchCoverage(p);
                if (coverage.isCovered(p.getTile())) {
                    Uri downloadSource = createUri(p);
                    units.add(createOfflineUnit(p, downloadSource));
                } else {
                    // No point in downloading if the coverage shows that the server can't give us the tile
                    units.add(createOfflineUnit(p, null));
                }
            } else {
                units.add(createOfflineUnit(p, null));
            }
        }
        return units;
    }

    private TileCoverage fetchCoverage(TileDownloadParameters params) {
        CoverageRequest coverageRequest =
                new CoverageRequest(params.getProductInfo(), params.getProductDownloadUnit());
        try {
            return coverageRetriever.fetch(coverageRequest);
        } catch (IOException | ValidationException e) {
            LogUtil.w(TAG, "Unable to coverage for offline product, will assume everything is available and " +
                    "let the downloads themselves fail", e);
            // On a failed coverage fetch every tile counts as covered, so units still get a URI
            // and the download itself reports the failure.
            return new FixedCoveredTileCoverage(true);
        }
    }

    /**
     * A null downloadSource marks a unit that cannot be downloaded. The identifier comes from the
     * download unit's product, not from the product info.
     */
    private OfflineUnit createOfflineUnit(TileDownloadParameters p, @Nullable Uri downloadSource) {
        return new OfflineUnit(p.getProductDownloadUnit().getProduct(),
                p.getTileRequestTime(),
                p.getTile(),
                downloadSource,
                aggregateType);
    }

    /**
     * Only reached when urlBuilder is non-null, because processRequest returns early otherwise.
     * The data template is filled with the tile's request time and tile.
     */
    private Uri createUri(TileDownloadParameters p) {
        String urlFromProduct = urlBuilder.buildTemplatedDataUrl(p.getProductInfo())
                .setRequestTime(p.getTileRequestTime())
                .setTile(p.getTile())
                .build();
        return Uri.parse(urlFromProduct);
    }

    // A tile is only worth requesting if it intersects the product's coverage bounds
    private boolean isParameterValid(TileDownloadParameters parameters) {
        return parameters.getTile().getBounds().intersects(parameters.getProductInfo().getMetaData().getCoverageBounds());
    }

    /**
     * Get estimate of the number of active tiles
     * @param productInfoMap The map of product identifiers and their corresponding product info
     * @param activeTiles The layer tiles currently managed for the request
     * @return the number of active tiles that are valid
     */
    public int estimateTileCount(Map<ProductIdentifier, ProductInfo> productInfoMap, Collection<LayerTile<?>> activeTiles) {
        if (urlBuilder == null) {
            // Can't generate URLs, so can't work with offline
            return 0;
        }

        Collection<TileDownloadParameters> downloadParams =
                RequestUtil.createDownloadParameters(productInfoMap, activeTiles, 0);

        // Counts only tiles inside the coverage bounds and fetches no coverage. The count can
        // therefore exceed the number of units that get a download source.
        int count = 0;
        for (TileDownloadParameters p : downloadParams) {
            if (isParameterValid(p)) {
                count++;
            }
        }

        return count;
    }
}
