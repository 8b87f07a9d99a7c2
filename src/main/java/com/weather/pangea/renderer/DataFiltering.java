package com.weather.pangea.renderer;

/**
 * Shows only the data values inside a filter's ranges.
 */
public interface DataFiltering {
    void setDataFilter(DataFilter filter);

    void clearDataFilter();
}
