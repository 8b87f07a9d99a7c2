/*
 * Wraps one InventoryOverlay as a map layer and turns it into a Pangea Layer when buildLayer is
 * called. buildLayer picks a builder by the overlay's layerBuilder kind: animating features,
 * Mapbox data-vector tiles, windstream particles, or data-driven tiled features by default. The
 * feature kinds read the SUN_FEATURE provider that WSIMapData.init creates. Turning the overlay on
 * or off adds it to or removes it from the WSIMap. The last zoom is tracked so filtered overlays
 * report an update when the zoom changes, and a traffic-incident group filler, when one was made,
 * creates and destroys its Mapbox style resources.
 */
package com.belronor.mapsdk.map;

import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.ssds.fds.FdsTileUrlTemplateCreator;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.ParticleType;
import com.weather.pangea.layer.overlay.DataFeatureLayerBuilder;
import com.weather.pangea.layer.overlay.FeatureStyler;
import com.weather.pangea.layer.windstream.WindstreamLayerBuilder;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxPangeaMap;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.layer.vector.DataVectorLayerBuilder;
import com.weather.pangea.mapbox.renderer.overlay.MapboxRuntimeStyleOverlayRenderer;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductIdentifierBuilder;
import com.weather.pangea.model.product.ProductKey;
import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.InventoryOverlay;
import com.belronor.mapsdk.drawOverlays.DataDrivenWatchWarningLayerGroupFiller;
import com.belronor.mapsdk.drawOverlays.TrafficFlowLayerGroupFiller;
import com.belronor.mapsdk.drawOverlays.TrafficFlowStyler;
import com.belronor.mapsdk.drawOverlays.TrafficIncidentLayerGroupFiller;
import com.belronor.mapsdk.drawOverlays.WatchWarningStyler;
import com.belronor.mapsdk.log.MLog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class WSIMapGeoOverlay implements WSIMapLayer, MapboxResourceHandler
{
  /**
   * -1 means no zoom has been recorded. buildLayer and turnOnOverlay reset it, so the next
   * doUpdateOnZoom counts as a change.
   */
  private float mLastZoom = -1;
  private WSILayerProperties properties;
  final InventoryOverlay mOverlay;
  /**
   * Set only by the makeGroupFiller branch of buildDataVectorLayer. The traffic-flow and
   * watch-warning fillers are not stored here.
   */
  private LayerGroupFiller mFiller;

  public WSIMapGeoOverlay(InventoryOverlay in)
  {
    mOverlay = in;
  }

  /**
   * Needs map to be a MapboxPangeaMap. A failed cast, or any other exception while building, is
   * logged and turns into a null return, which buildLayer then logs as a failed build.
   */
  private Layer buildDataVectorLayer(PangeaMap map, WSIMapData mapData, WSIMapView mv)
  {
    try
    {
      String token = WSIMapMeta.getSunKey();
      FeatureStyler styler = (FeatureStyler) mOverlay.getStyler(mv.getContext());
      DataVectorLayerBuilder builder = ((MapboxPangeaMap) map).getLayerBuilderFactory()
        .dataVectorLayer()
        .setDataProvider(getFeatureDataProvider(mapData))
        .setProduct(mOverlay.productIdentifier)
        .setValidForwards(mOverlay.forwardValidity)
        ;

      // The styler type picks the group filler, and each branch that sets a filler also sets an
      // FDS tile URL template made from the key.
      if (styler instanceof TrafficFlowStyler)
      {
        builder.setLayerGroupFiller(new TrafficFlowLayerGroupFiller(mv.getContext()))
          .setTileUrlTemplateCreator(new FdsTileUrlTemplateCreator(token));
      }
      else if (styler instanceof WatchWarningStyler)
      {
        // Region words are stripped from the overlay name before the category lookup, so a name
        // such as "FloodUSA" is looked up as "Flood".
        InventoryCommon.AlertCategories cat =
          InventoryCommon.AlertCategories
            .valueForName(mOverlay.name.replaceAll("(USA|CANADA|EUROPE|GLOBAL)", ""))
          ;

        builder.setLayerGroupFiller(new DataDrivenWatchWarningLayerGroupFiller(mv.getContext(), cat, (WatchWarningStyler) styler))
          .setTileUrlTemplateCreator(new FdsTileUrlTemplateCreator(token));
      }
      else if (mOverlay.groupFillerClass == null)
        MLog.e.tagMsg(this, "Missing filler for layer ", styler.getClass().getSimpleName());
      else
        builder.setLayerGroupFiller(mFiller = mOverlay.makeGroupFiller(mv.getContext()))
          .setTileUrlTemplateCreator(new FdsTileUrlTemplateCreator(token));

      // This id joins name() with ordinal(): name "X" at ordinal 3 gives "X3". The animating and
      // tiled builders use the name field alone.
      builder.setId(mOverlay.name() + mOverlay.ordinal());
      return builder.build();
    }
    catch (Exception ex)
    {
      MLog.e.tagMsg(this, ex);
    }
    return null;
  }

  private Layer buildAnimatedFeatureLayer(PangeaMap map, WSIMapData mapData, WSIMapView mv)
  {
    FeatureStyler styler = (FeatureStyler) mOverlay.getStyler(mv.getContext());

    DataFeatureLayerBuilder builder = map.getLayerBuilderFactory()
      .animatingFeatureLayer()
      .setDataProvider(getFeatureDataProvider(mapData))
      .setProduct(mOverlay.productIdentifier)
      .setFeatureStyler(styler)
      .setFeatureComputer(mOverlay.computer)
      .setFeatureSorter(mOverlay.sorter);

    builder.setId(mOverlay.name);
    // Both validity windows are set to -1 for animating layers, while the vector and tiled
    // builders pass the overlay's forwardValidity.
    return builder
      .setValidBackwards(-1L)
      .setValidForwards(-1L)
      .build();
  }

  private Layer buildTiledFeatureLayer(PangeaMap map, WSIMapData mapData, WSIMapView mv)
  {
    FeatureStyler styler = (FeatureStyler) mOverlay.getStyler(mv.getContext());
    DataFeatureLayerBuilder builder = map.getLayerBuilderFactory()
      .dataFeatureLayer()
      .setDataProvider(getFeatureDataProvider(mapData))
      .setProduct(mOverlay.productIdentifier)
      .setFeatureStyler(styler)
      .setFeatureComputer(mOverlay.computer)
      .setFeatureSorter(mOverlay.sorter)
      .setId(mOverlay.name)
      .setValidForwards(mOverlay.forwardValidity)
      ;

    // The filter is optional. When present, it is also what makes doUpdateOnZoom report zoom
    // changes.
    if (mOverlay.filter != null)
    {
      builder.setFeatureFilterer(mOverlay.filter);
    }

    builder.setRenderer(MapboxRuntimeStyleOverlayRenderer.createDataDriven(mv.getContext()));

    return builder.build();
  }

  /**
   * Throws NullPointerException when init has not built providers, for example after init returned
   * an exception for a missing key.
   */
  private FeatureDataProvider getFeatureDataProvider(WSIMapData mapData)
  {
    return (FeatureDataProvider) Objects.requireNonNull(mapData.dataProviders.get(InventoryCommon.LayerProvider.SUN_FEATURE));
  }

  private Layer buildWindstreamLayer(PangeaMap map, WSIMapData mapData, WSIMapView mv)
  {
    try
    {

      WindstreamLayerBuilder builder = map.getLayerBuilderFactory().windstreamLayer(ParticleType.LINES);

      builder.setTiled(true)
        .setPlaceholdersEnabled(true)
        .setOverScan(false);

      // The tiler provider is optional here. Without it, no data provider is set on the builder.
      DataProvider provider = mapData.dataProviders.get(InventoryCommon.LayerProvider.SUN_TILER);
      if (provider != null)
        builder.setDataProvider(provider);

      List<ProductIdentifier> speedTypes = Arrays.asList(
        new ProductIdentifierBuilder()
          .setProductKey(new ProductKey("33", "Windspeedheightaboveground")).setType(8).build(),
        new ProductIdentifierBuilder()
          .setProductKey(new ProductKey("132", "Winddirectionfromwhichblowingheightaboveground")).setType(9).build()
      );

      List<ProductIdentifier> temperatureTypes = Arrays.asList(
        new ProductIdentifierBuilder()
          .setProductKey(new ProductKey("radarU", "radarU")).setType(6).build(),
        new ProductIdentifierBuilder()
          .setProductKey(new ProductKey("radarV", "radarV")).setType(7).build(),
        new ProductIdentifierBuilder()
          .setProductKey(new ProductKey("43", "Temperatureheightaboveground")).setType(10).build()
      );

      builder.setProducts(speedTypes)
        .setColor(0xffFF0000);

      builder.setId(mOverlay.name() + mOverlay.ordinal());
      return builder.build();
    }
    catch (Exception ex)
    {
      MLog.e.tagMsg(this, ex);
    }
    return null;
  }

  Layer buildLayer(PangeaMap map, WSIMapData mapData, WSIMapView mv)
  {
    Layer res;
    switch (mOverlay.layerBuilder)
    {
      case FEATURE_ANIMATING:
        res = buildAnimatedFeatureLayer(map, mapData, mv);
        break;
      case FEATURE_VECTOR:
        res = buildDataVectorLayer(map, mapData, mv);
        break;
      case FEATURE_WINDSTREAM:
        res = buildWindstreamLayer(map, mapData, mv);
        break;
      default:
        res = buildTiledFeatureLayer(map, mapData, mv);
        break;
    }

    // A null result from any builder is only logged, and the caller still receives the null.
    if (res == null)
      MLog.e.tagMsg(this, "Failed to build layer for ", mOverlay.name);
    mLastZoom = -1;
    return res;
  }

  @Override
  public void createResources(Style mapBoxStyle)
  {
    if (mFiller instanceof TrafficIncidentLayerGroupFiller)
      ((TrafficIncidentLayerGroupFiller) mFiller).createResources(mapBoxStyle);
  }

  @Override
  public void destroyResources(Style mapBoxStyle)
  {
    // Only traffic-incident fillers own style resources. Destroying them also drops mFiller, so a
    // later createResources does nothing until buildLayer makes a new filler.
    if (mFiller instanceof TrafficIncidentLayerGroupFiller)
    {
      ((TrafficIncidentLayerGroupFiller) mFiller).destroyResources(mapBoxStyle);
      mFiller = null;
    }
  }

  @Override
  public boolean doUpdateOnZoom(float zoom, WSIMap map)
  {
    // The zoom is recorded on every call. With a filter, zoom 5 followed by zoom 5 again returns
    // true and then false; without a filter the result is always false.
    boolean isChanged = zoom != mLastZoom;
    mLastZoom = zoom;
    return mOverlay.filter != null && isChanged;
  }

  @Override
  public String getFutureProductId()
  {
    // Past and future ids both come from the one productIdentifier, yet hasPast and hasFuture
    // still return false.
    return mOverlay.productIdentifier.getProductKey().getProductId();
  }

  @Override
  public InventoryCommon.LayerProvider getLayerProvider()
  {
    return InventoryCommon.LayerProvider.SUN_FEATURE;
  }

  @Override
  public String getName()
  {
    return mOverlay.name;
  }

  @Override
  public String getPastProductId()
  {
    return mOverlay.productIdentifier.getProductKey().getProductId();
  }

  @Override
  public WSILayerProperties getProperties()
  {
    return properties;
  }

  @Override
  public boolean hasFuture()
  {
    return false;
  }

  @Override
  public boolean hasPast()
  {
    return false;
  }

  @Override
  public boolean hasPastProductId(String prodId)
  {
    // A null prodId gives false, because equals is called on the overlay's own id.
    return getPastProductId().equals(prodId);
  }

  @Override
  public boolean hasProperties()
  {
    return properties != null;
  }

  public boolean isTurnedOn(WSIMapView mv)
  {
    return mv.getWSIMap().hasOverlay(this);
  }

  @Override
  public WSILayerProperties setProperties()
  {
    // Creates the properties object on first use, after which hasProperties returns true.
    if (properties == null)
      properties = new WSILayerProperties();
    return properties;
  }

  @Override
  public void setProperties(WSILayerProperties properties)
  {
    this.properties = properties;
  }

  @Override
  public void setStencil(boolean on, boolean clear)
  {

  }

  @Override
  public String toString()
  {
    return String.format(Locale.getDefault(), "WSIMapGeoOverlay %s %s", getName(), mOverlay.toString());
  }

  public void turnOffOverlay(WSIMapView mv)
  {
    mv.getWSIMap().removeOverlay(this);
  }

  public void turnOnOverlay(WSIMapView mv)
  {
    // Resetting before adding means the first zoom check after turning the overlay on reports a
    // change.
    mLastZoom = -1;
    mv.getWSIMap().addOverlay(this, mv);
  }
}
