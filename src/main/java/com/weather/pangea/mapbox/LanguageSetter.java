package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.List;
import java.util.Locale;

/**
 * Labels the style's symbol layers in the first of the map's locales, falling back to the default name.
 */
class LanguageSetter {

  private final List<Locale> locales;

  LanguageSetter(List<Locale> locales) {
    this.locales = locales;
  }

  void updateLanguage(Style style) {
    if (locales.isEmpty()) {
      return;
    }
    Expression name = Expression.coalesce(
        Expression.get("name_" + locales.get(0).getLanguage()), Expression.get("name"));
    for (Layer layer : style.getLayers()) {
      if (layer instanceof SymbolLayer) {
        layer.setProperties(PropertyFactory.textField(name));
      }
    }
  }
}
