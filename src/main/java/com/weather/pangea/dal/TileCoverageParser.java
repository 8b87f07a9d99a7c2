package com.weather.pangea.dal;

import com.weather.pangea.geom.TileCoverage;

import java.nio.ByteBuffer;

/**
 * Turns a coverage response into a {@link TileCoverage}.
 */
public interface TileCoverageParser {
    TileCoverage parse(ByteBuffer data) throws ValidationException;
}
