/*
 * Keeps a product info map fresh by fetching it on each tick of an AdjustableTimer. Every
 * successful fetch lowers the timer's refresh rate to the smallest refresh time in the returned
 * metadata and restarts the countdown. Every failure is pushed to a separate error stream.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ProductInfoRefresher {
    static final long RETRY_RATE = TimeUnit.SECONDS.toMillis(10);

    /**
     * The serialized wrapper lets onNext and onComplete be called from different threads without
     * breaking the Observable contract.
     */
    private final Subject<Throwable> failureSubject = PublishSubject.<Throwable>create().toSerialized();
    private final AdjustableTimer adjustableTimer;
    private final Single<Map<ProductIdentifier, ProductInfo>> productInfoSingle;

    public ProductInfoRefresher(AdjustableTimer adjustableTimer,
                                Single<Map<ProductIdentifier, ProductInfo>> productInfoSingle) {
        this.adjustableTimer = Preconditions.checkNotNull(adjustableTimer, "adjustableTimer cannot be null");
        this.productInfoSingle = Preconditions.checkNotNull(productInfoSingle, "productInfoSingle cannot be null");
    }

    public Observable<Throwable> getErrorStream() {
        return failureSubject;
    }

    public Observable<Map<ProductIdentifier, ProductInfo>> getProductInfoStream() {
        return adjustableTimer.getEmitter()
                              .switchMapSingle(tick ->
                                      productInfoSingle.observeOn(AndroidSchedulers.mainThread())
                                                       .doOnError(failureSubject::onNext)
                                                       .retryWhen(errors -> errors.flatMap(error -> Flowable.timer(RETRY_RATE, TimeUnit.MILLISECONDS)))
                                                       .doOnSuccess(this::updateTimer)
                              );
    }

    public Single<Map<ProductIdentifier, ProductInfo>> refresh() {
        // This makes one attempt with no retry, and a failure is both reported on the error stream
        // and passed on to the caller.
        return productInfoSingle.observeOn(AndroidSchedulers.mainThread())
                                .doOnError(failureSubject::onNext)
                                .doOnSuccess(this::updateTimer);
    }

    private void updateTimer(Map<ProductIdentifier, ProductInfo> infosMap) {
        for (ProductInfo info : infosMap.values()) {
            adjustableTimer.setRefreshRateIfLower(info.getMetaData().getRefreshTimeMs());
        }
        // Runs after the rate loop so the rescheduled delay uses the lowest rate just seen,
        // counted from now.
        adjustableTimer.resume();
    }

    public void destroy() {
        failureSubject.onComplete();
    }
}
