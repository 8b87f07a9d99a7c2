/*
 * Builds a StreamingGeoImageLayer from an Observable of image collections plus the clickable flag
 * and opacity threshold. The layer reads all three in its constructor and subscribes to the source
 * on resume. A source must be set before build; the clickable flag defaults to true and the
 * threshold to 0.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import io.reactivex.Observable;

import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class DefaultStreamingGeoImageLayerBuilder
        extends AbstractLayerBuilder<GeoImageRenderer, StreamingGeoImageLayer, DefaultStreamingGeoImageLayerBuilder>
        implements StreamingGeoImageLayerBuilder {

    /**
     * Stays null until setGeoImagesSource is called, and validateReadyForBuild refuses to build
     * while it is null.
     */
    @Nullable
    private Observable<? extends Collection<? extends GeoImage>> geoImagesSource;
    private float opacityThreshold;
    private boolean clickable = true;

    public DefaultStreamingGeoImageLayerBuilder(final PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected void validateReadyForBuild() {
        // Checked before the superclass validation, so a missing source fails with this message
        // first.
        Preconditions.checkState(geoImagesSource != null, "cannot build layer without a geoImages source");
        super.validateReadyForBuild();
    }

    @Override
    protected StreamingGeoImageLayer createLayer() {
        return new StreamingGeoImageLayer(this);
    }

    @Override
    public DefaultStreamingGeoImageLayerBuilder setGeoImagesSource(final Observable<? extends Collection<? extends GeoImage>> geoImagesSource) {
        // A null source is rejected here, so once set the field cannot return to null.
        this.geoImagesSource = Preconditions.checkNotNull(geoImagesSource, "geoImagesSource cannot be null");
        return getThis();
    }

    @Override
    @CheckForNull
    public Observable<? extends Collection<? extends GeoImage>> getGeoImagesSource() {
        return geoImagesSource;
    }

    @Override
    public StreamingGeoImageLayerBuilder setClickable(final boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    @Override
    public StreamingGeoImageLayerBuilder setOpacityThreshold(final float opacityThreshold) {
        this.opacityThreshold = opacityThreshold;
        return this;
    }

    @Override
    public float getOpacityThreshold() {
        return opacityThreshold;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }
}
