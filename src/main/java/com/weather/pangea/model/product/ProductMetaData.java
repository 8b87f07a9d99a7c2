package com.weather.pangea.model.product;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;

import com.weather.pangea.geom.LatLngBounds;

/**
 * Where and how a product's data is served: its data URL, the area it covers and its deepest
 * zoom level.
 */
public interface ProductMetaData {

    String getDataUrl();

    LatLngBounds getCoverageBounds();

    int getMaximumLevelOfDetail();

    /**
     * @return the template of the URL of a feature's details, or null if the product has none
     */
    @CheckForNull
    default String getDetailsUrl() {
        return null;
    }

    /**
     * @return the template of the URL of the product's tile coverage, or null if it has none
     */
    @CheckForNull
    default String getCoverageUrl() {
        return null;
    }

    /**
     * @return how long after its time data stays valid, in milliseconds; -1 when not given
     */
    default long getValidForward() {
        return -1;
    }

    /**
     * @return how long before its time data is already valid, in milliseconds
     */
    default long getValidBackward() {
        return 0;
    }

    /**
     * @return how often the product's times should be refreshed, in milliseconds; 0 when not given
     */
    default long getRefreshTimeMs() {
        return 0;
    }

    default int getTileWidth() {
        return 256;
    }

    default int getTileHeight() {
        return 256;
    }

    default int getMinimumLevelOfDetail() {
        return 0;
    }

    /**
     * @return the zoom levels the product has tiles at, lowest first
     */
    default List<Integer> getPyramid() {
        List<Integer> pyramid = new ArrayList<>();
        for (int level = getMinimumLevelOfDetail(); level <= getMaximumLevelOfDetail(); level++) {
            pyramid.add(level);
        }
        return pyramid;
    }
}
