package com.weather.pangea.layer.data;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;

import java.util.Collection;

/**
 * Keep track of the current, prefetch and loading times and any other momentary information about
 * the layer's current status.
 */
interface LayerTimeManager {

    void onProductInfoUpdate();

    void register();

    void unregister();

    void destroy();

    void modifyTimeRange(long newLowerLimit, long newUpperLimit);
    
    Range<Long> getTimeRange();
    
    void setLayerTimeMode(LayerTimeMode mode);

    /**
     * Implementations may ignore the argument. The non-animating one uses the current clock
     * instead.
     */
    LayerTimeInfo getTimeInfoFor(long modelTime);

    Observable<AnimationTimes> getAnimationTimesStream();

    /**
     * Emits the request times relevant to the layer.
     */
    Observable<? extends Collection<RequestTime>> getLayerTimesStream();

    Observable<Range<Long>> getRangeChangedStream();

}
