package com.weather.pangea.layer;

/**
 * Because of these modes, callers of getCurrentTime must accept both relative and absolute values.
 */
public enum LayerTimeMode {

    /**
     * Times will be absolute times (e.g. timestamps)
     */
    ABSOLUTE,

    /**
     * Times will be relative to some other absolute time (e.g. time zero). While time zero may be an absolute time,
     * all subsequent times will be relative to that timestamp.
     */
    RELATIVE,

    /**
     * Default mode; determined by platform & other factors
     */
    DEFAULT

}
