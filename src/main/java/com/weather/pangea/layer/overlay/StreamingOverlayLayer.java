package com.weather.pangea.layer.overlay;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import com.weather.pangea.model.overlay.Overlay;

import java.util.Collection;

/**
 * An overlay layer showing the last collection its source emitted while resumed.
 */
public class StreamingOverlayLayer extends AbstractOverlayLayer {

    /**
     * Starts disposed, so pause or destroy before any resume needs no null check.
     */
    private Disposable sourceDisposable = Disposables.disposed();
    private final Observable<? extends Collection<? extends Overlay>> overlaysSource;

    StreamingOverlayLayer(DefaultStreamingOverlayLayerBuilder builder) {
        super(builder);
        this.overlaysSource = builder.getOverlaysSource();
        overlaysSet.bind(renderer);
    }

    @Override
    public void resume() {
        super.resume();
        sourceDisposable.dispose();
        // A source error ends this subscription and keeps the current overlays until the next
        // resume subscribes again.
        sourceDisposable = overlaysSource.subscribe(overlaysSet::replaceOverlays, error -> { });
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
