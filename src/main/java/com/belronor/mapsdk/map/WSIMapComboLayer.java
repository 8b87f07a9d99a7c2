/*
 * Builds one raster layer that groups child raster layers, which are kept in the list from
 * getRasterLayers(). Each later constructor first runs the first one on a spec that keeps only the
 * name, then fills the list. A spec whose isSingle() is true becomes one child through makeLayer,
 * and any other spec is split by addPair into past and future children. The raster-set constructor
 * also copies that set's merge-times flag and wraps its extra overlays as WSIMapGeoOverlay
 * objects.
 */
package com.belronor.mapsdk.map;

import com.weather.pangea.util.measurements.DistanceUnit;
import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.InventoryOverlay;
import com.belronor.mapsdk.InventoryRasterSet;
import com.belronor.mapsdk.radar.SweepArmLength;
import com.belronor.mapsdk.radar.SweepArmSpeed;
import com.belronor.mapsdk.utils.WLatLng;

import java.util.concurrent.TimeUnit;

class WSIMapComboLayer extends WSIMapRasterLayer {
	private final InventoryRasterSet rasterSet=null;

	/**
	 * The spec's past and future halves are appended first, then remove(0) drops the list's first
	 * entry. The list must be non-empty here, or remove throws IndexOutOfBoundsException. The
	 * other constructors pass a spec whose past and future are null, so addPair adds nothing in
	 * that case.
	 */
	WSIMapComboLayer(InventoryCommon.RasterPairSpec dataSet) {
		super(dataSet, true);
		addPair(dataSet, null);
		getRasterLayers().remove(0);
	}

	WSIMapComboLayer(InventoryCommon.RasterPairSpec dataSet, WLatLng sweepArmPosition)
	{
		this(new InventoryCommon.RasterPairSpec(dataSet.name, null, null, null));
		mDoMergeTimes = true;

		if(dataSet.isSingle())
			getRasterLayers().add(makeLayer(dataSet, sweepArmPosition));
		else
			addPair(dataSet, sweepArmPosition);

	}

	WSIMapComboLayer(InventoryRasterSet dataSet)
	{
		this(new InventoryCommon.RasterPairSpec(dataSet.getName(), null, null, null));
		mDoMergeTimes = dataSet.doMergeTimes();

		for (InventoryCommon.RasterPairSpec rps : dataSet.getExtraLayers()) {
			if(rps.isSingle())
				getRasterLayers().add(makeLayer(rps, null));
			else
				addPair(rps, null);
		}

		for (InventoryOverlay io : dataSet.getExtraOverlays())
			getOverlays().add(new WSIMapGeoOverlay(io));
	}

	/**
	 * Splits one spec into at most two children, each keeping the provider. A spec named "Radar"
	 * with both halves yields "RadarPast", holding only past, and "RadarFuture", holding only
	 * future. A null half adds nothing.
	 */
	private void addPair(InventoryCommon.RasterPairSpec rps, WLatLng sweepArmPosition)
	{
		if(rps.past != null) {
			InventoryCommon.RasterPairSpec current = new InventoryCommon.RasterPairSpec(rps.name + "Past",
                rps.past, null, rps.provider);
			getRasterLayers().add(makeLayer(current, sweepArmPosition));
		}

		if(rps.future != null) {
			InventoryCommon.RasterPairSpec current = new InventoryCommon.RasterPairSpec(rps.name + "Future",
                null, rps.future, rps.provider);
			getRasterLayers().add(makeLayer(current, sweepArmPosition));
		}
	}

	private WSIMapRasterLayer makeLayer(InventoryCommon.RasterPairSpec rps, WLatLng sweepArmPosition)
	{
		WSIMapRasterLayer res;
		// Switching on a null provider throws NullPointerException. Radar specs get "Past"
		// appended to the name they arrive with, and they keep both halves.
		switch (rps.provider) {
			case SUN_NEXRAD_EAST:
			case SUN_PRIVATE_RADAR:
				InventoryCommon.RasterPairSpec current = new InventoryCommon.RasterPairSpec(rps.name + "Past",
                        rps.past, rps.future, rps.provider);
				res = new WSIMapRadarLayer(current, sweepArmPosition);
				res.setProperties().sweepArmPosition = sweepArmPosition;
				res.setProperties().sweepArmPosition = sweepArmPosition;
				// 150 km gives a sweep arm of 150000 m, and the 6 s arm speed is stored as 6000
				// ms.
				res.setProperties().sweepArmLength = new SweepArmLength(DistanceUnit.KILOMETER.toMeters(150));
				res.setProperties().sweepArmSpeed = new SweepArmSpeed(TimeUnit.SECONDS.toMillis(6));
				res.setProperties().sweepArmTransparency = 0.45f;
				res.setProperties().radarIconTransparency = 0.8f;
				break;
			default:
				res = new WSIMapRasterLayer(rps);
				break;
		}

		return res;
	}

	@Override
	public String getName() {
		return rasterSet != null ? rasterSet.getName() : super.getName();
	}
}
