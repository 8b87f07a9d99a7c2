package com.weather.pangea.render.windstream;

/**
 * What a windstream's particles are coloured by.
 */
public enum ColorSource {
    SPEED,
    TEMPERATURE
}
