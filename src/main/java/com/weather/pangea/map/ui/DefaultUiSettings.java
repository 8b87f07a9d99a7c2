package com.weather.pangea.map.ui;

/**
 * The UI settings a map has until others are set: nothing to register.
 */
public class DefaultUiSettings implements PangeaUiSettings {

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }
}
