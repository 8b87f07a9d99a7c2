/*
 * Tracks which data time an animating layer displays, loads and prefetches, and publishes these as
 * AnimationTimes. EventBus events for play state, time changes, clock ticks and frame changes,
 * plus product info updates, replace the three tracked LayerTimeInfo values, and most of these
 * paths end in publishTimes. Each LayerTimeInfo pairs an animation time with the request time
 * LayerProductSupport resolves for it, but only inside the layer time range kept by SlidableRange;
 * outside that range the request time is null and no download units are attached. register must be
 * called before events arrive, and destroy completes both output streams.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.animation.FrameData;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.event.AnimationPlayStateChangedEvent;
import com.weather.pangea.event.FrameChangingEvent;
import com.weather.pangea.event.TickEvent;
import com.weather.pangea.event.TimeChangedEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.layer.internal.SlidableRange;
import com.weather.pangea.util.ObjectUtils;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles time related logic for an animating data layer.
 */
public class AnimatingTimeManager implements LayerTimeManager {

    /**
     * Holds the latest published AnimationTimes and replays it to new subscribers; onTimeChanged
     * uses hasValue to tell whether anything has been published yet.
     */
    private final BehaviorSubject<AnimationTimes> timesSubject = BehaviorSubject.create();
    private final Subject<Collection<RequestTime>> layerTimeSubject = BehaviorSubject.create();
    private final LayerProductSupport productSupport;
    private final SlidableRange slidableRange;
    private final EventBus eventBus;

    /**
     * Starts unbounded, so every time can resolve until a range is set; getRequestTime treats a
     * time outside it as having no request time.
     */
    private Range<Long> layerTimeRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    /**
     * While true, ticks without a map time update do not re-check the tracked times against the
     * slid range.
     */
    private boolean animating;

    /**
     * Displayed time; null until a time change or a tick with a map time arrives, and publishTimes
     * emits nothing while it is null.
     */
    @Nullable
    private LayerTimeInfo currentTime;
    @Nullable
    private LayerTimeInfo loadingTime;
    /**
     * Only onFrameChanging sets this non-null and stopping clears it, so AnimationTimes reports
     * animation in progress only in between.
     */
    @Nullable
    private LayerTimeInfo prefetchTime;

