package com.weather.pangea.layer.internal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * This class manages a timer that can have it's refresh rate adjusted
 * while it is running. The timer combines the lowest refresh rate it's been set to with
 * the last time it emitted and subtracts that length of time from the refresh rate when setting
 * the timer. This way when the refresh rate is set to a lower value, it will factor the time since
 * it last emitted to prevent the emitter from constantly being reset since at it's lowest refresh rate
 * this class has the potential to rapidly fire and reset subscriptions too often.
 */
public class AdjustableTimer {
    @Nullable
    private final Long refreshRateOverride;
    @Nullable
    private Timer activeTimer;

    /**
     * Zero means no rate is set yet. Only the override or setRefreshRateIfLower change it.
     */
    private long currentRefreshRateMs;
    private long lastRefreshTimeMs;

    public AdjustableTimer(@Nullable Long refreshRateOverride) {
        this.refreshRateOverride = refreshRateOverride;

        // check if we have an override for the parameter
        if (refreshRateOverride != null) {
            currentRefreshRateMs = refreshRateOverride;
        }
    }

    /**
     * Will emit every given refresh rate, but cannot emit faster than the lowest set rate at any given time.
     * @return an observable that emits a long value with each tick of the timer
     */
    public Observable<Long> getEmitter() {
        return Observable.create(emitter -> {
            // Holds the most recent subscription's timer, which resume reschedules.
            activeTimer = new Timer(emitter);
            emitter.setDisposable(activeTimer);
            // Before any refresh, lastRefreshTimeMs is 0, so the delay comes out as 0 and the
            // first tick is immediate. After a refresh with no rate set, nothing is scheduled.
            if(lastRefreshTimeMs == 0 ||
               currentRefreshRateMs > 0) {
                activeTimer.waitFor(getDelayTillNextEmit());
            }
        });
    }

    /**
     * Update the last emit time to now. Adjusts the timer from here going forward
     */
    public void resume() {
        // For simplicity, recording refreshedAt before performing any computations
        // that may be done after refresh take.
        // Accuracy is not crucial here
        lastRefreshTimeMs = Schedulers.computation().now(TimeUnit.MILLISECONDS);

        // With no subscriber or no rate, this only records the refresh time.
        if(activeTimer != null &&
           currentRefreshRateMs > 0){
            activeTimer.waitFor(getDelayTillNextEmit());
        }
    }

    public void setRefreshRateIfLower(long refreshRateMs) {
        // if override was provided by the client, we don't allow any changes
        if (refreshRateOverride != null) {
            return;
        }

        // Only positive rates count, and only lower ones win. Example: current 60000, 30000 gives
        // 30000, then 90000 leaves it at 30000.
        if (refreshRateMs > 0 &&
            (refreshRateMs < currentRefreshRateMs || currentRefreshRateMs == 0L)) {
            currentRefreshRateMs = refreshRateMs;
        }
    }

    /**
     * Example: rate 60000, last refresh 40000 ms ago gives 20000. If more than the rate has
     * passed, it gives 0 and emits at once.
     */
    private long getDelayTillNextEmit() {
        long now = Schedulers.computation().now(TimeUnit.MILLISECONDS);
        long delta = now - lastRefreshTimeMs;
        long timeRemaining = currentRefreshRateMs - delta;
        return Math.max(0, timeRemaining);
    }

    /**
     * Manages the underlying timer that emits a long instance every time
     * it ticks
     */
    private class Timer implements Disposable {
        private final ObservableEmitter<Long> emitter;
        private Disposable timerDisposable = Disposables.disposed();

        //because isDisposed can be used on any thread, we must make this volatile
        //in order to insure that the value is actually visible to any thread
        private volatile boolean disposed;

        Timer(ObservableEmitter<Long> emitter) {
            this.emitter = emitter;
        }

        /**
         * Cancels any pending tick first, so at most one is pending. Each call yields a single
         * tick; the next one needs another waitFor.
         */
        void waitFor(long milliseconds) {
            timerDisposable.dispose();
            timerDisposable = Single.just(1L)
                                    .delay(milliseconds, TimeUnit.MILLISECONDS)
                                    .subscribe(emitter::onNext);
        }

        @Override
        public void dispose() {
            disposed = true;
            timerDisposable.dispose();
            timerDisposable = Disposables.disposed();
            // Cleared, if still the latest, so resume stops scheduling once this subscription is disposed.
            if (activeTimer == this) {
                activeTimer = null;
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
