package com.weather.pangea.animation;

/**
 * How the animator's times are read by layers: as absolute timestamps, as times relative to the
 * start of the loop, or as each layer does by default.
 */
public enum TimeMode {
    ABSOLUTE,
    RELATIVE,
    DEFAULT
}
