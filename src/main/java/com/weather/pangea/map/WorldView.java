package com.weather.pangea.map;

/**
 * Specify a world view, e.g. boundaries as recognized by a given country, e.g. which map is used in
 * an application targeted at users in a given country.
 */
public enum WorldView {
    US("US"),
    CHINA("CN"),
    JAPAN("JP"),
    INDIA("IN");

    /**
     * ISO 3166-1 alpha-2 country code; for example, CHINA holds "CN".
     */
    private final String iso3166Alpha2Code;

    WorldView(final String iso3166Alpha2Code) {
        this.iso3166Alpha2Code = iso3166Alpha2Code;
    }

    public String getIso3166Alpha2Code() {
        return iso3166Alpha2Code;
    }
}
