package com.weather.pangea.layer;

import com.weather.pangea.dal.TileResult;

import java.nio.ByteBuffer;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Combines the tiles of several products for one place and time into one tile's data.
 */
public interface DataCombiner {

    /**
     * @param results the tiles by product type
     * @return the combined data
     * @throws IllegalArgumentException when a tile the combination needs is missing or incomplete
     */
    @CheckForNull
    ByteBuffer combineData(Map<Integer, TileResult<ByteBuffer>> results);
}
