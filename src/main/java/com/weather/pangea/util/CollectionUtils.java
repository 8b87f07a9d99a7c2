package com.weather.pangea.util;

import java.util.ArrayList;
import java.util.List;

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
}
