/*
 * Turns touch and long-touch result events from an EventBus into Observables limited to one layer.
 * Each subscription registers its own listener object on the bus and forwards only events whose
 * owning layer equals this layer. The stream completes when the layer's Completable completes, and
 * disposing the subscription unregisters the listener and drops the completion subscription.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import javax.annotation.CheckReturnValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MapTouchResultEventStream {
    private final Completable layerCompleteStream;
    private final EventBus eventBus;
    private final Layer layer;

    public MapTouchResultEventStream(Completable layerCompleteStream, EventBus eventBus, Layer layer) {
        this.layerCompleteStream = Preconditions.checkNotNull(layerCompleteStream, "layerCompleteStream cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
    }

    @CheckReturnValue
    public Observable<MapTouchedResultEvent> getTouchStream(){
        // Nothing is registered until subscription, and each subscriber gets a separate listener,
        // so two subscribers mean two bus registrations.
        return Observable.create(emitter -> {
            MapTouchResultEventListener listener = new MapTouchResultEventListener(emitter);
            listenForEvent(listener, emitter);
        });
    }

    @CheckReturnValue
    public Observable<MapLongTouchedResultEvent> getLongTouchStream() {
        return Observable.create(emitter -> {
            MapLongTouchResultEventListener longTouchListener = new MapLongTouchResultEventListener(emitter);
            listenForEvent(longTouchListener, emitter);
        });
    }

    private void listenForEvent(Object listener, ObservableEmitter<?> emitter) {
        eventBus.register(listener);
        // If the layer stream has already completed, onComplete fires here, and the emitter is
        // then already disposed, so the cancellable set below runs at once and unregisters the
        // listener.
        Disposable disposable = layerCompleteStream.subscribe(emitter::onComplete);
        emitter.setCancellable(() -> {
            eventBus.unregister(listener);
            disposable.dispose();
        });
    }

    public class MapTouchResultEventListener {
        private final ObservableEmitter<MapTouchedResultEvent> emitter;

        MapTouchResultEventListener(ObservableEmitter<MapTouchedResultEvent> emitter) {
            this.emitter = emitter;
        }

        @Subscribe
        public void onMapTouchResult(MapTouchedResultEvent ev) {
            // Equality with the event's owning layer is the only filter; events from other layers
            // are silently dropped rather than raised as errors.
            if(layer.equals(ev.getOwningLayer())) {
                emitter.onNext(ev);
            }
        }
    }

    public class MapLongTouchResultEventListener {
        private final ObservableEmitter<MapLongTouchedResultEvent> emitter;

        MapLongTouchResultEventListener(ObservableEmitter<MapLongTouchedResultEvent> emitter) {
            this.emitter = emitter;
        }

        @Subscribe
        public void onMapTouchResult(MapLongTouchedResultEvent ev) {
            // Same layer filter as the short-touch listener, applied to long-touch events.
            if(layer.equals(ev.getOwningLayer())) {
                emitter.onNext(ev);
            }
        }
    }
}
