package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * A resource handler that creates and destroys no resources.
 */
public class NoOpMapboxResourceHandler implements MapboxResourceHandler {

  /**
   * Both methods leave the style untouched; nothing is created or destroyed.
   */
  @Override
  public void createResources(Style style) {

  }

  @Override
  public void destroyResources(Style style) {

  }
}
