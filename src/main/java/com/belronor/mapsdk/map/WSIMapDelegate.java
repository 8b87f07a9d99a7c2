/*
 * Callbacks the map sends to its host: the current time, which raster layer is active, and that
 * layer's frame, loop-time and display-mode changes. It also reports failed tile updates by
 * product id, the start, completion or failure of data loading, and geo overlay updates or
 * failures.
 */
package com.belronor.mapsdk.map;

public interface WSIMapDelegate {
	
	int RASTER_LAYER_TILES_TIME_NOT_DEFINED = 0;
	
	void onTimeChanged(String time, long timeMillis);
	
	void onActiveRasterLayerChanged(WSIMapRasterLayer rasterLayer);

	void onActiveRasterLayerTilesFrameChanged(int frameDim,
			int xFrameIndex, long time, long futureTime,
			WSIRasterLayerLoopTimes loopTimes);

	void onActiveRasterLayerTilesUpdateFailed(String productId);

	void onActiveRasterLayerTimeDisplayModeChanged(
			WSIMapRasterLayerTimeDisplayMode displayMode);

	void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes);
	
	void onActiveRasterLayerDataDisplayModeChanged(
			WSIMapRasterLayerDataDisplayMode dataDisplayMode);

	void onDataStartLoading();
	void onDataCompleted();
	void onDataFailed(String message);

	void onGeoOverlayUpdated(WSIMapGeoOverlay overlay);
	void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay);
}
