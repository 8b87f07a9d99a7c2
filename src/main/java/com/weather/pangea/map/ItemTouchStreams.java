/*
 * Derives typed touch and long-touch streams for overlays, vectors, geo images, choropleths,
 * features and the whole map. Its inputs are raw map touches and the layers added to the map. The
 * layer-added stream arrives later through initialize and is held in a SingleSubject. So the
 * per-type streams, built and connected in the constructor, stay silent until then. After that,
 * each picks every added layer of its finder type and merges that layer's own touch stream. Map
 * touches are hit-tested through LayerTouchFinder using the configured touch bounds, and feature
 * streams come from overlays whose data is a Feature plus every vector touch.
 */
package com.weather.pangea.map;

import android.graphics.PointF;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.AbstractLayerEvent;
import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.MapLongTouchEvent;
import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.event.VectorLongTouchedEvent;
import com.weather.pangea.event.VectorTouchedEvent;
import com.weather.pangea.layer.choropleth.ChoroplethFinder;
import com.weather.pangea.layer.image.GeoImageFinder;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.SingleSubject;

import javax.annotation.CheckReturnValue;

/**
 * This class provides streams of layer touches and method to accept layer added stream in it.
 */
public class ItemTouchStreams {

  /**
   * These eight are published and connected in the constructor, so they are hot. A subscriber sees
   * only touches that happen after it subscribes, and all subscribers share one subscription to
   * the layer streams.
   */
  private final ConnectableObservable<OverlayTouchedEvent> overlayTouchedEvents;
  private final ConnectableObservable<OverlayLongTouchedEvent> overlayLongTouchedEvents;
  private final ConnectableObservable<VectorTouchedEvent> vectorTouchEvents;
  private final ConnectableObservable<VectorLongTouchedEvent> vectorLongTouchEvents;
  private final ConnectableObservable<GeoImageTouchEvent> geoImageTouchEvents;
  private final ConnectableObservable<GeoImageLongTouchEvent> geoImageLongTouchEvents;
  private final ConnectableObservable<ChoroplethTouchedEvent> choroplethTouchEvents;
  private final ConnectableObservable<ChoroplethLongTouchedEvent> choroplethLongTouchEvents;
  /**
   * Shared with share(), so the hit test runs once per touch however many subscribers there are.
   * It runs only while at least one subscriber is present.
   */
  private final Observable<MapTouchedResultEvent> mapTouchedResultEvents;
  private final Observable<MapLongTouchedResultEvent> mapLongTouchedResultEvents;
  private final Observable<FeatureTouchedEvent> featureTouchedEvents;
  private final Observable<FeatureLongTouchedEvent> featureLongTouchedEvents;

  private final LayerTouchFinder layerVectorOverlayFinder;
  private final PangeaConfig config;

  /**
   * Accepts exactly one layer-added stream through initialize; once it has succeeded, further
   * onSuccess calls are ignored.
   */
  private final SingleSubject<Observable<LayerAddedEvent>> layerAddedStream = SingleSubject
      .create();