    AnimatingTimeManager(LayerProductSupport productSupport, SlidableRange slidableRange,
            EventBus eventBus) {
        this.productSupport = Preconditions.checkNotNull(productSupport, "productTypeGroup cannot be null");
        this.slidableRange = Preconditions.checkNotNull(slidableRange, "slidableRange cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
    }

    /**
     * Each tracked time is rebuilt from its pending animation time instead of keeping its old
     * request time, so new product times and download units are picked up.
     */
    @Override
    public void onProductInfoUpdate() {
        layerTimeSubject.onNext(productSupport.getRequestTimes());
        currentTime = updateTimeAfterProductInfo(currentTime);
        loadingTime = updateTimeAfterProductInfo(loadingTime);
        prefetchTime = updateTimeAfterProductInfo(prefetchTime);
        publishTimes();
    }

    @Override
    public void register() {
        slidableRange.register();
        eventBus.register(this);
    }

    @Override
    public void unregister() {
        slidableRange.unregister();
        eventBus.unregister(this);
    }

    @Override
    public void destroy() {
        timesSubject.onComplete();
        layerTimeSubject.onComplete();
        slidableRange.destroy();
    }

    @Override
    public void modifyTimeRange(long newLowerLimit, long newUpperLimit) {
        // The range is read back from slidableRange instead of using the given limits, then every
        // tracked time is re-checked against it and published.
        slidableRange.modifyTimeRange(newLowerLimit, newUpperLimit);
        setLayerTimeRange(slidableRange.getRange());
    }

    @Override
    public Range<Long> getTimeRange() {
        return slidableRange.getRange();
    }

    @Override
    public void setLayerTimeMode(LayerTimeMode mode) {
        slidableRange.setLayerTimeMode(mode);
    }

    @Override
    public LayerTimeInfo getTimeInfoFor(long time) {
        return createTimeInfo(time);
    }

    /**
     * Sticky, so registering also delivers the last posted play state. On stop, loading collapses
     * onto the displayed time and prefetch is cleared.
     */
    @Subscribe(sticky = true)
    public void onAnimationStateChanged(AnimationPlayStateChangedEvent event) {
        animating = event.isPlaying();
        if(!animating) {
            loadingTime = currentTime;
            prefetchTime = null;
            publishTimes();
        }
    }

    @Subscribe(sticky = true)
    public void onTimeChanged(TimeChangedEvent event) {
        // Ignore tick-originated time changes once times have been published
        if (event.isFromTick() && timesSubject.hasValue()) {
            return;
        }
        // A non-tick change, or the first one of any kind, resets both the displayed and loading
        // time and drops any frame still loading.
        currentTime = createTimeInfo(event.getTime());
        loadingTime = currentTime;
        publishTimes();
    }

    @Subscribe
    public void onClockTicked(TickEvent event) {
        // The range slides by the tick interval first, so the map time below is resolved against
        // the moved range.
        slidableRange.slide(event.getInterval());
        // Assigned directly rather than through setLayerTimeRange, so nothing is re-checked or
        // published here; the branches below decide that.
        layerTimeRange = slidableRange.getRange();
        if(event.isMapTimeUpdated()) {
            long mapTime = event.getMapTime();
            // If the map time still resolves to the current request time, for example when it
            // moves within one frame, only the pending time changes and nothing is published.
            if(currentTime != null &&
                    ObjectUtils.equalsWithNull(getRequestTime(mapTime), currentTime.getTimeToRequest())) {
                currentTime = currentTime.copyWithPending(mapTime);
                loadingTime = currentTime;
            } else {
                currentTime = createTimeInfo(mapTime);
                loadingTime = currentTime;
                publishTimes();
            }
        } else {
            // Without a map time update, the tracked times are re-checked against the slid range
            // only while the animation is stopped.
            if(!animating) {
                setLayerTimeRange(layerTimeRange);
            }
        }
    }
    
    @Subscribe
    public void onFrameChanging(FrameChangingEvent event) {
        // Loading moves to the incoming frame and prefetch to the frame after it, or null when
        // there is none; the displayed time stays until a time change or tick.
        loadingTime = createTimeInfo(event.getNewFrame().getTime());
        FrameData nextFrame = event.getNextFrame();
        prefetchTime = nextFrame == null ? null : createTimeInfo(nextFrame.getTime());
        publishTimes();
    }

    private void setLayerTimeRange(Range<Long> layerTimeRange) {
        this.layerTimeRange = Preconditions.checkNotNull(layerTimeRange, "layerTimeRange cannot be null");
        currentTime = updateTimeAfterTimeRangeChange(currentTime);
        loadingTime = updateTimeAfterTimeRangeChange(loadingTime);
        prefetchTime = updateTimeAfterTimeRangeChange(prefetchTime);
        publishTimes();
    }

    @Override
    public Observable<AnimationTimes> getAnimationTimesStream() {
        return timesSubject.distinctUntilChanged();
    }

    @Override
    public Observable<? extends Collection<RequestTime>> getLayerTimesStream() {
        return layerTimeSubject.distinctUntilChanged();
    }

    @Override
    public Observable<Range<Long>> getRangeChangedStream() {
        return slidableRange.getRangeChangedStream();
    }

    @Nullable
    @CheckForNull
    private LayerTimeInfo updateTimeAfterProductInfo(@Nullable LayerTimeInfo layerTime) {
        if(layerTime == null) {
            return null;
        }
        long pendingTime = layerTime.getPendingAnimationTime();
        return createTimeInfo(pendingTime);
    }

    /**
     * Keeps the same instance when the pending time still resolves to the stored request time.
     * Example: if the pending time now falls outside the range, the request time becomes null and
     * a new info with no download units is returned.
     */
    @Nullable
    @CheckForNull
    private LayerTimeInfo updateTimeAfterTimeRangeChange(@Nullable LayerTimeInfo layerTimeInfo) {
        if(layerTimeInfo == null) {
            return null;
        }
        
        long pendingTime = layerTimeInfo.getPendingAnimationTime();
        RequestTime requestTime = getRequestTime(pendingTime);
        if(ObjectUtils.equalsWithNull(requestTime, layerTimeInfo.getTimeToRequest())) {
            return layerTimeInfo;
        } else {
            return createTimeInfo(pendingTime, requestTime);
        }
    }

    @Nullable
    @CheckForNull
    private RequestTime getRequestTime(long time) {
        // The range check comes first, so product support is never asked about times outside the
        // layer range.
        if(!layerTimeRange.contains(time)) {
            return null;
        }
        
        return productSupport.getRequestTime(time);
    }

    private List<TileDownloadUnit> getDownloadUnits(long time) {
        return productSupport.getDownloadUnits(time);
    }

    private LayerTimeInfo createTimeInfo(long animationTime) {
        return createTimeInfo(animationTime, getRequestTime(animationTime));
    }

    private LayerTimeInfo createTimeInfo(long animationTime, @Nullable @CheckForNull RequestTime
            requestTime) {
        // Download units are looked up only when a request time exists.
        List<TileDownloadUnit> downloadUnits =
                requestTime != null ? getDownloadUnits(animationTime) : Collections.emptyList();
        return new LayerTimeInfo(animationTime, requestTime, downloadUnits);
    }

    private void publishTimes() {
        // AnimationTimes requires display and loading times, so nothing is emitted until both are
        // set; prefetch may stay null.
        if(currentTime != null && loadingTime != null) {
            AnimationTimes times = new AnimationTimes(
                currentTime,
                loadingTime,
                prefetchTime
            );
            timesSubject.onNext(times);
        }
    }


}
