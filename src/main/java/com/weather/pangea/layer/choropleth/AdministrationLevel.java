package com.weather.pangea.layer.choropleth;

/**
 * Represents administration levels for a geographical area, in the hierarchy of <b>country</b>, <b>state</b>,
 * <b>county</b>.
 */
public enum AdministrationLevel {
    /**
     * Represents country-level administration.
     */
    LEVEL_0,
    /**
     * Represents the administration level for "state".
     */
    LEVEL_1,
    /**
     * Represents the administration level for "county". Goes one level more detailed than {@link #LEVEL_1}.
     */
    LEVEL_2
}
