/*
 * Keeps a layer fixed at the current clock time from TimeProvider. Each product info update
 * resolves the current millis into a LayerTimeInfo through LayerProductSupport and emits it on one
 * subject, from which both output streams are derived. Time range, time mode and registration
 * calls have no effect.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Non-animating implementation of the LayerTimeManager interface.
 */
class NonAnimatingTimeManager implements LayerTimeManager {

    /**
     * Replays the latest time info to new subscribers and holds none before the first product info
     * update.
     */
    private final Subject<LayerTimeInfo> timesSubject = BehaviorSubject.create();
    private final LayerProductSupport productSupport;
    private final TimeProvider timeProvider;

    NonAnimatingTimeManager(LayerProductSupport productSupport, TimeProvider timeProvider) {
        this.productSupport = Preconditions.checkNotNull(productSupport, "productSupport cannot be null");
        this.timeProvider = Preconditions.checkNotNull(timeProvider, "timeProvider cannot be null");
    }

    @Override
    public void onProductInfoUpdate() {
        timesSubject.onNext(createTimeInfo(timeProvider.getCurrentTimeMillis()));
    }
    
    @Override
    public void register() {
        // do nothing
    }
    
    @Override
    public void setLayerTimeMode(LayerTimeMode mode) {
        // do nothing
    }
    
    @Override
    public void unregister() {
        // do nothing
    }

    /**
     * Without animation, the display and loading times are the same value and there is no
     * prefetch time.
     */
    @Override
    public Observable<AnimationTimes> getAnimationTimesStream() {
        return timesSubject.distinctUntilChanged()
                .map(layerTimeInfo -> new AnimationTimes(
                        layerTimeInfo,
                        layerTimeInfo,
                        null));
    }

    @Override
    public Observable<? extends Collection<RequestTime>> getLayerTimesStream() {
        // Layer times are the distinct tile request times of the current info's download units,
        // not the product's request time list; an info with no request time yields an empty list,
        // and equal consecutive lists are dropped.
        return timesSubject.flatMapSingle(layerTimeInfo -> {
            Observable<RequestTime> requestTimeObservable =
                    Observable.fromIterable(layerTimeInfo.getDownloadUnits())
                            .map(TileDownloadUnit::getTileRequestTime)
                            .distinct();
            return requestTimeObservable.toList();
        }).distinctUntilChanged();
    }

    @Override
    public void destroy() {
        timesSubject.onComplete();
    }

    @Override
    public void modifyTimeRange(long newLowerLimit, long newUpperLimit) {
        // do nothing
    }
    
    @Override
    public Observable<Range<Long>> getRangeChangedStream() {
        // Completes at once without items, since the range never changes.
        return Observable.empty();
    }

    @Override
    public Range<Long> getTimeRange() {
        return new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    }
    
    @Override
    public LayerTimeInfo getTimeInfoFor(long modelTime) {
        // modelTime is ignored; the result is always for the current clock time.
        return createTimeInfo(timeProvider.getCurrentTimeMillis());
    }

    private LayerTimeInfo createTimeInfo(long animationTime) {
        RequestTime requestTime = productSupport.getRequestTime(animationTime);
        List<TileDownloadUnit> downloadUnits =
                requestTime != null ?
                        productSupport.getDownloadUnits(animationTime) :
                        Collections.emptyList();
        return new LayerTimeInfo(animationTime, requestTime, downloadUnits);
    }
}
