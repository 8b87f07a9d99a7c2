package com.weather.pangea.dal;

import com.weather.pangea.geom.TileCoverage;

import java.io.IOException;

/**
 * Fetches which tiles a product has data for at a time.
 */
public interface TileCoverageRetriever extends Retriever<CoverageRequest, TileCoverage> {
    @Override
    TileCoverage fetch(CoverageRequest request) throws IOException, ValidationException;
}
