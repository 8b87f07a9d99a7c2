package com.weather.pangea.layer.choropleth;

import android.graphics.RectF;

import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;

/**
 * Methods for finding choropleth regions on the map.
 */
public interface ChoroplethFinder {
    /**
     * Returns the top choropleth region in the given offset area, if any.
     *
     * @param offsetBounds the area to check for choropleth regions
     * @return the top region in the stack, or {@code null} if there is none
     */
    @CheckForNull
    ChoroplethRegion findChoroplethTouchedAt(RectF offsetBounds);


    /**
     * Finds the choropleth regions in the offset area {@code offsetBounds}.
     *
     * @param offsetBounds the expected area around the on screen point
     * @return an unordered collection of regions in the given area
     */
    List<ChoroplethRegion> findChoroplethsAt(RectF offsetBounds);

    /**
     * Gets the stream of when a {@link ChoroplethLayer} is being touched.
     */
    @CheckReturnValue
    Observable<ChoroplethTouchedEvent> getChoroplethTouchStream();

    /**
     * Gets the stream of when a {@link ChoroplethLayer} is being long touched.
     */
    @CheckReturnValue
    Observable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream();
}
