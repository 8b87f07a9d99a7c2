package com.weather.pangea.model.product;

import com.weather.pangea.dal.RequestTime;

import java.util.Collections;
import java.util.List;

/**
 * What a server offers of a product: its metadata and the times, oldest first, that can be
 * requested.
 */
public class ProductInfo {

    private final ProductMetaData metaData;

    private final List<RequestTime> requestTimes;

    public ProductInfo(ProductMetaData metaData, List<RequestTime> requestTimes) {
        this.metaData = metaData;
        this.requestTimes = Collections.unmodifiableList(requestTimes);
    }

    public ProductMetaData getMetaData() {
        return metaData;
    }

    public List<RequestTime> getRequestTimes() {
        return requestTimes;
    }
}
