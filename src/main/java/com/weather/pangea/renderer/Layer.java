package com.weather.pangea.renderer;

import com.mapbox.maps.CustomLayerRenderParameters;

/**
 * A layer of the native renderer: its GL lifecycle, drawing, visibility and opacity. Declared in
 * Java so that the get/set pairs the JNI classes override read as properties from Kotlin.
 */
public interface Layer extends AutoCloseable {
    void initialize();

    void contextLost();

    void deinitialize();

    void render(CustomLayerRenderParameters parameters);

    @Override
    void close();

    void setHidden(boolean value);

    boolean getHidden();

    void setOpacity(float value);

    float getOpacity();
}
