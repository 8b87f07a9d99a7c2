package com.weather.pangea.map

/**
 * The borders a map shows, as recognised by a country; ALL shows the borders everyone recognises.
 */
public enum class WorldView {
    ALL,
    UNITED_STATES,
    CHINA,
    JAPAN,
    INDIA
}
