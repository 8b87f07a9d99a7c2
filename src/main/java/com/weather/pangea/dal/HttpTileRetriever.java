/*
 * Downloads tile data for one or more tiles in a single HTTP request and turns the response into
 * TileResults. getDownloadUrl merges every tile's product, time, tile position, query parameters
 * and extra dimensions into one templated URL, and makeRequest validates it and sends a GET with
 * the configured headers. fetch maps the response status to COMPLETE, NO_DATA or FAILED results,
 * using the TileParser only for successful responses. prefetch sends the same request and discards
 * the response. Network failures in fetch become FAILED results, while invalid URLs surface as
 * ValidationException.
 */
package com.weather.pangea.dal;

import android.util.Log;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.IoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpTileRetriever<TileDataT> implements TileRetriever<TileDataT> {
    private static final String TAG = "HttpGenericTileRetrieve";
    /**
     * fetch and prefetch pass the exception before the URL argument when logging this message.
     */
    private static final String FAILED_TO_DOWNLOAD_TILE_MSG = "Failed to download tile from %s";
    private final OkHttpClient httpClient;
    private final Map<String, String> headers;
    private final UrlBuilder urlBuilder;
    private final TileParser<TileDataT> parser;

    public HttpTileRetriever(OkHttpClient httpClient, UrlBuilder urlBuilder,
                             TileParser<TileDataT> parser) {
        // This constructor sends no extra headers, not even a User-Agent.
        this(new HashMap<>(), httpClient, urlBuilder, parser);
    }

    public HttpTileRetriever(Map<String, String> headers, OkHttpClient httpClient,
                             UrlBuilder urlBuilder, TileParser<TileDataT> parser) {
        // Headers are kept by reference, so later changes to the caller's map show up in later
        // requests.
        this.headers = Preconditions.checkNotNull(headers, "headers cannot be null");
        this.httpClient = Preconditions.checkNotNull(httpClient, "HttpClient cannot be null");
        this.urlBuilder = Preconditions.checkNotNull(urlBuilder, "urlBuilder cannot be null");
        this.parser = Preconditions.checkNotNull(parser, "parser cannot be null");
    }

    @Override
    public List<TileResult<TileDataT>> fetch(List<TileDownloadParameters> tilesToDownload)
            throws IOException, ValidationException {

        // An empty list returns before any URL is built, which getDownloadUrl needs because it has
        // nothing to finish for zero tiles.
        if (tilesToDownload.isEmpty()) {
            return Collections.emptyList();
        }
        String url = getDownloadUrl(tilesToDownload);

        logRequest(tilesToDownload, url, "Downloading");

        try {
            Response download = makeRequest(url);
            try {
                int code = download.code();
                // 404 and 204 are checked first because 204 also counts as successful; both give
                // NO_DATA for every tile in the batch.
                if (code != 404 && code != 204) {
                    if (download.isSuccessful()) {
                        List<TileResult<TileDataT>> resultList = new ArrayList<>(tilesToDownload.size());
                        int i = 0;
                        // Parsed items are paired with tiles by position, so the nth item belongs
                        // to the nth requested tile and the parser must return them in request
                        // order. A null item becomes a NO_DATA result.
                        for(TileDataT tileData : parser.parse(download.body(), tilesToDownload)) {
                            resultList.add(createResultFor(tilesToDownload.get(i++), tileData));
                        }
                        return resultList;
                    } else {
                        LogUtil.w(TAG, "Failed to download tile from %s with status code %d caused by %s",
                                url, code, download.message());
                        // Any other unsuccessful code, e.g. 500, marks every tile in the batch
                        // FAILED.
                        return createResultFor(tilesToDownload, TileResult.Status.FAILED);
                    }
                } else {
                    LogUtil.d(TAG, "No content for  tile from %s with status code %d caused by %s",
                            url, code, download.message());
                    return createResultFor(tilesToDownload, TileResult.Status.NO_DATA);
                }
            } finally {
                // Closing the response in finally releases it on every branch, including after
                // parsing.
                IoUtils.closeQuietly(download);
            }
        } catch (IOException e) {
            LogUtil.w(TAG, FAILED_TO_DOWNLOAD_TILE_MSG, e, url);
            return createResultFor(tilesToDownload, TileResult.Status.FAILED);
        } catch (ValidationException e) {
            LogUtil.w(TAG, FAILED_TO_DOWNLOAD_TILE_MSG, e, url);
            throw e;
        }
    }

    @Override
    public void prefetch(List<TileDownloadParameters> tilesToFetch) {
        if (tilesToFetch.isEmpty()) {
            return;
        }
        String url = getDownloadUrl(tilesToFetch);

        logRequest(tilesToFetch, url, "Prefetching");

        try {
            // The body is never read: the response is closed at once, and any failure is only
            // logged.
            makeRequest(url).close();
        } catch (IOException | ValidationException e) {
            LogUtil.w(TAG, FAILED_TO_DOWNLOAD_TILE_MSG, e, url);
        }
    }

    /**
     * Gives every tile in the batch the same status and no data.
     */
    private List<TileResult<TileDataT>> createResultFor(Collection<TileDownloadParameters> tilesToDownload,
                                                        TileResult.Status status) {
        return TileResult.createResultFor(tilesToDownload, status);
    }

    private TileResult<TileDataT> createResultFor(TileDownloadParameters tileDownloadParameters,
                                                  @Nullable TileDataT parsedTileData) {
        // a tile the parser produced no data for is reported as NO_DATA
        return parsedTileData == null
                ? new TileResult<>(tileDownloadParameters, TileResult.Status.NO_DATA, null)
                : new TileResult<>(tileDownloadParameters, TileResult.Status.COMPLETE, parsedTileData);
    }

    private String getDownloadUrl(List<TileDownloadParameters> tilesToDownload) {
        Preconditions.checkNotNull(tilesToDownload, "tilesToDownload cannot be null");

        // The first tile starts the templated URL from urlBuilder and each later tile is added to
        // it, so one URL covers the whole batch. Every builder call's return value is reassigned
        // before the next call.
        TemplatedUrlBuilder templatedUrlBuilder = null;
        for (TileDownloadParameters tileDownloadParameters : tilesToDownload) {
            ProductInfo productInfo = tileDownloadParameters.getProductInfo();
            templatedUrlBuilder = templatedUrlBuilder == null
                    ? urlBuilder.buildTemplatedDataUrl(productInfo)
                    : templatedUrlBuilder.addTemplatedDataUrl(productInfo);

            ProductDownloadUnit downloadUnit = tileDownloadParameters.getProductDownloadUnit();
            RequestTime requestTime = downloadUnit.getRequestTime();
            // Tile, request time, query parameters and extra dimensions are applied, in that
            // order, right after the same tile's product is added.
            templatedUrlBuilder = templatedUrlBuilder
                    .setTile(tileDownloadParameters.getTile())
                    .setRequestTime(requestTime);


            for (Map.Entry<String, String> entry :
                    downloadUnit.getProduct().getTileQueryParams().entrySet()) {
                templatedUrlBuilder = templatedUrlBuilder.setParameter(entry.getKey(), entry.getValue());
            }

            for (Map.Entry<String, String> entry :
                    downloadUnit.getProduct().getExtraDimensions().entrySet()) {
                templatedUrlBuilder = templatedUrlBuilder.addExtraDimension(entry.getKey(), entry.getValue());
            }
        }

        // The builder is non-null here because both callers return early on an empty list.
        return templatedUrlBuilder.build();
    }

    private Response makeRequest(String url) throws IOException, ValidationException {
        // HttpUrl.parse returns null for a malformed string, and that case is reported as a
        // ValidationException rather than as a failed tile.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new ValidationException("URL templated created invalid URL, " + url);
        }

        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = builder.url(httpUrl).build();

        // execute runs synchronously on the calling thread; the caller owns the returned Response
        // and must close it.
        return httpClient.newCall(request).execute();
    }

    private void logRequest(Iterable<TileDownloadParameters> tilesDownloadParams,
                            String httpUrl, String description) {
        // The description string is built only when verbose logging is on, so the loop is skipped
        // otherwise.
        if (LogUtil.isLoggable(Log.VERBOSE)) {
            String separator = "";
            StringBuilder builder = new StringBuilder();
            for (TileDownloadParameters parameters : tilesDownloadParams) {
                Tile tile = parameters.getTile();
                ProductDownloadUnit productDownloadUnit = parameters.getProductDownloadUnit();
                // Each tile is written as product at time at (x, y, zoom), with entries joined by
                // ';'. For example, two tiles give "P at T at (1, 2, 3);P at T at (2, 2, 3)".
                builder.append(separator)
                        .append(productDownloadUnit.getProduct())
                        .append(" at ")
                        .append(productDownloadUnit.getRequestTime())
                        .append(" at (")
                        .append(tile.getX())
                        .append(", ")
                        .append(tile.getY())
                        .append(", ")
                        .append(tile.getZoom())
                        .append(')');
                separator = ";";
            }
            LogUtil.v(TAG, "%s %s from %s", description, builder, httpUrl);
        }
    }
}
