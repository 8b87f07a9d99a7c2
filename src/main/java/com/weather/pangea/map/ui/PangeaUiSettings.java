package com.weather.pangea.map.ui;

/**
 * The map's UI settings. The map registers them when it registers and unregisters them with
 * itself.
 */
public interface PangeaUiSettings {

    void register();

    void unregister();
}
