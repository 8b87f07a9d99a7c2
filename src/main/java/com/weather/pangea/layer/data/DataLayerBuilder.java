/*
 * Fluent builder contract for data layers that extends LayerBuilder with data provider, bounds,
 * placeholder, tiling, time validity, refresh and level of detail settings. Every setter returns
 * BuilderT, so chained calls keep the concrete builder type up to build.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.LayerBuilder;
import com.weather.pangea.layer.RequestTimesFilterer;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * BuilderT is the implementing builder itself, which lets these setters and LayerBuilder's return
 * it without casts.
 */
public interface DataLayerBuilder<DataT, DataProviderT extends DataProvider<DataT>,
        LayerT extends Layer, BuilderT extends DataLayerBuilder<DataT, DataProviderT, LayerT,
        BuilderT>> extends LayerBuilder<LayerT, BuilderT> {

    @Override
    LayerT build();

    LatLngBounds getLayerBounds();

    @CheckForNull
    DataProviderT getDataProvider();

    boolean isPlaceholdersEnabled();

    RequestTimesFilterer getRequestTimesFilterer();

    int getAnimatingDataLevelOfDetailOffset();

    int getDataLevelOfDetailOffset();

    BuilderT setLayerBounds(LatLngBounds layerBounds);

    BuilderT setDataProvider(DataProviderT dataProvider);

    BuilderT setPlaceholdersEnabled(boolean enablePlaceholders);

    BuilderT setRequestTimesFilterer(RequestTimesFilterer requestTimesFilterer);

    /**
     * Null is accepted here and in the other Long setters, and the matching getters are marked
     * CheckForNull.
     */
    BuilderT setValidForwards(@Nullable Long validForwards);

    BuilderT setValidBackwards(@Nullable Long validBackwards);

    BuilderT setRefreshRate(@Nullable Long refreshRate);

    @CheckForNull
    Long getRefreshRate();

    @CheckForNull
    Long getValidForwards();

    @CheckForNull
    Long getValidBackwards();

    BuilderT setTiled(boolean wmsTiling);

    boolean isTiled();

    BuilderT setOverScan(boolean overScan);

    boolean isOverScan();

    BuilderT setOffline(boolean offline);

    boolean isOffline();

    BuilderT setPickClosestTime(boolean pickClosestTime);

    boolean isPickClosestTime();

    BuilderT setDataLevelOfDetailOffset(int dataLevelOfDetailOffset);

    BuilderT setAnimatingDataLevelOfDetailOffset(int animatingDataLevelOfDetailOffset);
}
