/*
 * Renders image collections pushed by an Observable. It subscribes on resume and feeds each
 * emitted collection to the renderer, and it disposes that subscription on pause and destroy.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.model.image.GeoImage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Collection;

public class StreamingGeoImageLayer extends AbstractGeoImageLayer {

    private final Observable<? extends Collection<? extends GeoImage>> geoImageSource;
    /**
     * Starts as an already-disposed handle, so pause or destroy before any resume can dispose it
     * without a null check.
     */
    private Disposable sourceDisposable = Disposables.disposed();

    protected StreamingGeoImageLayer(final DefaultStreamingGeoImageLayerBuilder builder) {
        super(builder, builder.isClickable(), builder.getOpacityThreshold());
        this.geoImageSource = builder.getGeoImagesSource();
    }

    @Override
    public void resume() {
        super.resume();
        // Drops any earlier subscription first, so repeated resume calls never leave two
        // subscriptions feeding the renderer.
        sourceDisposable.dispose();
        sourceDisposable = geoImageSource.subscribe(renderer::setImages);
    }

    @Override
    public void pause() {
        sourceDisposable.dispose();
        super.pause();
    }

    @Override
    public void destroy() {
        sourceDisposable.dispose();
        super.destroy();
    }
}
