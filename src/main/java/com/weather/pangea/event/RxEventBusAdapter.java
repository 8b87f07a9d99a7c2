package com.weather.pangea.event;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Posts what a stream emits on an event bus, until the returned subscription is disposed.
 */
public class RxEventBusAdapter {

    private static final String TAG = "RxEventBusAdapter";
    private final EventBus eventBus;

    public RxEventBusAdapter(EventBus eventBus) {
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
    }

    public <EventT> Disposable subscribeForEvent(Observable<EventT> events) {
        return events.subscribe(eventBus::post, RxEventBusAdapter::logError);
    }

    /**
     * Posts sticky, so subscribers registered later still get the last event.
     */
    public <EventT> Disposable subscribeForStickyEvent(Observable<EventT> events) {
        return events.subscribe(eventBus::postSticky, RxEventBusAdapter::logError);
    }

    private static void logError(Throwable error) {
        LogUtil.e(TAG, "Event stream failed: %s", error);
    }
}
