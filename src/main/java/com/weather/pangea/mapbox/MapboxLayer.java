/*
 * The layer's id is the name of the style layer it controls. Its renderer registers on the Pangea
 * event bus at initialize. On each MapboxStatusEvent it looks up the style layer of that name and
 * reapplies the stored visibility. A show or hide made before the style loads, or before a style
 * swap, therefore takes effect once the style arrives. Lifecycle, refresh and cache calls do
 * nothing here.
 */
package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.render.Renderer;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A layer of the Mapbox style itself, named as in the style, so that Pangea's layers can be ordered around it and it
 * can be shown or hidden like them. Its data is the style's, so it is always loaded and never animates.
 */
public class MapboxLayer implements com.weather.pangea.layer.v1.Layer {

  private final String name;
  private final StyleLayerRenderer renderer = new StyleLayerRenderer();

  public MapboxLayer(String name) {
    this.name = name;
  }

  @Override
  public void update() {
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void initialize(PangeaConfig pangeaConfig) {
    renderer.initialize(pangeaConfig);
  }

  @Override
  public void register() {
  }

  @Override
  public void unregister() {
  }

  @Override
  public void destroy() {
    renderer.destroy();
  }

  @Override
  public void retryFailed() {
  }

  @Override
  public void refresh() {
  }

  @Override
  public Renderer getRenderer() {
    return renderer;
  }

  @Override
  public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
  }

  @CheckForNull
  @Override
  public Long getCurrentTime() {
    return null;
  }

  @Override
  public String getId() {
    return name;
  }

  @Override
  public boolean isAnimating() {
    return false;
  }

  @Override
  public LayerLoadingState getLoadingState() {
    return LayerLoadingState.LOADED;
  }

  /**
   * Shows, hides and fades the style layer of the layer's name in the map's current style.
   */
  public class StyleLayerRenderer implements Renderer {

    private EventBus eventBus;
    @Nullable
    private Layer styleLayer;
    private boolean visible = true;
    private float opacity = 1f;

    @Override
    public void initialize(PangeaConfig pangeaConfig) {
      eventBus = pangeaConfig.getEventBus();
      eventBus.register(this);
    }

    @Override
    public void destroy() {
      // This check covers destroy called before initialize, when no bus has been stored.
      if (eventBus != null) {
        eventBus.unregister(this);
      }
    }

    /**
     * The subscription is sticky, so a renderer registered after the last status event still
     * receives that event at once, on the main thread. A null style, or one without this name,
     * leaves styleLayer null, and show or hide then only record the flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMapboxStatus(MapboxStatusEvent status) {
      // The layer is looked up again on every event, so after a style swap the renderer binds to
      // the new style's layer of the same name.
      styleLayer = status.getStyle() == null ? null : status.getStyle().getLayer(name);
      apply();
    }

    private void apply() {
      if (styleLayer != null) {
        styleLayer.setProperties(PropertyFactory.visibility(visible ? Property.VISIBLE : Property.NONE));
      }
    }

    @Override
    public float getOpacity() {
      return opacity;
    }

    @Override
    public void setOpacity(float opacity) {
      this.opacity = opacity;
    }

    @Override
    public boolean isVisible() {
      return visible;
    }

    @Override
    public void show() {
      visible = true;
      apply();
    }

    @Override
    public void hide() {
      visible = false;
      apply();
    }

    @Override
    public void update(LatLngBounds extents, int zoomLevel) {
    }
  }
}
