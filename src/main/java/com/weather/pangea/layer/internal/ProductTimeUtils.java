/*
 * Searches a time-sorted list of ProductTime for the entries around a timestamp.
 * findClosestValidElements binary-searches with ProductTime.compareTo, then keeps the neighbour on
 * each side only if it is valid for that timestamp. The public getters return the earlier
 * neighbour, the later one, or whichever is nearer. Two helpers extract valid times or request
 * times from a collection.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public final class ProductTimeUtils {

    private ProductTimeUtils() {

    }

    @CheckForNull
    public static ProductTime getClosestValidElement(List<ProductTime> values, long value) {
        CloseTimes closeTimes = findClosestValidElements(values, value);
        ProductTime row = closeTimes.beforeOrOn;
        ProductTime next = closeTimes.afterOrOn;

        // For example, with entries at 100 and 200, value 150 is 50 away from each; the strict
        // test keeps the earlier one, while value 160 picks 200.
        if((row != null) && (next != null)) {
            long timeFromRow = value - row.getValidTime();
            long timeToNext = next.getValidTime() - value;
            if (timeToNext < timeFromRow) {
                row = next;
            }
        } else if(row == null) {
            row = next;
        }

        return row;
    }

    @CheckForNull
    public static ProductTime getClosestBeforeValidElement(List<ProductTime> values, long value) {
        return findClosestValidElements(values, value).beforeOrOn;
    }

    /**
     * Get the first product time out of the given list that's valid after the given value.
     */
    @CheckForNull
    public static ProductTime getClosestAfterValidElement(List<ProductTime> values, long value) {
        return findClosestValidElements(values, value).afterOrOn;
    }

    private static CloseTimes findClosestValidElements(List<ProductTime> values, long value) {
        Preconditions.checkNotNull(values, "values cannot be null");

        if(values.isEmpty()){
            return new CloseTimes(null, null);
        }

        // The list must be sorted ascending by time or the search result is undefined. An exact or
        // in-range hit returns the same element as both neighbours.
        int idx = Collections.binarySearch(values, value);
        if(idx >= 0) {
            ProductTime productTime = values.get(idx);
            return new CloseTimes(productTime, productTime);

        } else{
            // if it wasn't found, binarySearch provides the index of the next greatest element ( -(idx + 1) )
            idx++;
            // then flip it to be positive, because negative values are how
            // binary search indicates the value was not found
            idx = -idx;

            // get the value before or on the given
            ProductTime row = getTimeAtIndex(values, (idx - 1), value);
            // and the value after or on the given
            ProductTime next = getTimeAtIndex(values, idx, value);
            // For entries at 100 and 200 and value 150, binarySearch gives -2, which becomes
            // insertion point 1, so indexes 0 and 1 are checked.
            return new CloseTimes(row, next);
        }
    }

    @CheckForNull
    private static ProductTime getTimeAtIndex(List<ProductTime> values, int index, long value) {
        // An out-of-range index and an entry not valid for the value both yield null.
        if (index >= 0 && index < values.size()) {
            ProductTime element = values.get(index);
            if (element.isValidFor(value)) {
                return element;
            }
        }

        return null;
    }

    @CheckForNull
    public static ProductTime getExactValidElement(List<ProductTime> values, long value) {
        Preconditions.checkNotNull(values, "values cannot be null");
        // Unlike the closest lookups, this has no isValidFor check: any compareTo match is
        // returned, including a value inside a ranged entry.
        int idx = Collections.binarySearch(values, value);
        return (idx >= 0) ? values.get(idx) : null;
    }

    static List<Long> convertProductTimesToValidTimes(Collection<ProductTime> productTimes) {
        List<Long> renderedTimes = new ArrayList<>(productTimes.size());
        for (ProductTime productTime : productTimes) {
            // Ranged entries are skipped, so the result can be shorter than the input.
            if(productTime.getValidTimeRange() == null){
                renderedTimes.add(productTime.getValidTime());
            }
        }
        return renderedTimes;
    }

    static List<RequestTime> convertProductTimesToRequestTimes(Collection<ProductTime> productTimes) {
        List<RequestTime> renderedTimes = new ArrayList<>(productTimes.size());
        for (ProductTime productTime : productTimes) {
            renderedTimes.add(productTime.getRequestTime());
        }
        return renderedTimes;
    }

    private static class CloseTimes {
        @Nullable final ProductTime beforeOrOn;
        @Nullable final ProductTime afterOrOn;

        CloseTimes(@Nullable ProductTime beforeOrOn,
                   @Nullable ProductTime afterOrOn) {
            this.beforeOrOn = beforeOrOn;
            this.afterOrOn = afterOrOn;
        }
    }
}
