package com.weather.pangea.geom;

/**
 * Says which tiles a server holds data for.
 */
public interface TileCoverage {
    boolean isCovered(Tile tile);
}