  ItemTouchStreams(final PangeaConfig config,
      final Observable<MapTouchEvent> mapTouchEvents,
      final Observable<MapLongTouchEvent> mapLongTouchEvents,
      final LayerTouchFinder layerVectorOverlayFinder) {

    // getLayerAddedOf is called separately for each stream, so once initialize runs, each
    // published stream subscribes to the supplied layer-added stream on its own.
    overlayTouchedEvents = getLayerAddedOf(OverlayFinder.class)
        .flatMap(OverlayFinder::getOverlayTouchStream).publish();
    overlayLongTouchedEvents = getLayerAddedOf(OverlayFinder.class)
        .flatMap(OverlayFinder::getOverlayLongTouchStream).publish();
    vectorTouchEvents = getLayerAddedOf(VectorFinder.class)
        .flatMap(VectorFinder::getVectorTouchedStream).publish();
    vectorLongTouchEvents = getLayerAddedOf(VectorFinder.class)
        .flatMap(VectorFinder::getVectorLongTouchedStream).publish();
    this.geoImageTouchEvents = getLayerAddedOf(GeoImageFinder.class).flatMap(
        GeoImageFinder::getGeoImageTouchStream).publish();
    this.geoImageLongTouchEvents = getLayerAddedOf(GeoImageFinder.class).flatMap(
        GeoImageFinder::getGeoImageLongTouchStream).publish();
    this.choroplethTouchEvents = getLayerAddedOf(ChoroplethFinder.class).flatMap(
        ChoroplethFinder::getChoroplethTouchStream).publish();
    this.choroplethLongTouchEvents = getLayerAddedOf(ChoroplethFinder.class).flatMap(
        ChoroplethFinder::getChoroplethLongTouchStream).publish();

    // Connecting before initialize is possible because each chain waits on the SingleSubject.
    // Since they connect without subscribers, touches before anyone subscribes are dropped, not
    // buffered.
    overlayTouchedEvents.connect();
    overlayLongTouchedEvents.connect();
    vectorTouchEvents.connect();
    vectorLongTouchEvents.connect();
    geoImageTouchEvents.connect();
    geoImageLongTouchEvents.connect();
    choroplethTouchEvents.connect();
    choroplethLongTouchEvents.connect();

    this.layerVectorOverlayFinder = layerVectorOverlayFinder;
    this.config = config;
    // Each touch is hit-tested synchronously inside map, on whatever thread delivers the touch.
    mapTouchedResultEvents = mapTouchEvents.map(this::getMapTouchedResultEvent).share();
    mapLongTouchedResultEvents = mapLongTouchEvents.map(this::getMapLongTouchedResultEvent).share();

    // overlays that have feature data indicate that they represent a feature.
    featureTouchedEvents = Observable.merge(
        overlayTouchedEvents
            .flatMap(event -> event.getOverlay().getData() instanceof Feature ?
                Observable.just(
                    new FeatureTouchedEvent((Feature) event.getOverlay().getData(),
                        event.getTouchEvent()))
                : Observable.empty()),
        vectorTouchEvents.map(event -> new FeatureTouchedEvent(event.getVector(),
            event.getTouchEvent()))
    ).share();
    // Long-touch counterpart of the feature stream above. An overlay long touch whose data is a
    // Feature yields one event and other overlays yield none; every vector long touch yields one
    // event, with the vector as the feature.
    featureLongTouchedEvents = Observable.merge(
        overlayLongTouchedEvents
            .flatMap(event -> event.getOverlay().getData() instanceof Feature ?
                Observable.just(
                    new FeatureLongTouchedEvent((Feature) event.getOverlay().getData(),
                        event.getTouchEvent()))
                : Observable.empty()),
        vectorLongTouchEvents.map(event -> new FeatureLongTouchedEvent(event.getVector(),
            event.getTouchEvent()))
    ).share();
  }

  /**
   * Turns the touch centre into a hit-test area with config.getTouchBounds, then asks the finder
   * what lies inside it. The short-touch version below takes the same steps and differs only in
   * its event types.
   */
  private MapLongTouchedResultEvent getMapLongTouchedResultEvent(
      final MapLongTouchEvent mapTouchEvent) {
    final PointF screenCoords = mapTouchEvent.getCenterScreen();

    final MapTouchedResult mapTouchedResult = layerVectorOverlayFinder
        .findTouchedAt(config.getTouchBounds(screenCoords));

    return new MapLongTouchedResultEvent(mapTouchedResult, mapTouchEvent);
  }

  private MapTouchedResultEvent getMapTouchedResultEvent(final MapTouchEvent mapTouchEvent) {
    final PointF screenCoords = mapTouchEvent.getCenterScreen();

    final MapTouchedResult mapTouchedResult = layerVectorOverlayFinder
        .findTouchedAt(config.getTouchBounds(screenCoords));

    return new MapTouchedResultEvent(mapTouchedResult, mapTouchEvent);
  }

