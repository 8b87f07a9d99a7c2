package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.layer.vector.TileUrlTemplateCreator;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Turns a feature data server product's data URL into the tile URL templates the map loads
 * itself: one list per time, with one template per subdomain. The key and the time are filled
 * in; the server's level of detail becomes the map's zoom, and {x} and {y} are left to the map.
 */
public class FdsTileUrlTemplateCreator implements TileUrlTemplateCreator {

    private final String apiKey;

    public FdsTileUrlTemplateCreator(String apiKey) {
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
    }

    @Override
    public List<List<String>> getUrlTemplates(ProductInfo productInfo, Collection<RequestTime> times) {
        ProductMetaData metaData = productInfo.getMetaData();
        List<String> subdomains = metaData instanceof FdsProductMetaData
                ? ((FdsProductMetaData) metaData).getSubdomains() : Collections.emptyList();
        List<List<String>> templates = new ArrayList<>(times.size());
        for (RequestTime time : times) {
            String url = new FdsUrlTemplateSubstituter(metaData.getDataUrl())
                    .replaceApiKey(apiKey)
                    .replaceTime("{time}", time)
                    .replaceTime("{validTime}", time)
                    .getUrl()
                    .replace("{lod}", "{z}");
            if (subdomains.isEmpty()) {
                templates.add(Collections.singletonList(url));
            } else {
                List<String> urls = new ArrayList<>(subdomains.size());
                for (String subdomain : subdomains) {
                    urls.add(url.replace("{s}", subdomain));
                }
                templates.add(urls);
            }
        }
        return templates;
    }
}
