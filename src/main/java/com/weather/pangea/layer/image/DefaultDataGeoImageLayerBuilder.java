/*
 * Builds a DataGeoImageLayer fed by a data provider, holding the clickable flag (default true) and
 * opacity threshold (default 0) that the layer copies in its constructor. Before building,
 * validateReadyForBuild installs a GeoImageTiledLayerProcessor over the renderer when no tile
 * processor was set. So a renderer must be set first unless a processor was supplied.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.AbstractPangeaDataLayerBuilder;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import java.util.Collection;
import java.util.UUID;

public class DefaultDataGeoImageLayerBuilder
        extends AbstractPangeaDataLayerBuilder<GeoImageRenderer, Collection<GeoImage>, DataProvider<Collection<GeoImage>>,
        DataGeoImageLayer, DefaultDataGeoImageLayerBuilder>
        implements DataGeoImageLayerBuilder {
    private float opacityThreshold;
    private boolean clickable = true;

    public DefaultDataGeoImageLayerBuilder(final PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected void validateReadyForBuild() {
        // The renderer check applies only when a processor must be made here. The processor is in
        // place before the superclass validation runs.
        if (getTileProcessor() == null) {
            final GeoImageRenderer renderer = getRenderer();
            Preconditions.checkState(renderer != null, "cannot build without renderer set");
            setTileProcessor(new GeoImageTiledLayerProcessor(renderer));
        }
        super.validateReadyForBuild();
    }

    @Override
    protected DataGeoImageLayer createLayer() {
        return new DataGeoImageLayer(this);
    }

    @Override
    protected String createId(final String productId) {
        // The random suffix keeps ids distinct, so two layers built for the same product get
        // different ids.
        return "geoimage_" + productId + "_" + UUID.randomUUID();
    }

    @Override
    public DataGeoImageLayerBuilder setClickable(final boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    @Override
    public DataGeoImageLayerBuilder setOpacityThreshold(final float opacityThreshold) {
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

    @Override
    public boolean isTiled() {
        // Reports not tiled for every builder of this class.
        return false;
    }
}
