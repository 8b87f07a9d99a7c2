/*
 * Holds the map's shared data-access state: one Pangea DataProvider per
 * InventoryCommon.LayerProvider, the DownloadManager they are built with, and connection settings.
 * setCredentials first stores the caller's parameters in WSIMapMeta. It then starts loading API
 * settings with this object as listener and starts Mapbox. init later reads the key, product sets
 * and optional host overrides from WSIMapMeta to build the providers, which overlays look up by
 * provider. clear destroys the download manager and empties the map, so the next init builds the
 * providers again.
 */
package com.belronor.mapsdk.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.mapbox.mapboxsdk.Mapbox;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DownloadManager;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.ssds.fds.FdsDataProviderBuilder;
import com.weather.pangea.dal.ssds.tiler.TilerDataProviderBuilder;
import com.weather.pangea.dal.ssds.tileserver.TileServerDataProviderBuilder;
import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.utils.DataUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class WSIMapData implements WSIMapMetaJson.ApiSettingsListener {
  public boolean isFastConnection = true;
  public OkHttpClient okHttpClient;
  /**
   * Filled only by init. WSIMapGeoOverlay requires the SUN_FEATURE entry to exist when it builds
   * feature layers.
   */
  final Map<InventoryCommon.LayerProvider, DataProvider> dataProviders = new HashMap<>();
  DownloadManager downloadManager;
  private boolean doInitMapbox = true;

  /**
   * Does nothing while downloadManager is null, so in that case the providers stay in the map and
   * init will not rebuild them.
   */
  public void clear() {
    if (downloadManager != null) {
      dataProviders.clear();
      downloadManager.destroy();
      downloadManager = null;
    }
  }

  /**
   * Builds providers only while the map is empty, so repeated calls return null without
   * rebuilding. A missing or empty key is reported by returning a WSIMapException rather than
   * throwing, and nothing is added. Success returns null.
   */
  Exception init(PangeaConfig cfg) {
    if (dataProviders.isEmpty()) {
      String mapApiKey = WSIMapMeta.getSunKey();
      if (TextUtils.isEmpty(mapApiKey)) {
        return new WSIMapException();
      }
      {
        FdsDataProviderBuilder builder = new FdsDataProviderBuilder(cfg, WSIMapMeta.getSunKey())
            .setDownloadManager(downloadManager);
        if (WSIMapMeta.cfgHas("fdshost"))
          builder.setHost(WSIMapMeta.cfg.get("fdshost"));
        FeatureDataProvider dp = builder.build();
        dataProviders.put(InventoryCommon.LayerProvider.SUN_FEATURE, dp);
      }
      {
        String productSet = WSIMapMeta.getSunProductSet();
        TileServerDataProviderBuilder builder = new TileServerDataProviderBuilder(cfg, WSIMapMeta.getSunKey(), productSet)
            .setDownloadManager(downloadManager);
        // A rasterhost override replaces the tile server root, and a host containing "qaapi" also
        // sets the shard count to 0. The same override is repeated for both radar providers below.
        if (WSIMapMeta.cfgHas("rasterhost")) {
          String rasterhost = WSIMapMeta.cfg.get("rasterhost");
          builder.setTileServerRoot(rasterhost);

          if(rasterhost.contains("qaapi"))
            builder.setShardCount(0);
        }

        // Only this tile-server provider gets the custom product info parser.
        builder.setProductInfoParser(new CustomModelRunProductInfoParser());
        DataProvider<Bitmap> dp = builder.build();
        dataProviders.put(InventoryCommon.LayerProvider.SUN_RASTER, dp);
      }
      {
        TilerDataProviderBuilder builder = new TilerDataProviderBuilder(cfg, WSIMapMeta.getSunKey())
                                                  .setDownloadManager(downloadManager);
        DataProvider<ByteBuffer> dp = builder.build();
        dataProviders.put(InventoryCommon.LayerProvider.SUN_TILER, dp);
      }
      {
        String productSet = WSIMapMeta.getSunPrivateRadarProductSet();
        TileServerDataProviderBuilder builder = new TileServerDataProviderBuilder(cfg, WSIMapMeta.getSunKey(), productSet)
            .setDownloadManager(downloadManager);

        if (WSIMapMeta.cfgHas("rasterhost")) {
          String rasterhost = WSIMapMeta.cfg.get("rasterhost");
          builder.setTileServerRoot(rasterhost);

          if(rasterhost.contains("qaapi"))
            builder.setShardCount(0);
        }

        DataProvider<Bitmap> dp = builder.build();
        dataProviders.put(InventoryCommon.LayerProvider.SUN_PRIVATE_RADAR, dp);
      }
      {
        String productSet = WSIMapMeta.getSunNexradEastProductSet();
        TileServerDataProviderBuilder builder = new TileServerDataProviderBuilder(cfg, WSIMapMeta.getSunKey(), productSet)
            .setDownloadManager(downloadManager);

        if (WSIMapMeta.cfgHas("rasterhost")) {
          String rasterhost = WSIMapMeta.cfg.get("rasterhost");
          builder.setTileServerRoot(rasterhost);

          if(rasterhost.contains("qaapi"))
            builder.setShardCount(0);
        }

        DataProvider<Bitmap> dp = builder.build();
        dataProviders.put(InventoryCommon.LayerProvider.SUN_NEXRAD_EAST, dp);
      }
    }
    return null;
  }

  @Override
  public void onComplete(Map<String, Object> meta) {
    MLog.d.tagMsg(this, "Api Settings load completed");
  }

  public <V> void refreshProvisioning(Context context, Map<String, V> map) {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    // A missing "sdkapikey" entry falls back to the empty string.
    String apiKey = DataUtils.map.get(map, "sdkapikey", "");
    WSIMapMetaJson.loadAndParseApiSettings(pref, apiKey, this);
  }

  /**
   * Runs at most once per instance. The flag is cleared before any work, so later calls return at
   * once even when they carry different params.
   */
  public <V> void setCredentials(Context ctx, Map<String, V> params) {
    if(!doInitMapbox)
      return;

    doInitMapbox = false;
    // The params go into WSIMapMeta before getMapboxKey() is read for Mapbox.getInstance below.
    WSIMapMeta.take(params);

    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
    String apiKey = DataUtils.map.get(params, "sdkapikey", "");
    WSIMapMetaJson.loadAndParseApiSettings(pref, apiKey, this);

    Mapbox.getInstance(ctx, WSIMapMeta.getMapboxKey());
  }
}
