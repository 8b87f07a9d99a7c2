package com.weather.pangea.animation;

/**
 * The current time, so that code reading it can be given another clock.
 */
public class TimeProvider {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
