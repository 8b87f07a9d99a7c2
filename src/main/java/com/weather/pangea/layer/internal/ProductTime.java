/*
 * Pairs one request time of a product with the validity window around it, and lets sorted lists of
 * these be searched by a millisecond timestamp. compareTo places an element relative to a raw time
 * so Collections.binarySearch can find it. isValidFor decides whether a time falls inside the
 * widened window, and createDownloadUnit turns the pair into a download request.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.TimeRange;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class ProductTime implements Comparable<Long> {
    private final ProductIdentifier productIdentifier;
    private final ProductInfo productInfo;
    private final RequestTime requestTime;
    /**
     * Window widths in ms around the request time; -1 means unbounded on that side.
     */
    private final long validForward;
    private final long validBackward;

    /* package */ ProductTime(ProductIdentifier productIdentifier, ProductInfo productInfo, RequestTime requestTime, long validBackward, long validForward) {
        this.productIdentifier = Preconditions.checkNotNull(productIdentifier, "productIdentifier cannot be null");
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        this.requestTime = Preconditions.checkNotNull(requestTime, "requestTime cannot be null");
        this.validForward = validForward;
        this.validBackward = validBackward;
    }

    public long getValidTime() {
        return requestTime.getTime();
    }

    @CheckForNull
    public TimeRange getValidTimeRange() {
        return requestTime.getRange();
    }

    public boolean isValidFor(long timeInMs) {
        long start = requestTime.getStart();
        long end = requestTime.getEnd();
        // For example, start 1000, end 2000, validBackward 300 and validForward -1 give a valid
        // span from 700 up to Long.MAX_VALUE, so 650 fails and 5000 passes; both bounds are
        // inclusive.
        long validStart = (validBackward == -1 ? Long.MIN_VALUE : start - validBackward);
        long validEnd = (validForward == -1 ? Long.MAX_VALUE : end + validForward);
        return timeInMs >= validStart && timeInMs <= validEnd;
    }

    public ProductDownloadUnit createDownloadUnit() {
        return new ProductDownloadUnit(productIdentifier, requestTime);
    }

    public RequestTime getRequestTime() {
        return requestTime;
    }

    // Ordering by validTime -> using java's binary search
    @Override
    public int compareTo(Long aLong) {

        // Returns the sign of this element relative to the time, as binarySearch expects. A ranged
        // time matches any value from its start to its end inclusive, so start 100 and end 200
        // compare 0 with 150, 1 with 50 and -1 with 250.
        TimeRange timeRange = requestTime.getRange();
        if (timeRange != null) {
            long leftEnd = timeRange.getEnd();
            long rightStart = aLong;

            if (timeRange.getStart() > rightStart) {
                return 1;

            } else if (leftEnd < rightStart) {
                return -1;

            } else {
                return 0;
            }

        } else {
            // A point time matches only an exactly equal value.
            long validTime = requestTime.getTime();
            if (validTime < aLong) {
                return -1;

            } else if (validTime == aLong) {
                return 0;

            } else {
                return 1;
            }
        }
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that)
            return true;
        if (that == null || getClass() != that.getClass())
            return false;
        ProductTime time = (ProductTime) that;
        // The validity widths and the product info count too, so the same request time with
        // different windows is not equal.
        return validBackward == time.validBackward &&
                validForward == time.validForward &&
                (productIdentifier.equals(time.productIdentifier) &&
                        productInfo.equals(time.productInfo) &&
                        requestTime.equals(time.requestTime));
    }

    @Override
    public int hashCode() {
        int result = productIdentifier.hashCode();
        result = 31 * result + productInfo.hashCode();
        result = 31 * result + requestTime.hashCode();
        result = 31 * result + (int) (validBackward ^ (validBackward >>> 32));
        result = 31 * result + (int) (validForward ^ (validForward >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ProductTime{" +
                "productIdentifier=" + productIdentifier +
                ", productInfo=" + productInfo +
                ", requestTime=" + requestTime +
                ", validBackward=" + validBackward +
                ", validForward=" + validForward +
                '}';
    }
}
