/*
 * Keeps the map's layers in a list ordered bottom first, with every read and change of that list
 * done while holding the list's own lock. Callers get snapshot copies, so they can loop over the
 * layers while the list changes. Adding a layer initializes it, then registers it and resumes it
 * when the flags set by register and resume say the map is in those states. Removing a layer
 * unregisters it and destroys it. Four subjects report adds, removals and moves, and destroy
 * removes every layer before completing them.
 */
package com.weather.pangea.map;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.LayerArrangedEvent;
import com.weather.pangea.event.LayerRemovedEvent;
import com.weather.pangea.event.LayerRemovingEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.v1.Layer;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * The map's ordered layers, bottom first. A layer added here is initialized with the map's config
 * and registered while the manager is registered; a removed layer is unregistered and destroyed.
 * Adds, removes and moves are told on the layer streams.
 */
class LayersManager {

    private final PangeaConfig config;
    /**
     * Guarded by synchronizing on the list itself; each method that reads or changes it does so
     * inside that lock.
     */
    private final List<Layer> layers = new ArrayList<>();
    private final PublishSubject<LayerAddedEvent> layerAddedSubject = PublishSubject.create();
    private final PublishSubject<LayerRemovingEvent> layerRemovingSubject = PublishSubject.create();
    private final PublishSubject<LayerRemovedEvent> layerRemovedSubject = PublishSubject.create();
    private final PublishSubject<LayerArrangedEvent> layerArrangedSubject = PublishSubject.create();
    /**
     * Set by register and cleared by unregister; insertLayer registers a new layer and removeLayer
     * unregisters an old one only while it is true.
     */
    private boolean registered;
    /**
     * Whether the map runs: a layer added meanwhile resumes at once, as those on the map did.
     */
    private boolean resumed;

    LayersManager(PangeaConfig config) {
        this.config = Preconditions.checkNotNull(config, "config cannot be null");
    }

    void register() {
        registered = true;
        for (Layer layer : getLayers()) {
            layer.register();
        }
    }

    void unregister() {
        registered = false;
        for (Layer layer : getLayers()) {
            layer.unregister();
        }
    }

    /**
     * Copies the list inside the lock and wraps the copy, so callers can loop outside the lock and
     * never see later adds or removals.
     */
    List<Layer> getLayers() {
        synchronized (layers) {
            return Collections.unmodifiableList(new ArrayList<>(layers));
        }
    }

    int getLayerCount() {
        synchronized (layers) {
            return layers.size();
        }
    }

