package com.weather.pangea.dal.ssds;

/**
 * A placeholder resources class.
 */
public final class R {
    private R() {}
}
