/*
 * Watches layers added to a map and pauses the animator while an animating layer loads. It
 * unpauses once the layers manager reports everything loaded. register builds one shared stream of
 * animating added layers and subscribes separately to their loading and loaded events. All
 * subscriptions go into one CompositeDisposable, so a later register replaces them and destroy
 * ends them. The pause length is a configurable timeout, and a timeout of zero turns pausing off.
 */
package com.weather.pangea.map;

import com.weather.pangea.animation.Animator;
import com.weather.pangea.event.AbstractLayerEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;

import java.util.concurrent.TimeUnit;

/**
 * Pauses the {@link Animator} if there is a wait period for loading layers. Unpauses when layers are
 * finished loading.
 */
class AnimationPauser {

  /**
   * Five seconds expressed as 5000 milliseconds, the default pause length handed to the animator.
   */
  private static final long DEFAULT_LOADING_TIMEOUT = TimeUnit.SECONDS.toMillis(5);

  private final Animator animator;
  private final LayersManager layersManager;
  private long loadingTimeout = DEFAULT_LOADING_TIMEOUT;
  /**
   * Holds every subscription made by register; it is cleared when register runs again and disposed
   * by destroy.
   */
  private final CompositeDisposable disposable = new CompositeDisposable();

  AnimationPauser(final Animator animator, final LayersManager layersManager) {
    this.animator = Preconditions.checkNotNull(animator, "animator cannot be null");
    this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
  }

  void register(final PangeaMap pangeaMap) {
    Preconditions.checkNotNull(pangeaMap, "pangeaMap cannot be null");
    // clean up any prior subscriptions
    disposable.clear();

    // publish lets both flatMaps below share one upstream subscription to the layer-added stream.
    // Only layers that are animating at the moment they are added pass the filter.
    ConnectableObservable<Layer> loadingLayers = pangeaMap.getLayerAddedStream()
        .filter(layerEvent -> layerEvent.getLayer().isAnimating())
        .map(AbstractLayerEvent::getLayer)
        .publish();

    disposable.add(loadingLayers
        .flatMap(Layer::getLayerLoadingEventStream)
        .subscribe(this::onLayerLoading));

    disposable.add(loadingLayers
        .flatMap(Layer::getLayerLoadedEventStream)
        .subscribe(o -> onLayerLoaded()));

    // Connected only after both subscribers are attached, so the first added layer reaches both of
    // them; the connection itself is tracked so it is disposed with the rest.
    disposable.add(loadingLayers.connect());
  }

  void destroy() {
    // Unlike the clear in register, dispose is final: anything added to a disposed
    // CompositeDisposable is disposed at once, so register after destroy sets up nothing lasting.
    disposable.dispose();
  }

  long getLoadingTimeout() {
    return loadingTimeout;
  }

  void setLoadingTimeout(final long loadingTimeout) {
    // Zero is allowed and disables pausing in onLayerLoading.
    Preconditions.checkArgument(loadingTimeout >= 0, "loading timeout cannot be negative");
    this.loadingTimeout = loadingTimeout;
  }

  private void onLayerLoading(final LayerLoadingEvent layerLoadingEvent) {
    // The layer is checked again because it may have stopped animating since it was added; a zero
    // timeout skips the pause entirely.
    if (loadingTimeout > 0 && layerLoadingEvent.getLayer().isAnimating()) {
      animator.pause(loadingTimeout);
    }
  }

  private void onLayerLoaded() {
    // A single layer finishing does not unpause the animator while layersManager.isLoaded() is
    // still false, so the pause holds until the manager reports the whole set loaded.
    if (layersManager.isLoaded()) {
      animator.unpause();
    }
  }
}
