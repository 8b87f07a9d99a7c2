package com.weather.pangea.geom;

/**
 * A coverage that gives the same answer for every tile.
 */
public class FixedCoveredTileCoverage implements TileCoverage {

    private final boolean covered;

    public FixedCoveredTileCoverage(boolean covered) {
        this.covered = covered;
    }

    @Override
    public boolean isCovered(Tile tile) {
        return covered;
    }
}