    /**
     * Searches linearly by id and returns -1 when no layer matches; findLayer, insertLayer and
     * arrangeLayer call it while already holding the lock, which works because Java locks are
     * reentrant.
     */
    int findLayerIndex(String layerId) {
        synchronized (layers) {
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).getId().equals(layerId)) {
                    return i;
                }
            }
            return -1;
        }
    }

    @CheckForNull
    Layer findLayer(String layerId) {
        synchronized (layers) {
            int index = findLayerIndex(layerId);
            return index < 0 ? null : layers.get(index);
        }
    }

    void addLayer(Layer layer) {
        // Uses the current count as the index, so the layer goes on top: with three layers it is
        // inserted at index 3.
        insertLayer(layer, getLayerCount());
    }

    /**
     * Puts the layer at index, from 0 (bottom) to the layer count (top). A layer whose id is already
     * on the map is refused with an IllegalStateException, which the WSI map catches.
     */
    void insertLayer(Layer layer, int index) {
        Preconditions.checkNotNull(layer, "layer cannot be null");
        synchronized (layers) {
            // The duplicate check and the add share one lock, so two threads cannot both pass the
            // check for the same id; an index outside 0 to the count makes ArrayList throw
            // IndexOutOfBoundsException.
            Preconditions.checkState(findLayerIndex(layer.getId()) < 0, "A layer with id '%s' is already on the map", layer.getId());
            layers.add(index, layer);
        }
        // Runs outside the lock and only after the layer is in the list, so the layer is
        // initialized before it is registered or resumed.
        layer.initialize(config);
        if (registered) {
            layer.register();
        }
        if (resumed) {
            layer.resume();
        }
        layerAddedSubject.onNext(new LayerAddedEvent(layer, index));
    }

    boolean removeLayer(String layerId) {
        Layer layer = findLayer(layerId);
        // An unknown id returns false without sending any event.
        return layer != null && removeLayer(layer);
    }

    boolean removeLayer(Layer layer) {
        int index;
        synchronized (layers) {
            index = layers.indexOf(layer);
        }
        if (index < 0) {
            return false;
        }
        // The removing event goes out while the layer is still in the list, and the removed event
        // goes out after destroy; both carry the same index, for example 1 when B leaves [A, B,
        // C].
        layerRemovingSubject.onNext(new LayerRemovingEvent(layer, index));
        synchronized (layers) {
            layers.remove(layer);
        }
        if (registered) {
            layer.unregister();
        }
        layer.destroy();
        layerRemovedSubject.onNext(new LayerRemovedEvent(layer, index));
        return true;
    }

    void clear() {
        List<Layer> current = getLayers();
        // Removes from the top down, so each event's index is the layer's true position: for [A,
        // B, C] the events carry 2, then 1, then 0.
        for (int i = current.size() - 1; i >= 0; i--) {
            removeLayer(current.get(i));
        }
    }

    /**
     * Moves the layer to index, clamped to the layers there are; an unknown id moves nothing.
     */
    void arrangeLayer(String layerId, int index) {
        Layer layer;
        int previousIndex;
        int newIndex;
        synchronized (layers) {
            previousIndex = findLayerIndex(layerId);
            if (previousIndex < 0) {
                return;
            }
            // Clamps to the positions that exist: with three layers, 7 becomes 2 and -1 becomes 0;
            // removing first and then adding at 2 puts the layer on top.
            newIndex = Math.max(0, Math.min(index, layers.size() - 1));
            layer = layers.remove(previousIndex);
            layers.add(newIndex, layer);
        }
        // Sent for every known id, even when the clamped index equals the previous one.
        layerArrangedSubject.onNext(new LayerArrangedEvent(layer, previousIndex, newIndex));
    }

    void arrangeDown(String layerId) {
        int index = findLayerIndex(layerId);
        // The bottom layer (index 0) and an unknown id (index -1) stay where they are.
        if (index > 0) {
            arrangeLayer(layerId, index - 1);
        }
    }

    void arrangeUp(String layerId) {
        int index = findLayerIndex(layerId);
        // The top layer is not moved: with three layers, index 2 fails the test against 2.
        if (index >= 0 && index < getLayerCount() - 1) {
            arrangeLayer(layerId, index + 1);
        }
    }

    void resume() {
        // The flag is set first, so insertLayer also resumes layers added after this call.
        resumed = true;
        for (Layer layer : getLayers()) {
            layer.resume();
        }
    }

    void pause() {
        resumed = false;
        for (Layer layer : getLayers()) {
            layer.pause();
        }
    }

    void destroy() {
        // Layers are removed before the subjects complete, so subscribers still get every removing
        // and removed event.
        clear();
        layerAddedSubject.onComplete();
        layerRemovingSubject.onComplete();
        layerRemovedSubject.onComplete();
        layerArrangedSubject.onComplete();
    }

    void trimCacheWithPolicy(CleanupPolicy policy) {
        for (Layer layer : getLayers()) {
            layer.trimCacheWithPolicy(policy);
        }
    }

    /**
     * True when no layer is still loading.
     */
    boolean isLoaded() {
        // Checks a snapshot, so a map with no layers counts as loaded.
        for (Layer layer : getLayers()) {
            if (layer.getLoadingState() == LayerLoadingState.LOADING) {
                return false;
            }
        }
        return true;
    }

    Observable<LayerAddedEvent> getLayerAddedStream() {
        // The subject itself is returned; a PublishSubject passes on only events sent after a
        // subscriber joins.
        return layerAddedSubject;
    }

    Observable<LayerRemovingEvent> getLayerRemovingStream() {
        return layerRemovingSubject;
    }

    Observable<LayerRemovedEvent> getLayerRemovedStream() {
        return layerRemovedSubject;
    }

    Observable<LayerArrangedEvent> getLayerArrangedStream() {
        return layerArrangedSubject;
    }
}
