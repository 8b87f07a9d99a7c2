/*
 * Holds a time range that can be replaced outright or shifted by a delta, and publishes each new
 * range on a replaying stream. The full long span means no range is set, and a range equal to it
 * is never slid. Whether slide moves the range depends on a layer time mode set directly. When
 * that mode is DEFAULT, it depends instead on the animator mode delivered over the event bus,
 * which only arrives after register().
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.animation.TimeMode;
import com.weather.pangea.event.AnimationTimeModeChangedEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.util.LongMath;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlidableRange {
    private static final Range<Long> NON_SLIDABLE_RANGE = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    private final EventBus eventBus;
    private Range<Long> range = NON_SLIDABLE_RANGE;

    private LayerTimeMode layerTimeMode = LayerTimeMode.DEFAULT;
    private TimeMode animatorTimeMode = TimeMode.RELATIVE;

    /**
     * BehaviorSubject hands the latest range, at first the full span, to each new subscriber;
     * getRangeChangedStream also drops consecutive equal ranges, such as the result of slide(0).
     */
    private final Subject<Range<Long>> rangeChangedSubject = BehaviorSubject.createDefault(range);


    public SlidableRange(EventBus eventBus) {
        this.eventBus = Preconditions.checkNotNull(eventBus, "EventBus cannot be null");
    }

    public void register() {
        eventBus.register(this);
    }

    public void unregister() {
        eventBus.unregister(this);
    }

    public void modifyTimeRange(long start, long end) {
        Range<Long> range = new Range<>(start, end);

        if (!this.range.equals(range)) {
            setRange(range);
        }
    }

    private void setRange(Range<Long> range) {
        this.range = range;
        rangeChangedSubject.onNext(range);
    }

    public Observable<Range<Long>> getRangeChangedStream() {
        return rangeChangedSubject.distinctUntilChanged();
    }

    public Range<Long> getRange() {
        return range;
    }

    public void setLayerTimeMode(LayerTimeMode layerTimeMode) {
        this.layerTimeMode = Preconditions.checkNotNull(layerTimeMode, "LayerTimeMode can not be null");
    }

    public void slide(long deltaTimeMs) {
        if (canSlide()) {
            // E.g. range 1000..2000 with slide(500) becomes 1500..2500 when sliding is allowed;
            // otherwise the call does nothing.
            long slidedStart = LongMath.safeAdd(range.getStart(), deltaTimeMs);
            long slidedEnd = LongMath.safeAdd(range.getEnd(), deltaTimeMs);

            setRange(new Range<>(slidedStart, slidedEnd));
        }
    }


    /**
     * Sticky, so on register() the last posted mode is delivered at once; delivery happens on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnimationTimeModeChanged(AnimationTimeModeChangedEvent event) {
        animatorTimeMode = event.getTimeMode();
    }

    private boolean canSlide() {
        // A layer mode other than DEFAULT overrides the animator: RELATIVE allows sliding and any
        // other value forbids it. With DEFAULT, the animator's mode decides.
        if (NON_SLIDABLE_RANGE.equals(range)) {
            return false;
        } else if (canUseLayerTimeMode()) {
            return LayerTimeMode.RELATIVE == layerTimeMode;
        } else {
            return TimeMode.RELATIVE == animatorTimeMode;
        }
    }

    private boolean canUseLayerTimeMode() {
        return LayerTimeMode.DEFAULT != layerTimeMode;
    }

    public void destroy() {
        // Completes the stream for its subscribers but leaves the event bus registration in place;
        // unregister() is a separate call.
        rangeChangedSubject.onComplete();
    }
}
