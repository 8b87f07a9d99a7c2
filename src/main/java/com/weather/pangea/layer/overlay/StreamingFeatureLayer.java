package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A feature layer showing the last collection its source emitted while resumed.
 */
public class StreamingFeatureLayer extends AbstractFeatureLayer {

    /**
     * Starts disposed, so pause or destroy before any resume needs no null check.
     */
    private Disposable sourceDisposable = Disposables.disposed();
    private final Observable<? extends Collection<? extends Feature>> featuresSource;

    StreamingFeatureLayer(DefaultStreamingFeatureLayerBuilder builder) {
        super(builder, builder.getFeatureHandler());
        this.featuresSource = builder.getFeaturesSource();
    }

    @Override
    public void resume() {
        super.resume();
        sourceDisposable.dispose();
        sourceDisposable = featuresSource.subscribe(
                collection -> featureHandler.setFeatures(new ArrayList<Feature>(collection), this),
                // A source error ends this subscription and keeps the current features until the
                // next resume subscribes again.
                error -> { });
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