  /**
   * Waits for initialize, then flattens the supplied layer-added stream to its layers and keeps
   * only instances of layerClass. A layer implementing several finder interfaces appears in each
   * matching stream.
   */
  private <LayerT> Observable<LayerT> getLayerAddedOf(final Class<LayerT> layerClass) {
    return layerAddedStream.flatMapObservable(s -> s)
        .map(AbstractLayerEvent::getLayer)
        .ofType(layerClass);
  }

  /**
   * Only the first call takes effect, because the SingleSubject ignores any later value. Layer
   * touches are seen only for layers that the supplied stream emits after it is subscribed.
   */
  void initialize(final Observable<LayerAddedEvent> layerAddedEventObservable) {
    layerAddedStream.onSuccess(layerAddedEventObservable);
  }

  /**
   * Gets stream of overlay touches.
   *
   * @return Stream of overlay touches.
   */
  @CheckReturnValue
  public Observable<OverlayTouchedEvent> getOverlayTouchedStream() {
    return overlayTouchedEvents;
  }

  /**
   * Gets stream of overlay long touches.
   *
   * @return Stream of overlay long touches.
   */
  @CheckReturnValue
  public Observable<OverlayLongTouchedEvent> getOverlayLongTouchedStream() {
    return overlayLongTouchedEvents;
  }

  /**
   * Gets stream of vector touched events.
   *
   * @return Stream of vector touched events.
   */
  @CheckReturnValue
  public Observable<VectorTouchedEvent> getVectorTouchedStream() {
    return vectorTouchEvents;
  }

  /**
   * Gets stream of vector long touched events.
   *
   * @return Stream of vector long touched events.
   */
  @CheckReturnValue
  public Observable<VectorLongTouchedEvent> getVectorLongTouchedStream() {
    return vectorLongTouchEvents;
  }

  /**
   * Gets stream of feature touches.
   *
   * @return Stream of feature touches.
   */
  @CheckReturnValue
  public Observable<FeatureTouchedEvent> getFeatureTouchedStream() {
    // Hot and shared: a subscriber sees only feature touches that happen after it subscribes.
    return featureTouchedEvents;
  }

  /**
   * Gets stream of feature long touches.
   *
   * @return Stream of feature long touches.
   */
  @CheckReturnValue
  public Observable<FeatureLongTouchedEvent> getFeatureLongTouchedStream() {
    return featureLongTouchedEvents;
  }

  /**
   * Gets stream of image touches.
   *
   * @return Stream of image touches.
   */
  @CheckReturnValue
  public Observable<GeoImageTouchEvent> getGeoImageTouchStream() {
    return geoImageTouchEvents;
  }

  /**
   * Gets stream of image long touches.
   *
   * @return Stream of image long touches.
   */
  @CheckReturnValue
  public ConnectableObservable<GeoImageLongTouchEvent> getGeoImageLongTouchStream() {
    // Returned already connected by the constructor, so subscribers receive events without calling
    // connect.
    return geoImageLongTouchEvents;
  }

  /**
   * Gets stream of choropleth touches.
   *
   * @return Stream of choropleth touches.
   */
  @CheckReturnValue
  public Observable<ChoroplethTouchedEvent> getChoroplethTouchStream() {
    return choroplethTouchEvents;
  }

  /**
   * Gets stream of choropleth long touches.
   *
   * @return Stream of choropleth long touches.
   */
  @CheckReturnValue
  public ConnectableObservable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream() {
    return choroplethLongTouchEvents;
  }

  /**
   * Gets stream of map touches.
   *
   * @return Stream of map touches.
   */
  @CheckReturnValue
  public Observable<MapTouchedResultEvent> getMapTouchedResultStream() {
    // While subscribers overlap they share the same hit-test results. After all of them
    // unsubscribe, the next subscriber starts a fresh subscription to the raw touches.
    return mapTouchedResultEvents;
  }

  /**
   * Gets stream of map long touches.
   *
   * @return Stream of map long touches.
   */
  @CheckReturnValue
  public Observable<MapLongTouchedResultEvent> getMapLongTouchedResultStream() {
    return mapLongTouchedResultEvents;
  }

}
