/*
 * Draws an animated radar sweep on a map overlay: a rotating arm marker and a fixed center marker,
 * both placed at the configured radar position. The constructor seeds the shared properties with
 * defaults, and addToOverlay builds and adds both markers. start spins the arm with a repeating
 * animator, and stop cancels it and then either hides the arm or removes both markers.
 * scaleArmLength keeps the arm's on-screen size matched to the configured distance; it runs when
 * the markers are added and on each zoom. start does nothing until addToOverlay has created the
 * arm marker.
 */
package com.belronor.mapsdk.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.v1.OverlayLayer;
import com.weather.pangea.layer.overlay.SimpleOverlayLayer;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.IconMarkerBuilder;
import com.weather.pangea.util.measurements.DistanceUnit;
import com.belronor.mapsdk.InventoryCommon;
import com.belronor.mapsdk.R;
import com.belronor.mapsdk.drawOverlays.WSIStylerMeta;
import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.radar.SweepArmLength;
import com.belronor.mapsdk.radar.SweepArmSpeed;
import com.belronor.mapsdk.utils.DrawUtils;
import com.belronor.mapsdk.utils.NavUtils;
import com.belronor.mapsdk.utils.WLatLng;

import java.util.concurrent.TimeUnit;

class WSIMapRadarLayer extends WSIMapRasterLayer
{
	private final static float FULL_ROTATION_DEGREE = 360;
	/**
	 * The color scheme the cached icons were built for; it is compared with
	 * WSIStylerMeta.isDarkMap to decide when to rebuild them.
	 */
	private boolean isDarkMap = false;

	/**
	 * Non-null only between start and stop; isRunning reads it.
	 */
	private ValueAnimator sweepAnimation;

	private IconMarker          sweepArmMarker;
	private Icon sweepArmIcon;

	private IconMarker          radarCenterMarker;
	private Icon radarCenterIcon;

	WSIMapRadarLayer(InventoryCommon.RasterPairSpec spec, WLatLng sweepArmPosition)
	{
		super(spec);

		setProperties().sweepArmPosition = sweepArmPosition;
		setProperties().sweepArmPosition = sweepArmPosition;
		// Defaults are a 200 km arm and one full turn per 6000 ms. Opacity is taken as 1 minus
		// transparency, so the arm draws at 0.55 and the center icon at 0.2. createLocalRadarLayer
		// later overwrites every value here except radarIconTransparency.
		setProperties().sweepArmLength = new SweepArmLength(DistanceUnit.KILOMETER.toMeters(200));
		setProperties().sweepArmSpeed = new SweepArmSpeed(TimeUnit.SECONDS.toMillis(6));
		setProperties().sweepArmTransparency = 0.45f;
		setProperties().radarIconTransparency = 0.8f;
	}

	/**
	 * Scales the arm so the icon's width spans the arm length on screen. It projects the radar
	 * position and a point lengthKm*1000 meters due north to screen coordinates, then divides
	 * their distance by the icon width. For example, 300 screen units over an icon 150 wide gives
	 * a factor of 2.0. Returns true only when the factor changed. Returns false with no marker or
	 * properties, or when either point fails to project. map must be a WSIMapImpl or the cast
	 * throws.
	 */
	private boolean scaleArmLength(WSIMap map)
	{
		boolean scaleChanged = false;
		if (sweepArmMarker != null && getProperties() != null)
		{
			PangeaMap pangeaMap = ((WSIMapImpl) map).getPangeaMap();

			LatLng p1 = NavUtils.getDestination(getProperties().sweepArmPosition.toPangeaLL(),
			                                    0,                // Due north
			                                    getProperties().sweepArmLength.lengthKm * 1000);
			PointF sp0 = pangeaMap.getMapView().convertToScreenLocation(sweepArmMarker.getGeoPoint());
			PointF sp1 = pangeaMap.getMapView().convertToScreenLocation(p1);

			if (sp0 != null && sp1 != null)
			{
				double dMeters = NavUtils.distanceBetweenPoints(sp0, sp1);
				float scaleFactor = (float) (dMeters / sweepArmIcon.getWidth());

				scaleChanged = scaleFactor != sweepArmMarker.getScaleFactor();
				sweepArmMarker.setScaleFactor(scaleFactor);
			}
		}
		return scaleChanged;
	}

