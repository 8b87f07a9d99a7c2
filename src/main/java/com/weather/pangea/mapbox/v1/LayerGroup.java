package com.weather.pangea.mapbox.v1;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.mapbox.LayerGroupItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * The style layers of one renderer of pangea v1's Mapbox GL map, in order (v2's {@code mapbox.LayerGroup} orders the
 * layers of a Mapbox Maps style). Once the map has attached the group, each item added goes into the
 * map's current style, shown or hidden with the group.
 */
public class LayerGroup {

  private final List<LayerGroupItem> children = new ArrayList<>();
  @Nullable
  private EventBus eventBus;
  @Nullable
  private Style style;
  private boolean visible = true;

  /**
   * Puts the group's items in the style of the map whose sticky {@link MapboxStatusEvent}s the bus holds.
   */
  public void attach(EventBus eventBus) {
    this.eventBus = eventBus;
  }

  public void add(LayerGroupItem item) {
    children.add(item);
    item.getLayer().setProperties(PropertyFactory.visibility(visible ? Property.VISIBLE : Property.NONE));
    Style current = getCurrentStyle();
    if (current != null) {
      style = current;
      current.addLayer(item.getLayer());
    }
  }

  /**
   * Takes the items' layers out of the style and forgets them.
   */
  public void clearChildren() {
    if (style != null && style.isFullyLoaded()) {
      for (LayerGroupItem item : children) {
        style.removeLayer(item.getLayer());
      }
    }
    children.clear();
  }

  /**
   * Forgets the items, whose layers went with the style that has gone.
   */
  public void invalidate() {
    style = null;
    children.clear();
  }

  /**
   * Takes the group out of the map.
   */
  public void remove() {
    clearChildren();
    eventBus = null;
  }

  public void show() {
    setVisible(true);
  }

  public void hide() {
    setVisible(false);
  }

  public boolean isVisible() {
    return visible;
  }

  private void setVisible(boolean visible) {
    this.visible = visible;
    for (LayerGroupItem item : children) {
      item.getLayer().setProperties(PropertyFactory.visibility(visible ? Property.VISIBLE : Property.NONE));
    }
  }

  @CheckForNull
  private Style getCurrentStyle() {
    MapboxStatusEvent status = eventBus == null ? null : eventBus.getStickyEvent(MapboxStatusEvent.class);
    return status == null ? null : status.getStyle();
  }
}
