/*
 * Lists raster time ranges; WSIMapRasterLayer treats PAST_FUTURE like PAST.
 */
package com.belronor.mapsdk.map;

public enum WSIMapRasterLayerTimeDisplayMode
{
	PAST, FUTURE, PAST_FUTURE
}
