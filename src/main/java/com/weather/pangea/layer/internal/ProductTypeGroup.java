/*
 * Tracks the known times of one product and answers time queries for it. updateProductInfo passes
 * new product info to a ProductTimesManager built from the settings. Only when that manager
 * reports a change is its time list re-read into the cached productTimes field, which the
 * before/after lookups and getProductTimes use. Building download requests and choosing the
 * product time for a given time are left to the injected RequestGenerator, which receives this
 * group as its context.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductKey;
import com.weather.pangea.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

public class ProductTypeGroup {
    private final RequestGenerator requestGenerator;
    private final ProductTimesManager productTimesManager;
    private final String productName;
    /**
     * Starts empty and is reassigned, never mutated here, each time the manager reports a change.
     */
    private List<ProductTime> productTimes = Collections.emptyList();

    public ProductTypeGroup(ProductSettings productSettings, RequestGenerator requestGenerator) {
        this.requestGenerator = Preconditions.checkNotNull(requestGenerator, "requestGenerator cannot be null");

        this.productTimesManager = new ProductTimesManager(productSettings);
        // The name is taken once from the product key's string form and does not follow later
        // updates.
        this.productName = productSettings.getProduct().getProductKey().toString();
    }

    public void updateProductInfo(ProductKey productKey, ProductInfo productInfo) {
        Preconditions.checkNotNull(productKey, "productKey cannot be null");
        Preconditions.checkNotNull(productInfo, "productInfo cannot be null");

        if(productTimesManager.updateProductInfo(productKey, productInfo)){
            this.productTimes = productTimesManager.getTimes();
        }
    }

    public List<ProductDownloadUnit> createDownloadRequest(long timeBegin) {
        return requestGenerator.generateRequests(timeBegin, this);
    }

    @CheckForNull
    public Long getTileDisplayTime(long timeBegin) {
        ProductTime productTime = requestGenerator.getProductTimeFor(timeBegin, this);
        return productTime == null ? null : productTime.getValidTime();
    }

    @CheckForNull
    public Long getTimeBefore(long timeBegin) {
        // Searching at timeBegin - 1 with a less-than-or-equal lookup skips an element equal to
        // timeBegin, so only a strictly earlier time can be returned.
        ProductTime timeBefore = CollectionUtils.getElementLessThanOrEqual(productTimes, timeBegin - 1L);
        return timeBefore == null ? null : timeBefore.getValidTime();
    }

    @CheckForNull
    public Long getTimeAfter(long timeBegin) {
        // Likewise timeBegin + 1 skips an element equal to timeBegin, so only a strictly later
        // time can be returned.
        ProductTime timeAfter = CollectionUtils.getElementGreaterThanOrEqual(productTimes, timeBegin + 1L);
        return timeAfter == null ? null : timeAfter.getValidTime();
    }

    public String getProductName() {
        return productName;
    }

    public List<ProductTime> getProductTimes() {
        // A later update reassigns the field, so a view handed out earlier is not redirected to
        // the new list.
        return Collections.unmodifiableList(productTimes);
    }

    public List<Long> getValidTimes() {
        // Reads the manager's current list directly rather than the cached field that
        // getProductTimes and the before/after lookups use.
        return ProductTimeUtils.convertProductTimesToValidTimes(productTimesManager.getTimes());
    }

    public List<RequestTime> getRequestTimes() {
        return ProductTimeUtils.convertProductTimesToRequestTimes(productTimesManager.getTimes());
    }

    public @CheckForNull ProductTime getProductTime(long validTime) {
        return requestGenerator.getProductTimeFor(validTime, this);
    }
}
