/*
 * Lists the map style choices. Each pairs a display title and a style URL with a dark flag and the
 * names of a line layer and a label layer. Every entry except NONE uses the same pair of layer
 * names. fromName converts a string into a constant, with NONE as the fallback.
 */
package com.belronor.mapsdk.map;

import java.util.Locale;

/**
 * This enum defines all the possible values of styling options for the map
 */
public enum WSIMapType
{
		LIGHT("Light", "mapbox://styles/weather/cjztulcx20v4g1do6vq5vq04z", false,
				"Bottom Data Group", "Middle Data Group"),
		DARK("Dark", "mapbox://styles/weather/cjzvsbgnz05zv1dovfz0tqlxy", true,
				"Bottom Data Group", "Middle Data Group"),
		/**
		 * SATELLITE_DARK and the three CUSTOM entries reuse this deprecated entry's style URL.
		 */
		@Deprecated
		SATELLITE("Satellite", "mapbox://styles/weather/cjzvsbamf05zi1cmvrhymr59i", true,
				"Bottom Data Group", "Middle Data Group"),
        SATELLITE_DARK("SatelliteDark", "mapbox://styles/weather/cjzvsbamf05zi1cmvrhymr59i", true,
                "Bottom Data Group", "Middle Data Group"),
    SATELLITE_LIGHT("SatelliteLight", "mapbox://styles/weather/ck1kqbaq70ijz1cltz2h419xi", true,
                "Bottom Data Group", "Middle Data Group"),
		CUSTOM1("Custom1",  "mapbox://styles/weather/cjzvsbamf05zi1cmvrhymr59i", true, // Satellite
				"Bottom Data Group", "Middle Data Group"),
		CUSTOM2("Custom2", "mapbox://styles/weather/cjzvsbamf05zi1cmvrhymr59i", true, // Satellite
				"Bottom Data Group", "Middle Data Group"),
		CUSTOM3("Custom3", "mapbox://styles/weather/cjzvsbamf05zi1cmvrhymr59i", true, // Satellite
				"Bottom Data Group", "Middle Data Group"),
		/**
		 * NONE has blank layer names and is what fromName returns for null or unmatched input.
		 */
		NONE("None",       "mapbox://styles/mapbox/empty-v9",       false,                                                             "",
		                                                                                                                              "");

	public String title;
	public String mapUrl;
	public boolean isDark;
	public  final String lineLayerName;
	public  final String labelLayerName;

		WSIMapType(String title, String url, boolean isDark, String lineLayerName,
				String labelLayerName)
		{
		this.title = title;
		this.mapUrl = url;
		this.isDark = isDark;
		this.lineLayerName = lineLayerName;
		this.labelLayerName = labelLayerName;
	}

	/**
	 * Upper-cases the input with the US locale and matches it against constant names rather than
	 * titles, so "satellite_dark" resolves to SATELLITE_DARK. Null or an unmatched name gives
	 * NONE.
	 */
	public static WSIMapType fromName(final String title)
	{
		if (title != null)
		{
			try
			{
				return WSIMapType.valueOf(title.toUpperCase(Locale.US));
			}
			catch (IllegalArgumentException e)
			{
				return WSIMapType.NONE;
			}
		}
		else
		{
			return WSIMapType.NONE;
		}
	}
}
