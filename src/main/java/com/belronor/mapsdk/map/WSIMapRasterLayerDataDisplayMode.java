/*
 * Enumerates the two raster data display modes: LOOPING and STATIC.
 */
package com.belronor.mapsdk.map;

public enum WSIMapRasterLayerDataDisplayMode
{
	LOOPING, STATIC
}
