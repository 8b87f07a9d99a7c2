package com.belronor.mapsdk.map;

/**
 * Selects which image a requested position resolves to.
 */
public enum WSIMapSelectMode
{
	// Floor the selected image to closest.
	FLOOR,

	// Round the selected image to the nearest image
	NEAREST
}
