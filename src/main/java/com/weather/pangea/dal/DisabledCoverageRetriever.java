package com.weather.pangea.dal;

import com.weather.pangea.geom.FixedCoveredTileCoverage;
import com.weather.pangea.geom.TileCoverage;

/**
 * A coverage retriever that always return fixed coverage with value of true for all tiles.
 */
public class DisabledCoverageRetriever implements TileCoverageRetriever {

    /**
     * One shared instance is returned for every request, and the request itself is ignored.
     */
    private static final TileCoverage TILE_COVERAGE = new FixedCoveredTileCoverage(true);

    @Override
    public TileCoverage fetch(CoverageRequest request) { return TILE_COVERAGE; }
}
