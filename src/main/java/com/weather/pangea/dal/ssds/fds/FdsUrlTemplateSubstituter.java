package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.TimeRange;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Fills the placeholders of a feature data server URL template: {s} (subdomain), {id}, {apiKey},
 * a time placeholder, and {x}, {y}, {lod} of the tile. A time is written the way the server lists
 * it: "[run/]time[:iteration]", a range as "start-end".
 */
class FdsUrlTemplateSubstituter {

    private String url;

    FdsUrlTemplateSubstituter(String url) {
        this.url = url;
    }

    /**
     * Picks one of the product's subdomains from the request, so the same request always goes to
     * the same host.
     */
    FdsUrlTemplateSubstituter replaceSubdomain(ProductMetaData metaData, String id,
                                               @Nullable RequestTime requestTime, @Nullable Tile tile) {
        if (metaData instanceof FdsProductMetaData) {
            List<String> subdomains = ((FdsProductMetaData) metaData).getSubdomains();
            if (!subdomains.isEmpty()) {
                int index = Math.abs(Objects.hash(id, requestTime, tile) % subdomains.size());
                url = url.replace("{s}", subdomains.get(index));
            }
        }
        return this;
    }

    FdsUrlTemplateSubstituter replaceFeatureId(String id) {
        url = url.replace("{id}", id);
        return this;
    }

    FdsUrlTemplateSubstituter replaceApiKey(String apiKey) {
        url = url.replace("{apiKey}", apiKey);
        return this;
    }

    FdsUrlTemplateSubstituter replaceTime(String placeholder, @Nullable RequestTime requestTime) {
        if (requestTime != null) {
            TimeRange range = requestTime.getRange();
            String time = range == null ? String.valueOf(requestTime.getTime())
                    : range.getStart() + "-" + range.getEnd();
            if (requestTime.getRunTime() != null) {
                time = requestTime.getRunTime() + "/" + time;
            }
            if (requestTime.getIteration() != null) {
                time = time + ":" + requestTime.getIteration();
            }
            url = url.replace(placeholder, time);
        }
        return this;
    }

    /**
     * The server's level of detail is the tile's zoom less the offset.
     */
    FdsUrlTemplateSubstituter replaceTile(Tile tile, int lodOffset) {
        url = url.replace("{x}", String.valueOf(tile.getX()))
                .replace("{y}", String.valueOf(tile.getY()))
                .replace("{lod}", String.valueOf(Math.max(0, tile.getZoom() - lodOffset)));
        return this;
    }

    String getUrl() {
        return url;
    }
}
