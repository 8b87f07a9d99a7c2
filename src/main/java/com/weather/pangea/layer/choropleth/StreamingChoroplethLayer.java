/*
 * Subscribes to a feature Observable while resumed and pushes each emitted collection into the
 * inherited feature handler. The subscription is made in resume and disposed in pause and destroy,
 * so features update only while the layer is resumed.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A {@link ChoroplethLayer} that renders features coming from an {@link Observable}.
 */
public class StreamingChoroplethLayer extends AbstractChoroplethLayer {

    /**
     * Starts disposed so pause, destroy or the first resume can call dispose before any
     * subscription exists.
     */
    private Disposable sourceDisposable = Disposables.disposed();
    private final Observable<? extends Collection<? extends Feature>> featuresSource;

    protected StreamingChoroplethLayer(DefaultStreamingChoroplethLayerBuilder builder) {
        super(builder);

        this.featuresSource = builder.getFeaturesSource();
    }

    @Override
    public void resume() {
        super.resume();

        // Disposing first stops two resumes in a row from leaving two subscriptions feeding the
        // handler.
        sourceDisposable.dispose();
        sourceDisposable = featuresSource.subscribe(
                new Consumer<Collection<? extends Feature>>() {
                    @Override
                    public void accept(Collection<? extends Feature> collection) throws Exception {
                        // Copied into an ArrayList to match the Collection of Feature that
                        // setFeatures takes and to detach it from the emitted collection.
                        featureHandler.setFeatures(new ArrayList<>(collection));
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A source error ends this subscription and keeps the current features.
                        // The next resume subscribes to the source again.
                    }
                });
    }

    @Override
    public void pause() {
        // The subscription stops before the superclass pause runs.
        sourceDisposable.dispose();
        super.pause();
    }

    @Override
    public void destroy() {
        // Disposed before the superclass destroy, so no emission reaches the handler during
        // teardown.
        sourceDisposable.dispose();
        super.destroy();
    }
}