	/**
	 * Add the layer to the overlay layer. Return true if the markers were added
	 */
	@Override
	boolean addToOverlay(Context context, SimpleOverlayLayer overlayLayer, WSIMap map)
	{
		boolean success = false;
		if (WSILayerProperties.isValid(this.getProperties()))
		{
			// Recache icons if the map color scheme changed
			if (this.sweepArmIcon == null || (this.isDarkMap != WSIStylerMeta.isDarkMap))
			{
				// Icons are also built on the first call. The arm uses the tint from properties;
				// the center uses white on dark maps and dark gray on light ones.
				this.isDarkMap = WSIStylerMeta.isDarkMap;
				int sweepArmSrc = this.isDarkMap ? R.drawable.map_radar_sweep_dark : R.drawable.map_radar_sweep_light;
				this.sweepArmIcon = DrawUtils.getIconBuilder(context, sweepArmSrc, getProperties().sweepArmTint).build();

				Integer radarCenterColor = WSIStylerMeta.isDarkMap ? Color.WHITE : Color.DKGRAY;
				this.radarCenterIcon = DrawUtils.getIconBuilder(context, R.drawable.map_radar_center, radarCenterColor).build();
			}


			// Arm move from pivot at center top
			this.sweepArmMarker = new IconMarkerBuilder()
					                      .setGeoPoint(getProperties().sweepArmPosition.toPangeaLL())
					                      .setIcon(this.sweepArmIcon)
					                      .setOffset(new PointF(this.sweepArmIcon.getWidth() / 2f, -this.sweepArmIcon.getHeight() / 2f))
					                      .setOpacity(1 - getProperties().sweepArmTransparency)
					                      .build();
			// The arm marker is rebuilt on every call with an offset derived from the current icon
			// size. It is scaled before being added, so it first appears at the correct length.
			this.sweepArmMarker.setClickable(false);

			scaleArmLength(map);

			overlayLayer.addOverlay(this.sweepArmMarker);

			// Add icon at top of layer so it's always visible
			this.radarCenterMarker = new IconMarkerBuilder()
					                         .setOpacity(1 - getProperties().radarIconTransparency)
					                         .setGeoPoint(getProperties().sweepArmPosition.toPangeaLL())
					                         .setIcon(this.radarCenterIcon)
					                         .build();

			// The center marker is added after the arm and draws at opacity 1 minus
			// radarIconTransparency.
			this.radarCenterMarker.setClickable(false);
			overlayLayer.addOverlay(this.radarCenterMarker);

			success = true;

		}
		return success;

	}

	/**
	 * The sweep arm has to be rescaled when the zoom changes
	 */
	@Override
	public boolean doUpdateOnZoom(float previousZoom, WSIMap map)
	{
		// True only when the arm's scale factor changed at the new zoom; previousZoom is unused.
		return this.scaleArmLength(map);
	}

	/**
	 * Return true if the sweeping arm is running
	 */
	@Override
	public boolean isRunning()
	{
		// Reflects only this layer's animator, not the sub-layer check done by the base class.
		return this.sweepAnimation != null && this.sweepAnimation.isRunning();
	}

	/**
	 * Start sweeping the arm
	 **/
	@Override
	void start(OverlayLayer overlayLayer)
	{
		// Start animation
		if (this.sweepArmMarker != null && getProperties() != null)
		{
			// Restores the arm's opacity, because stop without removal sets it to 0. This runs
			// even while the animation is already going.
			this.sweepArmMarker.setOpacity(1 - getProperties().sweepArmTransparency);

			if (!isRunning())
			{
				// Rotation goes linearly from 0 to 360 degrees and repeats forever, giving a
				// steady rate. At the default 6000 ms per turn, that is 60 degrees per second.
				this.sweepAnimation = ValueAnimator.ofFloat(0, FULL_ROTATION_DEGREE);
				this.sweepAnimation.setInterpolator(new LinearInterpolator());
				this.sweepAnimation.setRepeatCount(ValueAnimator.INFINITE);
				sweepAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
				{
					@Override
					public void onAnimationUpdate(ValueAnimator animation)
					{
						sweepArmMarker.setRotation((Float) animation.getAnimatedValue());
					}
				});

				this.sweepAnimation.setDuration(getProperties().sweepArmSpeed.milliPerRotation);
				this.sweepAnimation.setStartDelay(0);
				this.sweepAnimation.start();

				MLog.d.tagFmt(this, "Start radar %s sweep speed=%.2f,  dist=%.2f", getName(),
				              getProperties().sweepArmSpeed.milliPerRotation / 1000.0, getProperties().sweepArmLength.lengthKm);
			}
		}


	}

	@Override
	public void stop(SimpleOverlayLayer overlayLayer, boolean removeOverlay)
	{
		MLog.d.tagFmt(this, "Stop radar %s sweep", getName());
		if (this.sweepAnimation != null)
		{
			// Dropping the animator makes isRunning false, so a later start builds a fresh one.
			this.sweepAnimation.cancel();
			this.sweepAnimation = null;
		}

		if(this.sweepArmMarker != null) {
			// With removeOverlay, both markers leave the overlay and are nulled, so start does
			// nothing until addToOverlay runs again. Otherwise only the arm is hidden, at opacity
			// 0, and the center marker stays.
			if (removeOverlay) {
				overlayLayer.removeOverlay(this.sweepArmMarker);
				this.sweepArmMarker = null;

				overlayLayer.removeOverlay(this.radarCenterMarker);
				this.radarCenterMarker = null;

			} else {
				this.sweepArmMarker.setOpacity(0);
			}
		}
	}


}
