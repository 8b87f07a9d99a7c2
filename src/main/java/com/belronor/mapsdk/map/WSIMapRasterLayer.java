/*
 * Represents a map raster layer built from a spec holding an optional past and an optional future
 * product. It is the base for radar and combo layers; its hooks addToOverlay, start, stop and
 * doUpdateOnZoom do nothing here. Sub-layers live in a list created with the layer itself as the
 * first entry. Most queries fall back to the other entries when the layer's own spec lacks the
 * answer, skipping itself to avoid endless recursion. Properties are shared by adopting a
 * sub-layer's object, and a static cache builds the inventory of available layers once.
 */
package com.belronor.mapsdk.map;

import android.content.Context;
import android.text.TextUtils;

import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.v1.OverlayLayer;
import com.weather.pangea.layer.overlay.SimpleOverlayLayer;
import com.weather.pangea.layer.raster.RasterLayerBuilder;
import com.weather.pangea.model.product.ProductIdentifierBuilder;
import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.InventoryRadarSun;
import com.belronor.mapsdk.InventoryRasterSet;
import com.belronor.mapsdk.InventoryRasterSun;
import com.belronor.mapsdk.radar.SweepArmLength;
import com.belronor.mapsdk.radar.SweepArmSpeed;
import com.belronor.mapsdk.utils.WLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WSIMapRasterLayer implements WSIMapLayer
{
	/**
	 * Suffix that createLocalRadarLayer appends so an id names its reflectivity product; for
	 * example "KABC" becomes "KABC-refl".
	 */
	public static final String RADAR_REFL = "-refl";
	/**
	 * Filled once, under the class lock, by getInventoryRasterLayers and handed to callers
	 * directly.
	 */
	private static final List<WSIMapRasterLayer> mInventoryRasterLayers = new ArrayList<>();

	// Spec for past and future layers
	// It can be slimmed down to have either just past or just future
	private final InventoryCommon.RasterPairSpec mSpec;


	// Sub rasters with varying time
	private ArrayList<WSIMapRasterLayer> mRasterLayers;
	private ArrayList<WSIMapGeoOverlay> mOverlays;

	/**
	 * Null until it is set or adopted; getProperties then falls back to a sub-layer's properties.
	 */
	private WSILayerProperties mProperties;
	private int mTransparency = 10;
	/**
	 * When true, hasPast and hasFuture also consult sub-layers if this spec lacks that product.
	 */
	boolean mDoMergeTimes;

	WSIMapRasterLayer(InventoryCommon.RasterPairSpec spec)
	{
		this.mSpec = spec;
		this.mDoMergeTimes = false;
	}

	WSIMapRasterLayer(InventoryCommon.RasterPairSpec spec, boolean doMergeTimes)
	{
		this.mSpec = spec;
		this.mDoMergeTimes = doMergeTimes;
	}

	boolean doMergeTimes()
	{
		return this.mDoMergeTimes;
	}

	boolean addToOverlay(Context context, SimpleOverlayLayer overlayLayer, WSIMap map)
	{
		return false;
	}

	// When the map zooms and depending on the layer, you may need to update the scale for the layer
	@Override
	public boolean doUpdateOnZoom(float previousZoom, WSIMap map)
	{
		return false;
	}

	/**
	 * Builds a radar layer for a site id and appends "-refl" when it is absent. If the resulting
	 * id is in the radar inventory, that entry's provider and past product name win. isCombo wraps
	 * the radar spec in a combo layer plus a "radarFcst" future sub-layer named layerName +
	 * "Future". The given sweep settings then overwrite any defaults.
	 */
	public static WSIMapRasterLayer createLocalRadarLayer(String searchName, String layerName, WLatLng center, SweepArmLength length,
	                                                      SweepArmSpeed speed, float transparency, Integer sweepArmTint, boolean isCombo)
	{
		InventoryCommon.LayerProvider provider = InventoryCommon.LayerProvider.SUN_PRIVATE_RADAR;

		String layerId = searchName;

		// charAt(0) throws on an empty searchName. Ids starting with k or K switch to
		// SUN_NEXRAD_EAST; all others keep the private radar provider.
		switch (layerId.charAt(0))
		{
			case 'k':
			case 'K':
				provider = InventoryCommon.LayerProvider.SUN_NEXRAD_EAST;
				break;
		}
		// Make sure the id names the reflectivity product
		if (!layerId.contains("-refl"))
		{
			layerId = layerId + RADAR_REFL;
		}
		InventoryRadarSun sunMap = InventoryRadarSun.enumForId(layerId);
		if (sunMap != null)
		{
			provider = sunMap.spec.provider;
			layerId = sunMap.spec.past.getName();
		}

		InventoryCommon.RasterPairSpec spec = InventoryRadarSun.createSpec(layerName, layerId, null, provider);

		WSIMapRasterLayer radarLayer;
		if (isCombo)
		{
			WSIMapComboLayer comboLayer = new WSIMapComboLayer(spec, center);

			spec = InventoryRadarSun.createSpec(layerName + "Future", null, "radarFcst", InventoryCommon.LayerProvider.SUN_RASTER);
			comboLayer.getRasterLayers().add(new WSIMapRasterLayer(spec));
			radarLayer = comboLayer;

		}
		else
		{
			radarLayer = new WSIMapRadarLayer(spec, center);
		}

		// Once the properties object exists, setProperties() returns that same object, so these
		// assignments accumulate on it. radarIconTransparency is not set here.
		radarLayer.setProperties().sweepArmSpeed = speed;
		radarLayer.setProperties().sweepArmLength = length;
		radarLayer.setProperties().sweepArmTransparency = transparency;
		radarLayer.setProperties().sweepArmTint = sweepArmTint;
		radarLayer.setProperties().sweepArmPosition = center;
		return radarLayer;
	}

	// Sub-layers, including this layer itself
	synchronized ArrayList<WSIMapRasterLayer> getRasterLayers()
	{
		// The list starts out holding this layer, so every loop over it must skip this to avoid
		// recursing forever.
		if (this.mRasterLayers == null)
		{
			this.mRasterLayers = new ArrayList<>();
			this.mRasterLayers.add(this);
		}
		return this.mRasterLayers;
	}

	synchronized ArrayList<WSIMapGeoOverlay> getOverlays()
	{
		if (this.mOverlays == null)
		{
			this.mOverlays = new ArrayList<>();
		}
		return this.mOverlays;
	}

	@Override
	public String getName()
	{
		return this.mSpec != null ? this.mSpec.name : "no layer";
	}

	// Return the id used to identify the layer
	public String getLayerIdentifier()
	{
		return getName();
	}

	@Override
	public WSILayerProperties getProperties()
	{
		// If we have not properties look for properties of sub-layer
		if (this.mProperties == null)
		{
			// Returns the first sub-layer with non-null properties, or null when none has any.
			for (WSIMapRasterLayer rasterLayer : getRasterLayers())
			{
				if (rasterLayer != this && rasterLayer.getProperties() != null)
				{
					return rasterLayer.getProperties();
				}
			}
		}
		return this.mProperties;
	}

	@Override
	public WSILayerProperties setProperties()
	{
		// Adopts the sub-layer's properties when this layer has none, so edits reach the object
		// the sub-layers use. A new object is made only when none exists.
		this.mProperties = getProperties();
		if (this.mProperties == null)
		{
			this.mProperties = new WSILayerProperties();
		}
		return this.mProperties;
	}

	@Override
	public void setProperties(WSILayerProperties p)
	{
		this.mProperties = p;
	}

	public int getTransparency()
	{
		return mTransparency;
	}

	public void setTransparency(int mTransparency)
	{
		this.mTransparency = mTransparency;
	}


	@Override
	public InventoryCommon.LayerProvider getLayerProvider()
	{
		return this.mSpec != null ? this.mSpec.provider : InventoryCommon.LayerProvider.SUN_RASTER;
	}

	static synchronized public List<WSIMapRasterLayer> getInventoryRasterLayers()
	{
		// Built only while empty. Names are deduplicated, so the first spec with a given name
		// wins. Single specs become plain layers and the rest become combo layers, then raster
		// sets not yet named are added as combos.
		if (mInventoryRasterLayers.isEmpty())
		{
			Set<String> names = new HashSet<>();

			for (InventoryRasterSun sun : InventoryRasterSun.values())
			{
				if (!names.contains(sun.spec.name))
				{
					if (sun.spec.isSingle())
					{
						mInventoryRasterLayers.add(new WSIMapRasterLayer(sun.spec));
					}
					else
					{
						mInventoryRasterLayers.add(new WSIMapComboLayer(sun.spec));
					}
					names.add(sun.spec.name);
				}
			}
			for (InventoryRasterSet set : InventoryRasterSet.values())
			{
				if (!names.contains(set.getName()))
				{
					mInventoryRasterLayers.add(new WSIMapComboLayer(set));
					names.add(set.getName());
				}
			}

		}
		return mInventoryRasterLayers;
	}

	// Force the layers to be loaded with the inventory
	public static List<WSIMapRasterLayer> updateInventoryRasterLayers(WSIMap map)
	{
		// Authorization is forced first, but the list is rebuilt only if the cache is empty.
		map.forceRasterAuthorization();
		return getInventoryRasterLayers();
	}

	public String getLegendName(WSIMapRasterLayerTimeDisplayMode timeDisplay, boolean shortLegend)
	{
		String legend = "";
		if (this.mSpec != null)
		{
			// PAST and PAST_FUTURE both use the past product's legend; a missing spec or product
			// gives "".
			switch (timeDisplay)
			{
				case FUTURE:
					legend = this.mSpec.future != null ? this.mSpec.future.getLegendName(shortLegend) : "";
					break;
				default:
					legend = this.mSpec.past != null ? this.mSpec.past.getLegendName(shortLegend) : "";
					break;

			}
		}
		return legend;
	}

	public boolean hasLegend()
	{
		// Requires a non-null spec; true when either product has a legend.
		boolean hasLegendPast = this.mSpec.past != null ? this.mSpec.past.hasLegend() : false;
		boolean hasLegendFuture = this.mSpec.future != null ? this.mSpec.future.hasLegend() : false;
		return hasLegendPast || hasLegendFuture;
	}

	public boolean isRunning()
	{
		boolean isRunning = false;
		// True when any sub-layer other than this one is running; the base layer itself never
		// animates.
		for (WSIMapRasterLayer layer : getRasterLayers())
		{
			if (layer != this && layer.isRunning())
			{
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	void start(OverlayLayer overlayLayer)
	{
	}

	void stop(SimpleOverlayLayer overlayLayer, boolean removeOverlays)
	{

	}

	/**
	 * Return true if this layer supports the given mode. We have to loop through the combo
	 * layers
	 */
	public boolean supportsTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode timeMode)
	{
		boolean isSupported = false;
		// PAST_FUTURE is treated like PAST, so it needs only a past product.
		switch (timeMode)
		{
			case FUTURE:
				isSupported = this.mSpec != null && this.mSpec.future != null;
				break;
			default:
				isSupported = this.mSpec != null && this.mSpec.past != null;
				break;
		}
		// If not supported here then try the combo layers
		if (!isSupported && this.mRasterLayers != null)
		{
			for (WSIMapRasterLayer rasterLayer : this.mRasterLayers)
			{
				if (rasterLayer != this)
				{
					isSupported |= rasterLayer.supportsTimeDisplayMode(timeMode);
				}
			}
		}
		return isSupported;

	}

	// Return true if this layer, or a sub-layer of a merged layer, has a future product
	@Override
	public boolean hasFuture()
	{
		// True when this spec has a future product. It is also true when merging is on, this spec
		// has no future product, and some sub-layer reports one. Otherwise the final assignment
		// yields this spec's own answer. hasPast follows the same steps for the past product.
		boolean hasFuture = doMergeTimes() && mSpec.future == null;

		// If this is a merged layer then check the raster
		if (hasFuture)
		{
			for (WSIMapRasterLayer rasterLayer : getRasterLayers())
			{
				if (rasterLayer != this && rasterLayer.hasFuture())
				{
					return true;
				}
			}
		}
		hasFuture = mSpec.future != null;
		return hasFuture;

	}

	// Return true if this layer, or a sub-layer of a merged layer, has a past product
	@Override
	public boolean hasPast()
	{
		boolean hasPast = doMergeTimes() && mSpec.past == null;

		// If this is a merged layer then check the raster
		if (hasPast)
		{
			for (WSIMapRasterLayer rasterLayer : getRasterLayers())
			{
				if (rasterLayer != this && rasterLayer.hasPast())
				{
					return true;
				}
			}
		}
		hasPast = mSpec.past != null;
		return hasPast;

	}

	@Override
	public boolean hasProperties()
	{
		return getProperties() != null;
	}


	// Return the past or future product, looking in the sub-layers if this layer is a combo

	@Override
	public String getPastProductId()
	{
		// Uses this spec's past name first. If that is empty, the loop has no break, so the last
		// sub-layer with a past product wins. For example, with sub-layers A and B both having
		// one, B's id is returned.
		String productId = this.mSpec.past != null ? this.mSpec.past.getName() : "";
		if (TextUtils.isEmpty(productId))
		{
			for (WSIMapRasterLayer layer : getRasterLayers())
			{
				if (layer != this && layer.hasPast())
				{
					productId = layer.getPastProductId();
				}
			}
		}
		return productId;
	}

	@Override
	public String getFutureProductId()
	{
		// Mirrors getPastProductId for the future product, including last-match-wins.
		String productId = this.mSpec.future != null ? this.mSpec.future.getName() : "";
		if (TextUtils.isEmpty(productId))
		{
			for (WSIMapRasterLayer layer : getRasterLayers())
			{
				if (layer != this && layer.hasFuture())
				{
					productId = layer.getFutureProductId();
				}
			}
		}
		return productId;
	}


	@Override
	public boolean hasPastProductId(String pastProductId)
	{
		boolean isPastProduct;
		// Sub-layers are searched only when this spec has no past product, not when its name
		// differs. Matching is exact string equality.
		if (this.mSpec.past != null)
		{
			isPastProduct = this.mSpec.past.getName().equals(pastProductId);
		}
		else
		{
			isPastProduct = false;
			for (WSIMapRasterLayer layer : getRasterLayers())
			{
				if (layer != this && layer.hasPastProductId(pastProductId))
				{
					isPastProduct = true;
					break;
				}
			}
		}
		return isPastProduct;
	}

	WSIMapRasterLayer getMasterLayer()
	{
		return this;
	}

	/**
	 * Set the past and future layers using the layer spec. for the past and future layers and the product identifier builder
	 */
	Layer setBuilder(RasterLayerBuilder builder, boolean doPast, boolean doFuture)
	{
		// Extra dimensions, such as the stencil from setStencil, go on the product, so setStencil
		// must run before this to take effect.
		ProductIdentifierBuilder productBuilder = new ProductIdentifierBuilder();
		if (this.mSpec.extraSettings != null)
		{
			productBuilder.setExtraDimensions(this.mSpec.extraSettings);
		}

		// Past wins when both flags are set. The past window puts -1 at its backward end and the
		// current time at its forward end; the future window is the reverse. Returns null, without
		// building, when the requested side has no product.
		if (this.mSpec.past != null && doPast)
		{
			productBuilder.setProductKey(this.mSpec.past.getProductKey());
			builder.setProduct(productBuilder.build());
			builder.setValidBackwards(-1L);
			builder.setValidForwards(System.currentTimeMillis());
		}
		else if (this.mSpec.future != null && doFuture)
		{
			productBuilder.setProductKey(this.mSpec.future.getProductKey());
			builder.setProduct(productBuilder.build());
			builder.setValidBackwards(System.currentTimeMillis());
			builder.setValidForwards(-1L);
		}
		else
		{
			return null;
		}

		return builder.build();

	}


	@Override
	public void setStencil(boolean past, boolean future)
	{
		Map<String, String> map = new HashMap<>();
		// If both or neither are set then the stencil is off
		map.put("stencil", (!past && !future) || (past && future) ? "false" : past ? "true" : "compliment");
		mSpec.extraSettings = map;

		for (WSIMapRasterLayer rasterLayer : getRasterLayers())
		{
			// Do not set the stencil again on this layer
			if (rasterLayer != this)
			{
				rasterLayer.setStencil(past, future);
			}
		}
	}


	@Override
	public String toString()
	{
		return String.format(Locale.getDefault(), "WSIMapRasterLayer %s Time=%s%s Transparency=%d %s", this.getName(),
		                     this.mSpec.past == null ? "" : " Past ", this.mSpec.future == null ? "" : " Future ", this.mTransparency,
		                     this.mDoMergeTimes ? "MergeTimes" : "");
	}
}
