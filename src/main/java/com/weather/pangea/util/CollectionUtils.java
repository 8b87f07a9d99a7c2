package com.weather.pangea.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Applies the function to each item, keeping their order.
     *
     * @return a new list of the results
     */
    public static <InputT, OutputT> List<OutputT> mapList(Iterable<? extends InputT> items,
                                                          Function<? super InputT, ? extends OutputT> function) {
        List<OutputT> results = new ArrayList<>();
        for (InputT item : items) {
            results.add(function.apply(item));
        }
        return results;
    }

    /**
     * @return the first item the predicate accepts, or null
     */
    @CheckForNull
    public static <ItemT> ItemT firstOrNull(Iterable<ItemT> items, Function<? super ItemT, Boolean> predicate) {
        for (ItemT item : items) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * @param items sorted ascending as their compareTo orders them against a key
     * @return the last item at or before the key, or null when every item is after it
     */
    @CheckForNull
    public static <KeyT, ItemT extends Comparable<? super KeyT>> ItemT getElementLessThanOrEqual(List<ItemT> items, KeyT key) {
        int index = Collections.binarySearch(items, key);
        // A miss gives -(insertion point) - 1; the item before the insertion point is the one wanted.
        index = index >= 0 ? index : -index - 2;
        return index >= 0 ? items.get(index) : null;
    }

    /**
     * @param items sorted ascending as their compareTo orders them against a key
     * @return the first item at or after the key, or null when every item is before it
     */
    @CheckForNull
    public static <KeyT, ItemT extends Comparable<? super KeyT>> ItemT getElementGreaterThanOrEqual(List<ItemT> items, KeyT key) {
        int index = Collections.binarySearch(items, key);
        index = index >= 0 ? index : -index - 1;
        return index < items.size() ? items.get(index) : null;
    }
}
