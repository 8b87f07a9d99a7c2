/*
 * Fits a TileResultCombiner to the Function type a tiled layer's mapping function uses. apply()
 * hands each batch straight to combine(), so pass-through results come out first, then one result
 * per complete place and time.
 */
package com.weather.pangea.layer;

import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.Function;

import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * A tiled layer's mapping function that combines its downloaded tiles with a
 * {@link TileResultCombiner}.
 */
public class TileResultCombinerFunction
        implements Function<Collection<TileResult<ByteBuffer>>, Collection<TileResult<ByteBuffer>>> {

    private final TileResultCombiner combiner;

    public TileResultCombinerFunction(TileResultCombiner combiner) {
        this.combiner = Preconditions.checkNotNull(combiner, "combiner cannot be null");
    }

    @Override
    public Collection<TileResult<ByteBuffer>> apply(Collection<TileResult<ByteBuffer>> results) {
        return combiner.combine(results);
    }
}
