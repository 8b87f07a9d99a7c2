/*
 * Holds a layer's feature list under the object's lock and publishes a copy on every change into a
 * subject that, combined with the screen-bounds subject, drives the filter pipeline. Each pipeline
 * result is styled into overlays and put in the overlays set, which forwards them to the renderer.
 * Hit queries go straight to the renderer, and touch streams go to the map touch result stream set
 * after construction. destroy ends the pipeline subscription and empties the drawn overlays.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Keeps a feature layer's features and shows them: each time the features or the screen bounds
 * change, they go through the filter pipeline and are styled into overlays, which the layer's
 * overlays set hands to the renderer. Features are shown once the first screen bounds arrive.
 */
class FeatureHandler {

    private final OverlayRenderer renderer;
    private final OverlaysSet overlaysSet;
    private final FeatureStyler featureStyler;
    private final FeatureComputer featureComputer;
    private final ClusterStyler clusterStyler;
    private final float opacityThreshold;

    /**
     * The held features, guarded by this object's lock; duplicates are kept, so adding a feature
     * twice lists it twice.
     */
    private final List<Feature> features = new ArrayList<>();
    /**
     * Starts with an empty list so the pipeline has features to combine as soon as the first
     * screen bounds arrive.
     */
    private final BehaviorSubject<List<Feature>> featuresSubject = BehaviorSubject.createDefault(Collections.emptyList());
    /**
     * No initial value: combineLatest emits nothing, and show has no bounds to read, until
     * updateScreenBounds is first called.
     */
    private final BehaviorSubject<ScreenBounds> screenBoundsSubject = BehaviorSubject.create();
    private final Disposable pipelineDisposable;

    @CheckForNull
    private MapTouchResultEventStream mapTouchResultEventStream;

    FeatureHandler(FeatureHandlerBuilder builder) {
        this.renderer = builder.getRenderer();
        this.overlaysSet = builder.getOverlaysSet();
        this.featureStyler = builder.getFeatureStyler();
        this.featureComputer = builder.getFeatureComputer();
        this.clusterStyler = builder.getClusterStyler();
        this.opacityThreshold = builder.getOpacityThreshold();
        FeatureFilterer filterer = builder.getFeatureFilterer();
        // With off-screen filtering on, the given filterer sees only features whose bounds meet
        // the screen bounds; for example, of three features with one off-screen, it is handed two.
        if (builder.isFilterOffscreenFeatures()) {
            final FeatureFilterer given = filterer;
            filterer = (list, bounds) -> given.filter(keepOnScreen(list, bounds), bounds);
        }
        FeatureFilterPipeline pipeline = new DefaultFeatureFilterPipeline(filterer, builder.getFeatureSorter(),
                new FeatureClusterer(builder.getClusterAlgorithm(), builder.getClusteringDistance()));
        // Bound before subscribing, so the renderer is attached to the set when the first results
        // replace its overlays.
        overlaysSet.bind(renderer);
        pipelineDisposable = pipeline.create(featuresSubject, screenBoundsSubject).subscribe(this::show);
    }

    void setMapTouchResultEventStream(MapTouchResultEventStream mapTouchResultEventStream) {
        this.mapTouchResultEventStream = mapTouchResultEventStream;
    }

    /**
     * Adds the features to those shown, with their computed values and the layer they belong to.
     */
    synchronized void addAllFeatures(Iterable<Feature> newFeatures, Layer layer) {
        for (Feature feature : newFeatures) {
            feature.setLayer(layer);
            feature.setComputed(featureComputer.compute(feature));
            features.add(feature);
        }
        // One publish per batch, so the pipeline reruns once however many features were added.
        publish();
    }

    synchronized void removeAllFeatures(Iterable<Feature> oldFeatures) {
        for (Feature feature : oldFeatures) {
            // List.remove drops only the first equal entry for each feature, so a feature added
            // twice has to be removed twice.
            features.remove(feature);
        }
        publish();
    }

    synchronized void clearFeatures() {
        features.clear();
        publish();
    }

    /**
     * Replaces the features shown.
     */
    synchronized void setFeatures(Iterable<Feature> newFeatures, Layer layer) {
        // Clearing without publishing and then adding emits a single list, so the pipeline never
        // sees an empty in-between state; the nested call reuses the lock already held.
        features.clear();
        addAllFeatures(newFeatures, layer);
    }

    /**
     * Computes the features' values again, then styles all shown features again.
     */
    synchronized void restartFeatures(Iterable<Feature> toRestart) {
        for (Feature feature : toRestart) {
            feature.setComputed(featureComputer.compute(feature));
        }
        publish();
    }

