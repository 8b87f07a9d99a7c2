package com.weather.pangea.render.graphics;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.Windstream;

import java.nio.FloatBuffer;

/**
 * Represents the wind data that will be rendered.
 * <p>
 * Note: one should never interact with this class directly, but rather pass it to a {@link ParticleUpdater}.
 */
class WindData implements Locatable {
    /**
     * Width and height are not checked against the buffer length. Callers must keep them
     * consistent with the data and the format.
     */
    private final Windstream.WindFormat dataFormat;
    private final FloatBuffer data;
    private final int dataWidth;
    private final int dataHeight;
    private final LatLngBounds dataBounds;

    WindData(Windstream.WindFormat dataFormat, FloatBuffer data, int dataWidth, int dataHeight, LatLngBounds dataBounds) {
        this.dataFormat = Preconditions.checkNotNull(dataFormat, "dataFormat cannot be null");
        // The buffer is stored as given, so its position and contents are shared with whoever
        // supplied it.
        this.data = Preconditions.checkNotNull(data, "data cannot be null");
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.dataBounds = Preconditions.checkNotNull(dataBounds, "dataBounds cannot be null");
    }

    /**
     * ParticleUpdater reads these bounds to place the data on the map.
     */
    @Override
    public LatLngBounds getBounds() {
        return dataBounds;
    }

    /**
     * Gets the raw data.
     *
     * @return The raw wind data. Will not be {@code null}.
     */
    FloatBuffer getData() {
        return data;
    }

    /**
     * Gets the format of the underlying floating point wind data.
     *
     * @return The format of the raw byte data. Will not be {@code null}.
     */
    Windstream.WindFormat getFormat() {
        return dataFormat;
    }

    /**
     * Gets the width of the underlying floating point wind data.
     *
     * @return The width of the floating point data.
     */
    int getWidth() {
        return dataWidth;
    }

    /**
     * Gets the height of the underlying floating point wind data.
     *
     * @return The height of the floating point data.
     */
    int getHeight() {
        return dataHeight;
    }

}
