/*
 * Collects a product's metadata and its request times, either given directly or built from valid
 * times that share one run time. On build it checks the metadata, sorts the times and hands a copy
 * to ProductInfo. Each of the two time setters clears the held times first, so the last one called
 * wins.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Builds a ProductInfo; its request times are sorted, oldest first.
 */
public class ProductInfoBuilder {

    private ProductMetaData metaData;

    private final List<RequestTime> requestTimes = new ArrayList<>();

    public ProductInfoBuilder setMetaData(ProductMetaData metaData) {
        this.metaData = metaData;
        return this;
    }

    public ProductInfoBuilder setRequestTimes(Collection<RequestTime> requestTimes) {
        this.requestTimes.clear();
        this.requestTimes.addAll(requestTimes);
        return this;
    }

    /**
     * Valid times, each from the given model run (null for observations).
     */
    public ProductInfoBuilder setValidTimes(Collection<Long> validTimes, @Nullable Long runTime) {
        this.requestTimes.clear();
        // Each Long is unboxed, so a null element in validTimes throws a NullPointerException.
        for (long time : validTimes) {
            this.requestTimes.add(RequestTime.forTime(time, runTime));
        }
        return this;
    }

    public ProductInfo build() {
        Preconditions.checkNotNull(metaData, "metaData cannot be null");
        Collections.sort(requestTimes);
        // The copy keeps the built ProductInfo apart from this list, which later setter calls
        // clear and refill.
        return new ProductInfo(metaData, new ArrayList<>(requestTimes));
    }
}