    /**
     * Styles the shown features again; only those shown get overlays.
     */
    synchronized void restyleFeatures(Iterable<Feature> toRestyle) {
        // Republishing the whole list reruns filtering, clustering and styling for every held
        // feature, whatever is passed in.
        publish();
    }

    /**
     * Hands the current overlays to the renderer again.
     */
    void rerender() {
        // getOverlays returns a copy, so clearing the set inside replaceOverlays does not lose the
        // overlays being put back; the renderer then receives them again.
        overlaysSet.replaceOverlays(overlaysSet.getOverlays());
    }

    synchronized Collection<Feature> getFeatures() {
        return Collections.unmodifiableList(new ArrayList<>(features));
    }

    synchronized Collection<Feature> findFeaturesAt(LatLngBounds geoBounds) {
        List<Feature> found = new ArrayList<>();
        // Checks every held feature, including ones the filter pipeline leaves out of the display.
        for (Feature feature : features) {
            if (feature.getBounds().intersects(geoBounds)) {
                found.add(feature);
            }
        }
        return found;
    }

    @CheckForNull
    Overlay findOverlayTouchedAt(RectF screenBounds) {
        // A hidden layer never reports a touched overlay.
        return renderer.isVisible() ? renderer.getOverlayTouchedAt(screenBounds, opacityThreshold) : null;
    }

    List<Overlay> findOverlaysAt(RectF screenBounds) {
        // A hidden layer yields an empty list rather than null.
        return renderer.isVisible()
                ? renderer.getOverlaysAt(screenBounds, opacityThreshold)
                : Collections.emptyList();
    }

    /**
     * The touch streams need {@link #setMapTouchResultEventStream} to have been called first.
     */
    Observable<OverlayTouchedEvent> getOverlayTouchStream() {
        return mapTouchResultEventStream.getTouchStream()
                .filter(event -> event.getOverlay() != null)
                .map(event -> new OverlayTouchedEvent(event.getOverlay(), event.getTouchEvent()));
    }

    Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream() {
        return mapTouchResultEventStream.getLongTouchStream()
                .filter(event -> event.getOverlay() != null)
                .map(event -> new OverlayLongTouchedEvent(event.getOverlay(), event.getTouchEvent()));
    }

    Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        return mapTouchResultEventStream.getTouchStream()
                .filter(event -> event.getFeature() != null)
                .map(event -> new FeatureTouchedEvent(event.getFeature(), event.getTouchEvent()));
    }

    Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        return mapTouchResultEventStream.getLongTouchStream()
                .filter(event -> event.getFeature() != null)
                .map(event -> new FeatureLongTouchedEvent(event.getFeature(), event.getTouchEvent()));
    }

    void updateScreenBounds(ScreenBounds screenBounds) {
        screenBoundsSubject.onNext(screenBounds);
    }

    void destroy() {
        // Disposing ends the pipeline results; emptying the set then hands the renderer an empty
        // list.
        pipelineDisposable.dispose();
        overlaysSet.replaceOverlays(Collections.emptyList());
    }

    private void publish() {
        // A copy is published so that later edits to the held list do not change a list the
        // pipeline is already working on.
        featuresSubject.onNext(new ArrayList<>(features));
    }

    /**
     * Styles the features and clusters for the latest screen bounds, and shows their overlays.
     */
    private void show(FeatureClusterer.ClusterResults results) {
        // Reads the latest bounds from the subject rather than taking them from the pipeline
        // result.
        ScreenBounds bounds = screenBoundsSubject.getValue();
        List<Overlay> overlays = new ArrayList<>();
        for (Feature feature : results.getFeatures()) {
            Overlay overlay = featureStyler.style(feature, bounds);
            // Set even when null, so a feature whose styler returns null drops any overlay it kept
            // from an earlier pass.
            feature.setOverlay(overlay);
            if (overlay != null) {
                // setData links each overlay back to its feature, and below, to its cluster.
                overlay.setData(feature);
                overlays.add(overlay);
            }
        }
        for (Cluster<PointFeature> cluster : results.getClusters()) {
            Overlay overlay = clusterStyler.style(cluster, bounds);
            if (overlay != null) {
                overlay.setData(cluster);
                overlays.add(overlay);
            }
        }
        // The whole set is replaced on each pass, so features the pipeline drops lose their
        // overlays.
        overlaysSet.replaceOverlays(overlays);
    }

    private static List<Feature> keepOnScreen(List<Feature> list, ScreenBounds bounds) {
        List<Feature> onScreen = new ArrayList<>();
        for (Feature feature : list) {
            // A feature that is only partly on screen is kept, since any overlap counts.
            if (feature.getBounds().intersects(bounds.getBounds())) {
                onScreen.add(feature);
            }
        }
        return onScreen;
    }
}
